package zensavik.util;

import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

public class ArrayToHexString {
	
	/**
	 *  Converts a single byte to a two digit hex printable
	 *  string.
	 *  
	 *  @param b	an input byte to convert
	 *  @return		a printable hex string
	 *
	 */
	public static String byteToHexString (byte b) {
		// Masking with 0xFF stops sign extension, so (byte)-1 prints as 0xff rather than
		// 0xffffffff.
		String result = Integer.toHexString(0xFF & b);
		// Pads to two digits: 10 gives 0x0a.
		if (result.length() == 1)
			result = "0" + result;
		result = "0x" + result;
		return result;
	}

	public static String toString(Vector<Byte> bv) {
		return toString(ArrayUtils.toPrimitive(bv.toArray(new Byte[0])));
	}
	
	/**
	 *  Converts a byte array to a space separated printable hex string.
	 *  	 
	 *  @param 	ba	the byte array to convert
	 *  @return	hex string 
	 */
	public static String toString (byte[] ba) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < ba.length; i++) {
			if (i == 0) {
				result.append(byteToHexString(ba[i]));
			}
			else {
				result.append(" " + byteToHexString(ba[i]));
			}
		}
		return result.toString();
	}
	
	public static String shortToHex (short b) {
		String result = Integer.toHexString(0xFF & b);
		if (result.length() == 1)
			result = "0" + result;
		result = "0x" + result;
		return result;
	}
	
	public static String intToHex(int i) {
		String result = Integer.toHexString(0xFF & i);
		if (result.length() == 1) result = "0" + result;
		result = "0x" + result;
		return result;
	}
	
	public static String toString (short[] ba) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < ba.length; i++) {
			if (i == 0) {
				result.append(shortToHex(ba[i]));
			}
			else {
				result.append(" " + shortToHex(ba[i]));
			}
		}
		return result.toString();
	}
	
}
