package zensavik.network;

import net.tinyos.message.Message;

/**
 * Class RAckMsg
 * Acknowledges reception of a part of a RMsg message
 */
public class RAckMsg extends Message {
  public static final int DEFAULT_MESSAGE_SIZE = 7;

  public static final int AM_TYPE = 171;

  public RAckMsg() {
    super(DEFAULT_MESSAGE_SIZE);
    amTypeSet(AM_TYPE);
  }

   public RAckMsg(int data_length) {
     super(data_length);
     amTypeSet(AM_TYPE);
   }

   public RAckMsg(int data_length, int base_offset) {
     super(data_length, base_offset);
     amTypeSet(AM_TYPE);
   }

   public RAckMsg(byte[] data) {
     super(data);
     amTypeSet(AM_TYPE);
   }

   public RAckMsg(byte[] data, int base_offset) {
     super(data, base_offset);
     amTypeSet(AM_TYPE);
   }

   public RAckMsg(byte[] data, int base_offset, int data_length) {
     super(data, base_offset, data_length);
     amTypeSet(AM_TYPE);
   }

   public RAckMsg(Message msg, int base_offset) {
     super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
     amTypeSet(AM_TYPE);
   }

   public RAckMsg(Message msg, int base_offset, int data_length) {
     super(msg, base_offset, data_length);
     amTypeSet(AM_TYPE);
   }

   
   public String toString() 
   {
      String s = "Message <RAckMsg> \n";
      try {
        s += "  [result=0x"+Long.toHexString(get_result())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [startAddr=0x"+Long.toHexString(get_startAddr())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [am=0x"+Long.toHexString(get_am())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      return s;
   }

   // Message-type-specific access methods appear below.

   /////////////////////////////////////////////////////////
   //
   // Accessor methods for field: result
   //   Field type: int
   //   Offset (bits): 0
   //   Size (bits): 16
   //
   /////////////////////////////////////////////////////////

   /**
    * Return whether the field 'result' is signed (false).
    */
   public static boolean isSigned_result() {
       return false;
   }

   /**
    * Return whether the field 'result' is an array (false).
    */
   public static boolean isArray_result() {
       return false;
   }

   /**
    * Return the offset (in bytes) of the field 'result'
    */
   public static int offset_result() {
       return (0 / 8);
   }

   /**
    * Return the offset (in bits) of the field 'result'
    */
   public static int offsetBits_result() {
       return 0;
   }

   /**
    * Return the value (as a int) of the field 'result'
    */
   public int get_result() {
       return (int)getUIntElement(offsetBits_result(), 16);
   }

   /**
    * Set the value of the field 'result'
    */
   public void set_result(int value) {
       setUIntElement(offsetBits_result(), 16, value);
   }

   /**
    * Return the size, in bytes, of the field 'result'
    */
   public static int size_result() {
       return (16 / 8);
   }

   /**
    * Return the size, in bits, of the field 'result'
    */
   public static int sizeBits_result() {
       return 16;
   }

   /////////////////////////////////////////////////////////
   //
   // Accessor methods for field: startAddr
   //   Field type: long
   //   Offset (bits): 16
   //   Size (bits): 32
   //
   /////////////////////////////////////////////////////////

   /**
    * Return whether the field 'startAddr' is signed (false).
    */
   public static boolean isSigned_startAddr() {
       return false;
   }

   /**
    * Return whether the field 'startAddr' is an array (false).
    */
   public static boolean isArray_startAddr() {
       return false;
   }

   /**
    * Return the offset (in bytes) of the field 'startAddr'
    */
   public static int offset_startAddr() {
       return (16 / 8);
   }

   /**
    * Return the offset (in bits) of the field 'startAddr'
    */
   public static int offsetBits_startAddr() {
       return 16;
   }

   /**
    * Return the value (as a long) of the field 'startAddr'
    */
   public long get_startAddr() {
       return getUIntElement(offsetBits_startAddr(), 32);
   }

   /**
    * Set the value of the field 'startAddr'
    */
   public void set_startAddr(long value) {
       setUIntElement(offsetBits_startAddr(), 32, value);
   }

   /**
    * Return the size, in bytes, of the field 'startAddr'
    */
   public static int size_startAddr() {
       return (32 / 8);
   }

   /**
    * Return the size, in bits, of the field 'startAddr'
    */
   public static int sizeBits_startAddr() {
       return 32;
   }

   /////////////////////////////////////////////////////////
   //
   // Accessor methods for field: am
   //   Field type: short
   //   Offset (bits): 48
   //   Size (bits): 8
   //
   /////////////////////////////////////////////////////////

   /**
    * Return whether the field 'am' is signed (false).
    */
   public static boolean isSigned_am() {
       return false;
   }

   /**
    * Return whether the field 'am' is an array (false).
    */
   public static boolean isArray_am() {
       return false;
   }

   /**
    * Return the offset (in bytes) of the field 'am'
    */
   public static int offset_am() {
       return (48 / 8);
   }

   /**
    * Return the offset (in bits) of the field 'am'
    */
   public static int offsetBits_am() {
       return 48;
   }

   /**
    * Return the value (as a short) of the field 'am'
    */
   public short get_am() {
       return (short)getUIntElement(offsetBits_am(), 8);
   }

   /**
    * Set the value of the field 'am'
    */
   public void set_am(short value) {
       setUIntElement(offsetBits_am(), 8, value);
   }

   /**
    * Return the size, in bytes, of the field 'am'
    */
   public static int size_am() {
       return (8 / 8);
   }

   /**
    * Return the size, in bits, of the field 'am'
    */
   public static int sizeBits_am() {
       return 8;
   }

   
}
