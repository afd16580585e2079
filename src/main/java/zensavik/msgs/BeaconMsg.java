package zensavik.msgs;

import net.tinyos.message.Message;

/**
 * This class implements a Java interface to the 'BeaconMsg'
 * message type.
 */

public class BeaconMsg extends net.tinyos.message.Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 4;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 2;

    /** Create a new BeaconMsg of size 4. */
    public BeaconMsg() {
        // The default size, 4 bytes, holds exactly addr (bits 0 to 15) and dist (bits 16 to 31).
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg of the given data_length. */
    public BeaconMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg with the given data_length
     *  and base offset.
     */
    public BeaconMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg using the given byte array
     *  as backing store.
     */
    public BeaconMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg using the given byte array
     *  as backing store, with the given base offset.
     */
    public BeaconMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg using the given byte array
     *  as backing store, with the given base offset and data length.
     */
    public BeaconMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg embedded in the given message
     *  at the given base offset.
     */
    public BeaconMsg(Message msg, int base_offset) {
        // An embedded message always takes the default 4 bytes from msg, starting at base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new BeaconMsg embedded in the given message
     *  at the given base offset and length.
     */
    public BeaconMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return a String representation of this message. Includes the
     * message type name and the non-indexed field values.
     */
    public String toString() {
      // Each field is read separately. A message built shorter than 4 bytes still prints the
      // fields that fit. With a length of 2, addr is shown and dist is skipped.
      String s = "Message <BeaconMsg> \n";
      try {
        s += "  [addr=0x"+Long.toHexString(get_addr())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      try {
        s += "  [dist=0x"+Long.toHexString(get_dist())+"]\n";
      } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
      return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: addr
    //   Field type: int, unsigned
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'addr' is signed (false).
     */
    public static boolean isSigned_addr() {
        return false;
    }

    /**
     * Return whether the field 'addr' is an array (false).
     */
    public static boolean isArray_addr() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'addr'
     */
    public static int offset_addr() {
        return (0 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'addr'
     */
    public static int offsetBits_addr() {
        return 0;
    }

    /**
     * Return the value (as a int) of the field 'addr'
     */
    public int get_addr() {
        // The field is a 16-bit unsigned value, so the returned int is always between 0 and 65535.
        return (int)getUIntElement(offsetBits_addr(), 16);
    }

    /**
     * Set the value of the field 'addr'
     */
    public void set_addr(int value) {
        // Only 16 bits are written, at bit offset 0.
        setUIntElement(offsetBits_addr(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'addr'
     */
    public static int size_addr() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'addr'
     */
    public static int sizeBits_addr() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: dist
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'dist' is signed (false).
     */
    public static boolean isSigned_dist() {
        return false;
    }

    /**
     * Return whether the field 'dist' is an array (false).
     */
    public static boolean isArray_dist() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'dist'
     */
    public static int offset_dist() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'dist'
     */
    public static int offsetBits_dist() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'dist'
     */
    public int get_dist() {
        // Read from bit 16, the second 16-bit word. The value runs from 0 to 65535.
        return (int)getUIntElement(offsetBits_dist(), 16);
    }

    /**
     * Set the value of the field 'dist'
     */
    public void set_dist(int value) {
        // Writes bits 16 to 31 and leaves addr in bits 0 to 15 alone.
        setUIntElement(offsetBits_dist(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'dist'
     */
    public static int size_dist() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'dist'
     */
    public static int sizeBits_dist() {
        return 16;
    }

}
