package zensavik.msgs;

import net.tinyos.message.Message;

/**
 * This class implements a Java interface to the 'GWMsg'
 * message type.
 */

public class GWMsg extends net.tinyos.message.Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 2;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 3;

    /** Create a new GWMsg of size 2. */
    public GWMsg() {
        // The message holds only the 16-bit dummy field.
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg of the given data_length. */
    public GWMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg with the given data_length
     *  and base offset.
     */
    public GWMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg using the given byte array
     *  as backing store.
     */
    public GWMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg using the given byte array
     *  as backing store, with the given base offset.
     */
    public GWMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg using the given byte array
     *  as backing store, with the given base offset and data length.
     */
    public GWMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg embedded in the given message
     *  at the given base offset.
     */
    public GWMsg(Message msg, int base_offset) {
        // An embedded message takes the default 2 bytes from msg, starting at base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new GWMsg embedded in the given message
     *  at the given base offset and length.
     */
    public GWMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return a String representation of this message. Includes the
     * message type name and the non-indexed field values.
     */
    public String toString() {
      // Messages shorter than 2 bytes have no room for dummy, so it is skipped and only the header
      // line is printed.
      String s = "Message <GWMsg> \n";
      try {
        s += "  [dummy=0x"+Long.toHexString(get_dummy())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: dummy
    //   Field type: int, unsigned
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'dummy' is signed (false).
     */
    public static boolean isSigned_dummy() {
        return false;
    }

    /**
     * Return whether the field 'dummy' is an array (false).
     */
    public static boolean isArray_dummy() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'dummy'
     */
    public static int offset_dummy() {
        return (0 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'dummy'
     */
    public static int offsetBits_dummy() {
        return 0;
    }

    /**
     * Return the value (as a int) of the field 'dummy'
     */
    public int get_dummy() {
        // Unsigned 16-bit read at bit 0. The result is between 0 and 65535.
        return (int)getUIntElement(offsetBits_dummy(), 16);
    }

    /**
     * Set the value of the field 'dummy'
     */
    public void set_dummy(int value) {
        setUIntElement(offsetBits_dummy(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'dummy'
     */
    public static int size_dummy() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'dummy'
     */
    public static int sizeBits_dummy() {
        return 16;
    }

}
