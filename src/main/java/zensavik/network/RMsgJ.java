/*
 * Holds one part of a reliably sent data message as Java fields and converts it to and from the
 * RMsg wire form, whose payload holds 15 bytes. The receiver uses replyAddr to find the message
 * being built, startAddr to place the part and numDataBytes to separate real bytes from padding.
 * The part whose bytes end at size completes the message.
 */
package zensavik.network;

import java.util.Vector;

import net.tinyos.message.Message;

import org.apache.commons.lang.ArrayUtils;

import zensavik.util.ArrayToHexString;

/**
 * Used by SNI to send/receive RMsg objects.
 */
public class RMsgJ implements MessageJ
{
   int replyAddr;
   long startAddr;
   long size;
   short am;
   Vector<Short> data;
   
   public RMsgJ() { data = new Vector<Short>(); }
   
   public RMsgJ(int replyAddr, long startAddr, long size, short am, Vector<Short> data)
   {
      this.replyAddr = replyAddr;
      this.startAddr = startAddr;
      this.size = size;
      this.am = am;
      // Keeps the caller's vector itself, not a copy.
      this.data = data;
   }

   public RMsgJ(RMsg msg)
   {
      replyAddr = msg.get_replyAddr();
      startAddr = msg.get_startAddr();
      size = msg.get_size();
      am = msg.get_am();
      
      data = new Vector<Short>();
      // Always takes all 15 payload bytes, padding included, so numDataBytes is needed to know how
      // many of them count.
      for (int i = 0; i < RMsg.numElements_data(); i++) {
         data.add(msg.getElement_data(i));
      }
   }
   
   public int replyAddr()
   {
      return replyAddr;
   }
   
   public long startAddr()
   {
      return startAddr;
   }
   
   public long size()
   {
      return size;
   }
   
   public short am()
   {
      return am;
   }
   
   public Vector<Short> data()
   {
      return data;
   }
   
   /* Calculates the number of data bytes represented
    * by this RMsg.  Actual data size may be smaller
    * than available RMsg size if the DataMsg is too
    * big to fit evenly into the smaller RMsgs.
    */
   public int numDataBytes()
   {
      // For size 40 and startAddr 30 only 10 bytes remain, so 10 is returned instead of 15; at
      // startAddr 15, 25 remain and all 15 count.
      if ((size - startAddr) < data().size()) {
         return (int)(size - startAddr);
      }
      return data().size();
   }
   
   public long numMsgs()
   {
      // Rounds up: size 40 gives 2 full parts plus one for the 10 bytes left over, so 3.
      long numMsgs = size/RMsg.numElements_data();
      if ((size % RMsg.numElements_data()) != 0) {
         numMsgs += 1;
      }
      return numMsgs;
   }
   
   public long msgNum()
   {
      // Gives the 1-based part number: startAddr 30 gives 30/15 = 2, so part 3.
      long msgNum = startAddr/RMsg.numElements_data();
      if ((startAddr % RMsg.numElements_data()) != 0) {
         msgNum += 1;
      }
      return msgNum + 1;
   }
   
   @Override
   public int getType() 
   {
      return RMsg.AM_TYPE;
   }

   @Override
   public MessageJ clone(Message msg) 
   {
      return new RMsgJ((RMsg)msg);
   }

   @Override
   public Message toTOSMsg() 
   {
      RMsg msg = new RMsg();
      msg.set_replyAddr(replyAddr);
      msg.set_startAddr(startAddr);
      msg.set_size(size);
      msg.set_am(am);
      // More than 15 entries makes setElement_data throw ArrayIndexOutOfBoundsException.
      for (int i = 0; i < data.size(); i++) {
         msg.setElement_data(i, data.get(i));
      }
      return msg;
   }
   
   @Override
   public String toString()
   {
      String result = "(ReliablMsgJ: replyAddr=" + replyAddr + 
        ", startAddr=" + startAddr + ", size=" + size + 
        " am=" + ArrayToHexString.shortToHex(am) + ")"; 
      result += "\ndata=[" + 
         ArrayToHexString.toString(ArrayUtils.toPrimitive(data.toArray(new Short[0]))) + 
         "]";
      return result;
   }
}
