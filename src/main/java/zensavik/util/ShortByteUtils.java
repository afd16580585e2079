/*
 * Converts between boxed byte and short arrays one element at a time, and logs when a short is cut
 * down to a byte.
 */
package zensavik.util;

public class ShortByteUtils {

	public static Short[] swapType(Byte[] ba) {
		Short[] result = new Short[ba.length];
		for (int i = 0; i < ba.length; i++)
			result[i] = (short)ba[i].byteValue();
		return result;
	}
	
	public static Byte[] swapType(Short[] sa) {
		Byte[] result = new Byte[sa.length];
		for (int i = 0; i < sa.length; i++) {
			short s = sa[i].shortValue();
			byte b = (byte)s;
			// Only values above 255 are logged; for example, 0x1ff becomes the byte -1.
			if (s > 0xff) 
				Debugger.log("ShortByteUtils", "WARNING: converting short " + s + " to byte will truncate value to " + b);
			result[i] = new Byte(b);
		}
		return result;
	}
	

}
