/*
 * Maps each byte to its two-digit, 0x-prefixed hex text, keeping the order.
 */
package zensavik.util;

import java.util.Vector;

public class VectorUtils {

	public static Vector<String> toStringVector(Vector<Byte> bv) {
		Vector<String> result = new Vector<String>(bv.size());
		for (int i = 0; i < bv.size(); i++)
			result.add(ArrayToHexString.byteToHexString(bv.get(i)));
		return result;
	}
	
}
