package zensavik.util;

/**
 * 
 * <p>This class provides methods for conducting debug operations and printing log messages.</p>
 *
 */


public class Debugger {
	
	/**
	 * Flag to turn on or off debugging.
	 */
	
	public static boolean debug = false;
	
	/**
	 * Prints out an error.
	 * 
	 * @param header	error identifier
	 * @param msg		message
	 */

	public static void err(String header, String msg) {
		System.err.println(header + ": " + msg);
	}
	
	/**
	 * Prints out a debug message.
	 * 
	 * @param header	message header
	 * @param msg		message
	 */

	public static void dbg(String header, String msg) {
		if (debug)
			log(header, msg);
	}

	/**
	 * Prints out a log message.
	 * 
	 * @param header	message header
	 * @param msg		message
	 */
	public static void log(String header, String msg) {
		// A null header prints msg alone; the flush pushes each line out at once.
		if (header != null)
			System.out.println(header + ": " + msg);
		else
			System.out.println(msg);
		System.out.flush();
	}
	
	/**
	 * The header is prefixed, so a null header prints as "WARNING: null".
	 */
	public static void warn(String header, String msg) {
		log("WARNING: " + header, msg);
	}

}
