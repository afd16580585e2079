package zensavik.variables;

import java.io.Serializable;

import zensavik.ZensavikConstants;
import zensavik.service.tree.DataType;

public class Float32Var extends ZensavikVariable implements ZensavikConstants, Serializable {

	private static final long 	serialVersionUID = 858859045904934699L;
	private float				value;

	public Float32Var(float value) {
		this((short)0, value);
	}
	
	/**
	 * Constructor for 32-bit float.
	 * 
	 * @param handle	variable handle
	 * @param value		value
	 */

	public Float32Var(short handle, float value) {
		super(handle);
		this.value = value;
	}

	public ZensavikVariable deepClone() {
		return new Float32Var(handle, value);
	}
	
	public DataType getType() {
		return DataType.FLOAT;
	}

	public short getSize() {
		return 4;  // float == 32 bits = 4 bytes
	}

	/**
	 * Each element holds one byte, low byte first: 1.0f (bits 0x3F800000) gives {0x00, 0x00, 0x80,
	 * 0x3F}.
	 */
	public short[] toBytes() {
		short[] result = new short[4];
		int i = Float.floatToRawIntBits(value);
		result[0] = (short)(i & 0xff);						// little endian format
		result[1] = (short)((i >> 8) & 0xff);
		result[2] = (short)((i >> 16) & 0xff);
		result[3] = (short)((i >> 24) & 0xff);
		return result;
	}

	public float getValue() {
		return value;
	}

	/**
	 * Uses float ==, so NaN never matches itself and 0.0f matches -0.0f; the handle is ignored.
	 */
	public boolean matches(ZensavikVariable v) {
		if (v instanceof Float32Var) {
			Float32Var other = (Float32Var)v;
			if (other.getValue() == getValue())
				return true;
			else
				return false;
		}
		else {
			return false;
		}
	}
	
	 /**
	  * Compares two similar variables.
	  * 
	  * @param v 	ZensavikVariable to compare against
	  * @return 	true if two variables' values are equal
	  */
	 
	 public boolean equals(Object v) {
		 // Same comparison as matches, handle ignored.
		 if (v instanceof Float32Var) {
			 Float32Var other = (Float32Var)v;
			 if (other.getValue() == getValue())
				 return true;
			 else
				 return false;
		 }
		 else {
			 return false;
		 }
	 }

	 public int hashCode() {
		 // 0.0f and -0.0f are equal, so they share a hash.
		 return Float.hashCode(value == 0.0f ? 0.0f : value);
	 }
	 
	 /**
	  * Returns printable string of variable.
	  * 
	  * @return 	string identification of variable
	  */
	 
	 public String toString() {
		 return "[Float32Var: " + value + "]";
	 }
	
	
	
	
	
	

}
