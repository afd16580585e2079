package zensavik.network;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import zensavik.util.ArrayToHexString;
import zensavik.util.ShortByteUtils;

/**
 * This class represents an arbitrary sized message.
 */
public class DataMsg 
{
   private int    dest;
   private int    am;
   Vector<Short>  data;
   
   public DataMsg(int dest, int am, byte[] data)
   {
      this.dest = dest;
      this.am = am;
      this.data = new Vector<Short>();
      Short[] sa = ShortByteUtils.swapType(ArrayUtils.toObject(data));
      this.data.addAll(Arrays.asList(sa));
   }
   
   public DataMsg(RMsgJ rm)
   {
      dest = rm.replyAddr();
      am = rm.am();
      data = new Vector<Short>();
      saveMsg(rm);
   }
   
   /**
    * Saves the given ReliableMsg into this data message.
    * @param rm The ReliableMsg to save.
    */
   public void saveMsg(RMsgJ rm)
   {
      // A part replaces what the message held from its start address on, so a part sent again or
      // a message started afresh leaves nothing behind. Only the part's data bytes: the last part
      // of a message may not fill its RMsg.
      data.setSize((int)rm.startAddr());
      data.addAll(rm.data().subList(0, rm.numDataBytes()));
   }
   
   public int dest()
   {
      return dest;
   }
   
   public int am() 
   {
      return am;
   }
   
   public int numBytes()
   {
      return data.size();
   }
   
   public short data(int indx)
   {
      return data.get(indx);
   }
   
   public byte[] data()
   {
      return ArrayUtils.toPrimitive(ShortByteUtils.swapType(data.toArray(new Short[0])));
   }
   
   @Override
   public String toString()
   {
      return "DataMsg: dest=" + dest
             + " am=" + ArrayToHexString.intToHex(am)
             + " data=[" 
             + ArrayToHexString.toString(ArrayUtils.toPrimitive(data.toArray(new Short[0])))
             + "]";
   }
}
