/*
 * Base for values that encode themselves as a byte vector; toByteArray unboxes that vector into a
 * primitive byte array.
 */
package zensavik.service.tree;

import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

public abstract class Value {

	public abstract DataType type();
	
	public abstract Vector<Byte> toByteVector();
	
	public byte[] toByteArray() {
		return ArrayUtils.toPrimitive(toByteVector().toArray(new Byte[0]));
	}
	
}
