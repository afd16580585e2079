package zensavik.network;

import net.tinyos.message.Message;

/**
 * Class RMsg
 * Carries one part of a reliably sent data message.
 * The fields:
 *    replyAddr:  Address to send the acknowledgment to
 *    startAddr:  Offset of this part within the data message
 *    size:       Total size of the data message
 *    am:         Type of the data message
 *    data:       Payload of this part
 */
public class RMsg extends Message {
  public static final int DEFAULT_MESSAGE_SIZE = 26;

  public static final int AM_TYPE = 170;

  public RMsg() {
    super(DEFAULT_MESSAGE_SIZE);
    amTypeSet(AM_TYPE);
  }

   public RMsg(int data_length) {
     super(data_length);
     amTypeSet(AM_TYPE);
   }

   public RMsg(int data_length, int base_offset) {
     super(data_length, base_offset);
     amTypeSet(AM_TYPE);
   }

   public RMsg(byte[] data) {
     super(data);
     amTypeSet(AM_TYPE);
   }

   public RMsg(byte[] data, int base_offset) {
     super(data, base_offset);
     amTypeSet(AM_TYPE);
   }

   public RMsg(byte[] data, int base_offset, int data_length) {
     super(data, base_offset, data_length);
     amTypeSet(AM_TYPE);
   }

   public RMsg(Message msg, int base_offset) {
     super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
     amTypeSet(AM_TYPE);
   }

   public RMsg(Message msg, int base_offset, int data_length) {
     super(msg, base_offset, data_length);
     amTypeSet(AM_TYPE);
   }

   
   public String toString() 
   {
      String s = "Message <RMsg> \n";
      try {
        s += "  [replyAddr=0x"+Long.toHexString(get_replyAddr())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [startAddr=0x"+Long.toHexString(get_startAddr())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [size=0x"+Long.toHexString(get_size())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [am=0x"+Long.toHexString(get_am())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [data=";
        for (int i = 0; i < 15; i++) {
          s += "0x"+Long.toHexString(getElement_data(i) & 0xff)+" ";
        }
        s += "]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      return s;
   }

   // Message-type-specific access methods appear below.

   /////////////////////////////////////////////////////////
   //
   // Accessor methods for field: replyAddr
   //   Field type: int
   //   Offset (bits): 0
   //   Size (bits): 16
   //
   /////////////////////////////////////////////////////////

   /**
    * Return whether the field 'replyAddr' is signed (false).
    */
   public static boolean isSigned_replyAddr() {
       return false;
   }

   /**
    * Return whether the field 'replyAddr' is an array (false).
    */
   public static boolean isArray_replyAddr() {
       return false;
   }

   /**
    * Return the offset (in bytes) of the field 'replyAddr'
    */
   public static int offset_replyAddr() {
       return (0 / 8);
   }

   /**
    * Return the offset (in bits) of the field 'replyAddr'
    */
   public static int offsetBits_replyAddr() {
       return 0;
   }

   /**
    * Return the value (as a int) of the field 'replyAddr'
    */
   public int get_replyAddr() {
       return (int)getUIntElement(offsetBits_replyAddr(), 16);
   }

   /**
    * Set the value of the field 'replyAddr'
    */
   public void set_replyAddr(int value) {
       setUIntElement(offsetBits_replyAddr(), 16, value);
   }

   /**
    * Return the size, in bytes, of the field 'replyAddr'
    */
   public static int size_replyAddr() {
       return (16 / 8);
   }

   /**
    * Return the size, in bits, of the field 'replyAddr'
    */
   public static int sizeBits_replyAddr() {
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
   // Accessor methods for field: size
   //   Field type: long
   //   Offset (bits): 48
   //   Size (bits): 32
   //
   /////////////////////////////////////////////////////////

   /**
    * Return whether the field 'size' is signed (false).
    */
   public static boolean isSigned_size() {
       return false;
   }

   /**
    * Return whether the field 'size' is an array (false).
    */
   public static boolean isArray_size() {
       return false;
   }

   /**
    * Return the offset (in bytes) of the field 'size'
    */
   public static int offset_size() {
       return (48 / 8);
   }

   /**
    * Return the offset (in bits) of the field 'size'
    */
   public static int offsetBits_size() {
       return 48;
   }

   /**
    * Return the value (as a long) of the field 'size'
    */
   public long get_size() {
       return getUIntElement(offsetBits_size(), 32);
   }

   /**
    * Set the value of the field 'size'
    */
   public void set_size(long value) {
       setUIntElement(offsetBits_size(), 32, value);
   }

   /**
    * Return the size, in bytes, of the field 'size'
    */
   public static int size_size() {
       return (32 / 8);
   }

   /**
    * Return the size, in bits, of the field 'size'
    */
   public static int sizeBits_size() {
       return 32;
   }

   /////////////////////////////////////////////////////////
   //
   // Accessor methods for field: am
   //   Field type: short
   //   Offset (bits): 80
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
       return (80 / 8);
   }

   /**
    * Return the offset (in bits) of the field 'am'
    */
   public static int offsetBits_am() {
       return 80;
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

   /////////////////////////////////////////////////////////
   //
   // Accessor methods for field: data
   //   Field type: short[]
   //   Offset (bits): 88
   //   Size of each element (bits): 8
   //
   /////////////////////////////////////////////////////////

   /**
    * Return whether the field 'data' is signed (false).
    */
   public static boolean isSigned_data() {
       return false;
   }

   /**
    * Return whether the field 'data' is an array (true).
    */
   public static boolean isArray_data() {
       return true;
   }

   /**
    * Return the offset (in bytes) of the field 'data'
    */
   public static int offset_data(int index1) {
       int offset = 88;
       if (index1 < 0 || index1 >= 15) throw new ArrayIndexOutOfBoundsException();
       offset += 0 + index1 * 8;
       return (offset / 8);
   }

   /**
    * Return the offset (in bits) of the field 'data'
    */
   public static int offsetBits_data(int index1) {
       int offset = 88;
       if (index1 < 0 || index1 >= 15) throw new ArrayIndexOutOfBoundsException();
       offset += 0 + index1 * 8;
       return offset;
   }

   /**
    * Return the entire array 'data' as a short[]
    */
   public short[] get_data() {
       short[] tmp = new short[15];
       for (int index0 = 0; index0 < numElements_data(0); index0++) {
           tmp[index0] = getElement_data(index0);
       }
       return tmp;
   }

   /**
    * Set the contents of the array 'data' from the given short[]
    */
   public void set_data(short[] value) {
       for (int index0 = 0; index0 < value.length; index0++) {
           setElement_data(index0, value[index0]);
       }
   }

   /**
    * Return an element (as a short) of the array 'data'
    */
   public short getElement_data(int index1) {
       return (short)getUIntElement(offsetBits_data(index1), 8);
   }

   /**
    * Set an element of the array 'data'
    */
   public void setElement_data(int index1, short value) {
       setUIntElement(offsetBits_data(index1), 8, value);
   }

   /**
    * Return the total size, in bytes, of the array 'data'
    */
   public static int totalSize_data() {
       return (120 / 8);
   }

   /**
    * Return the total size, in bits, of the array 'data'
    */
   public static int totalSizeBits_data() {
       return 120;
   }

   /**
    * Return the size, in bytes, of each element of the array 'data'
    */
   public static int elementSize_data() {
       return (8 / 8);
   }

   /**
    * Return the size, in bits, of each element of the array 'data'
    */
   public static int elementSizeBits_data() {
       return 8;
   }

   /**
    * Return the number of dimensions in the array 'data'
    */
   public static int numDimensions_data() {
       return 1;
   }

   /**
    * Return the number of elements in the array 'data'
    */
   public static int numElements_data() {
       return 15;
   }

   /**
    * Return the number of elements of the array 'data'
    * for dimension dimensionIndex.
    */
   public static int numElements_data(int dimensionIndex) {
      int array_dims[] = { 15,  };
       if (dimensionIndex < 0 || dimensionIndex >= 1) throw new ArrayIndexOutOfBoundsException();
       if (array_dims[dimensionIndex] == 0) throw new IllegalArgumentException("Array dimension "+dimensionIndex+" has unknown size");
       return array_dims[dimensionIndex];
   }

   /**
    * Fill in the array 'data' with a String
    */
   public void setString_data(String s) { 
       int len = s.length();
       int i;
       for (i = 0; i < len; i++) {
           setElement_data(i, (short)s.charAt(i));
       }
       setElement_data(i, (short)0); //null terminate
   }

   /**
    * Read the array 'data' as a String
    */
   public String getString_data() { 
       char[] carr = new char[Math.min(256*2, numElements_data())];
       int i;
       for (i = 0; i < carr.length; i++) {
           if ((char)getElement_data(i) == 0) break;
           carr[i] = (char)getElement_data(i);
       }
       return new String(carr, 0, i);
   }

}
