package zensavik.variables;

import java.io.Serializable;

import zensavik.service.tree.DataType;

public class Uint16Var extends ZensavikVariable implements Serializable {

	private static final long 	serialVersionUID = 858859045904934699L;
	/**
	 * Held in a signed short, so 65535 is stored as -1.
	 */
	private short				value;

	public Uint16Var(short value) {
		this((short)0, value);
	}
	
	/**
	 * Constructor for 16-bit unsigned integer.
	 * 
	 * @param handle	variable handle
	 * @param value		value
	 */

	public Uint16Var(short handle, short value) {
		super(handle);
		this.value = value;
	}

	public ZensavikVariable deepClone() {
		return new Uint16Var(handle, value);
	}
	
	public DataType getType() {
		return DataType.INT;
	}

	public short getSize() {
		return 2;
	}

	public short[] toBytes() {
		short[] result = new short[getSize()];
		// getValue() is sign-extended to int before shifting, and masking keeps the bytes right:
		// -1 gives {0xFF, 0xFF}.
		result[0] = (short)(getValue() & 0xFF);						// little endian format
		result[1] = (short)((getValue() >> 8) & 0xFF);
		return result;
	}

	public short getValue() {
		return value;
	}

	public boolean matches(ZensavikVariable v) {
		if (v instanceof Uint16Var) {
			Uint16Var other = (Uint16Var)v;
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
		 // Compares the stored shorts; the handle is ignored.
		 if (v instanceof Uint16Var) {
			 Uint16Var other = (Uint16Var)v;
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
		 return "[Uint16Var: " + value + "]";
	 }
	
	
	
	
	
	

}
