package zensavik;

/**
 * Constants shared by the control point, the network layer and the compiler.
 */
public interface ZensavikConstants {
	/** The address of the PC, to which motes reply. */
	public static final int PC_ADDR = 0x7e;

	/** The AM type of the data message that carries a script to a node. */
	public static final short SCRIPT_AM = 0x10;

	/** The AM type of the data messages that scripts send to the PC. */
	public static final short DATA_AM = 0x11;

	/** The bytes that a string variable takes in a frame. */
	public static final int STRING_VAR_SIZE = 16;
}
