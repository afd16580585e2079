package zensavik.util;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

public class ByteUtils {

	/**
	 * Stores the lowest numBytes bytes of val in little endian format.
	 */
	private static final void saveBytes(Vector<Byte> bv, long val, int numBytes) {
		for (int i = 0; i < numBytes; i++)
			bv.add((byte)((val >> 8 * i) & 0xFF));
	}
	
	/**
	 * Storing in little endian format.
	 */
	public static final void saveBytes1(Vector<Byte> bv, short val) { 
		saveBytes(bv, val, 1); 
	}
	public static final void saveBytes2(Vector<Byte> bv, int val) { 
		saveBytes(bv, val, 2); 
	}
	public static final void saveBytes4(Vector<Byte> bv, long val) { 
		saveBytes(bv, val, 4); 
	}
	public static final void saveBytes4(Vector<Byte> bv, float val) { 
		saveBytes(bv, Float.floatToRawIntBits(val), 4); 
	}
	
	/**
	 * Stores the bytes of a string followed by a null terminator.
	 *
	 */
	public static final void saveBytes(Vector<Byte> bv, String val) {
		bv.addAll(Arrays.asList(ArrayUtils.toObject(val.getBytes())));
		bv.add(new Byte((byte)0));							// add null character to terminate string
	}
	
	/**
	 * Prints a little endian byte vector as a big endian hex string.
	 */
	public static String toString(Vector<Byte> bv) {
		StringBuffer sb = new StringBuffer();
		sb.append("0x");
		for (int i = bv.size() - 1; i >= 0; i--) {			// big endian ordering
			sb.append(ArrayToHexString.byteToHexString(bv.get(i)).substring(2));
		}
		return sb.toString();
	}
	
	/**
	 * Example: bytes {0x01, 0x80} give 0x8001 = 32769.
	 */
	public static final int getUint16(byte[] data, int indx) {
		int i = 0;
		i |= data[indx + 1] & 0xFF;
		i <<= 8;
		i |= data[indx] & 0xFF;
		return i;
	}
	
	/**
	 * The compound assignments narrow to short, so {0x01, 0x80} gives -32767.
	 */
	public static final short getInt16(byte[] data, int indx) {
		short s = 0;
		s |= data[indx + 1] & 0xFF;
		s <<= 8;
		s |= data[indx] & 0xFF;
		return s;
	}
	
	/**
	 * Built in a long so a set top bit stays positive; reads indx through indx + 3.
	 */
	public static final long getUint32(byte[] data, int indx) {
		long l = 0L;
		l |= data[indx + 3] & 0xFF;
		l <<= 8;
		l |= data[indx + 2] & 0xFF;
		l <<= 8;
		l |= data[indx + 1] & 0xFF;
		l <<= 8;
		l |= data[indx + 0] & 0xFF;
		return l;
	}
	
	public static final int getInt32(byte[] data, int indx) {
		int l = 0;
		l |= data[indx + 3] & 0xFF;
		l <<= 8;
		l |= data[indx + 2] & 0xFF;
		l <<= 8;
		l |= data[indx + 1] & 0xFF;
		l <<= 8;
		l |= data[indx + 0] & 0xFF;
		return l;
	}
	
	public static final float getFloat32(byte[] data, int indx) {
		return Float.intBitsToFloat(getInt32(data, indx));
	}
	
	/**
	 * Reads from indx up to the first zero byte, which ends the string and is left out of it;
	 * without one, reading runs past the array end and throws.
	 */
	public static final String getString(byte[] data, int indx) {
		Vector<Byte> v = new Vector<Byte>();
		do {
			v.add(data[indx]);
		} while (data[indx++] != 0);			// assume null terminated string
		byte[] bv = ArrayUtils.toPrimitive(v.toArray(new Byte[0]));
		return new String(bv, 0, bv.length - 1);
	}
	
	
	public static void main(String[] args) {
		byte[] test = new byte[4];
		test[0] = 1;
		test[1] = (byte)0x80;
		System.out.println("int16 = " + getInt16(test, 0));
		System.out.println("uint16 = " + getUint16(test, 0));
	}
	
}
