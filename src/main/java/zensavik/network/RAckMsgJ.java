/*
 * Carries the acknowledgment for one part of a reliable message as plain Java fields and converts
 * it to and from the RAckMsg wire form. The receiver sets result to 1 when it stored the part and
 * 0 when it did not. It echoes the part's start address and type so the sender can match the
 * reply.
 */
package zensavik.network;

import zensavik.util.ArrayToHexString;

/**
 * Used by SNI to send/receive RAckMsg objects.
 */
public class RAckMsgJ implements MessageJ
{
   private int  result;
   private long startAddr;
   short        am;
   
   public RAckMsgJ() {}
   
   public RAckMsgJ(int result, long saddr, short am)
   {
      this.result = result;
      this.startAddr = saddr;
      this.am = am;
   }
   
   public RAckMsgJ(RAckMsg msg)
   {
      this.result = msg.get_result();
      this.startAddr = msg.get_startAddr();
      this.am = msg.get_am();
   }
   
   public int result()
   {
      return result;
   }
   
   public long startAddr()
   {
      return startAddr;
   }
   
   public short am()
   {
      return am;
   }

   public int getType() 
   {
      return RAckMsg.AM_TYPE;
   }

   /**
    * The cast assumes the network layer passes an RAckMsg; any other Message class throws
    * ClassCastException.
    */
   public MessageJ clone(net.tinyos.message.Message msg) 
   {
      return new RAckMsgJ((RAckMsg)msg);
   }

   public net.tinyos.message.Message toTOSMsg() 
   {
      RAckMsg msg = new RAckMsg();
      
      msg.set_result(result);
      msg.set_startAddr(startAddr);
      msg.set_am(am);
      
      return msg;
   }
   
   @Override
   public String toString()
   {
      return "RAckMsgJ: result=" + result +
             ", startAddr=" + startAddr +
             ", am=" + ArrayToHexString.shortToHex(am);
   }
}
