package zensavik.msgs;

import net.tinyos.message.Message;

/**
 * This class implements a Java interface to the 'ResetMsg'
 * message type.
 */

public class ResetMsg extends net.tinyos.message.Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 4;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 1;

    /** Create a new ResetMsg of size 4. */
    public ResetMsg() {
        // The default size, 4 bytes, holds from (bits 0 to 15) and dest (bits 16 to 31).
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg of the given data_length. */
    public ResetMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg with the given data_length
     *  and base offset.
     */
    public ResetMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg using the given byte array
     *  as backing store.
     */
    public ResetMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg using the given byte array
     *  as backing store, with the given base offset.
     */
    public ResetMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg using the given byte array
     *  as backing store, with the given base offset and data length.
     */
    public ResetMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg embedded in the given message
     *  at the given base offset.
     */
    public ResetMsg(Message msg, int base_offset) {
        // An embedded message always takes the default 4 bytes from msg, starting at base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResetMsg embedded in the given message
     *  at the given base offset and length.
     */
    public ResetMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return a String representation of this message. Includes the
     * message type name and the non-indexed field values.
     */
    public String toString() {
      // Fields are read one at a time, so a message shorter than 4 bytes still prints from and
      // skips dest.
      String s = "Message <ResetMsg> \n";
      try {
        s += "  [from=0x"+Long.toHexString(get_from())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [dest=0x"+Long.toHexString(get_dest())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: from
    //   Field type: int, unsigned
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'from' is signed (false).
     */
    public static boolean isSigned_from() {
        return false;
    }

    /**
     * Return whether the field 'from' is an array (false).
     */
    public static boolean isArray_from() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'from'
     */
    public static int offset_from() {
        return (0 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'from'
     */
    public static int offsetBits_from() {
        return 0;
    }

    /**
     * Return the value (as a int) of the field 'from'
     */
    public int get_from() {
        // Unsigned 16-bit read at bit 0. The result is between 0 and 65535.
        return (int)getUIntElement(offsetBits_from(), 16);
    }

    /**
     * Set the value of the field 'from'
     */
    public void set_from(int value) {
        // Only bits 0 to 15 are written, so dest is left unchanged.
        setUIntElement(offsetBits_from(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'from'
     */
    public static int size_from() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'from'
     */
    public static int sizeBits_from() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: dest
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'dest' is signed (false).
     */
    public static boolean isSigned_dest() {
        return false;
    }

    /**
     * Return whether the field 'dest' is an array (false).
     */
    public static boolean isArray_dest() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'dest'
     */
    public static int offset_dest() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'dest'
     */
    public static int offsetBits_dest() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'dest'
     */
    public int get_dest() {
        // Unsigned 16-bit read at bit 16. The result is between 0 and 65535.
        return (int)getUIntElement(offsetBits_dest(), 16);
    }

    /**
     * Set the value of the field 'dest'
     */
    public void set_dest(int value) {
        // Only bits 16 to 31 are written, so from is left unchanged.
        setUIntElement(offsetBits_dest(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'dest'
     */
    public static int size_dest() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'dest'
     */
    public static int sizeBits_dest() {
        return 16;
    }

}
