package zensavik.msgs;

/**
 * This class implements a Java interface to the 'ErrorMsg'
 * message type: a mote's report of an error.
 */

public class ErrorMsg extends net.tinyos.message.Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 4;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 4;

    /** Create a new ErrorMsg of size 4. */
    public ErrorMsg() {
        // The default size, 4 bytes, holds src (bits 0 to 15) and cause (bits 16 to 31).
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ErrorMsg using the given byte array
     *  as backing store.
     */
    public ErrorMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return a String representation of this message. Includes the
     * message type name and the non-indexed field values.
     */
    public String toString() {
      String s = "Message <ErrorMsg> \n";
      s += "  [src=0x"+Long.toHexString(get_src())+"]\n";
      s += "  [cause=0x"+Long.toHexString(get_cause())+"]\n";
      return s;
    }

    /**
     * Return the value (as a int) of the field 'src', the node that reports the error
     */
    public int get_src() {
        return (int)getUIntElement(0, 16);
    }

    /**
     * Set the value of the field 'src'
     */
    public void set_src(int value) {
        setUIntElement(0, 16, value);
    }

    /**
     * Return the value (as a int) of the field 'cause', an ErrorCodes value
     */
    public int get_cause() {
        return (int)getUIntElement(16, 16);
    }

    /**
     * Set the value of the field 'cause'
     */
    public void set_cause(int value) {
        setUIntElement(16, 16, value);
    }

}
