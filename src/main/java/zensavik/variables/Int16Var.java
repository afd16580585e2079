package zensavik.variables;

import java.io.Serializable;

import zensavik.service.tree.DataType;

public class Int16Var extends ZensavikVariable implements Serializable {

	private static final long 	serialVersionUID = 858859045904934699L;
	/**
	 * Stored as an int; only the low 16 bits reach toBytes.
	 */
	private int					value;

	public Int16Var(int value) {
		this((short)0, value);
	}
	
	/**
	 * Constructor for 16-bit signed integer.
	 * 
	 * @param handle	variable handle
	 * @param value		value
	 */

	public Int16Var(short handle, int value) {
		super(handle);
		this.value = value;
	}

	public ZensavikVariable deepClone() {
		return new Int16Var(handle, value);
	}
	
	public DataType getType() {
		return DataType.INT;
	}

	public short getSize() {
		return 2;
	}

	public short[] toBytes() {
		short[] result = new short[getSize()];
		// Example: -2 gives {0xFE, 0xFF}.
		result[0] = (short)(getValue() & 0xFF);						// little endian format
		result[1] = (short)((getValue() >> 8) & 0xFF);
		return result;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Compares values only; the handle is ignored.
	 */
	public boolean matches(ZensavikVariable v) {
		if (v instanceof Int16Var) {
			Int16Var other = (Int16Var)v;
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
		 if (v instanceof Int16Var) {
			 Int16Var other = (Int16Var)v;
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
		 return value;
	 }
	 
	 /**
	  * Returns printable string of variable.
	  * 
	  * @return 	string identification of variable
	  */
	 
	 public String toString() {
		 return "[Int16Var: " + value + "]";
	 }
	
	
	
	
	
	

}
