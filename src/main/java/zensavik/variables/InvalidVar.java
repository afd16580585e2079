package zensavik.variables;

import java.io.Serializable;

import zensavik.ZensavikConstants;
import zensavik.service.tree.DataType;

/**
 * <p>InvalidVar is a subclass of ZensavikVariable that represents an invalid variable.</p>
 *
 */

public class InvalidVar extends ZensavikVariable implements ZensavikConstants, Serializable {
	
	
	static final long serialVersionUID = 637526990759734443L;
	
	
	/**
	 * Constructor for InvalidVar using the default handle.
	 */
	public InvalidVar() {
		this((short)0);
	}
	
	/**
	 * Constructor for InvalidVar.
	 * 
	 * @param handle	variable handle
	 */
	
	public InvalidVar(short handle) {
		super(handle);
	}

	/**
	 * Should return the size of the data needed to represent variable.
	 * 
	 * @return 	size of variable in bytes
	 */
	
	public short getSize() {
		// No payload: size 0, and toBytes returns an empty array.
		return 0;
	}

	/**
	 * Should return variable as an array of hex bytes.
	 * 
	 * @return 	array of hex
	 */
	
	public short[] toBytes() {
		return new short[0];
	}

	/**
	 * Should return the type of variable.
	 * 
	 * @return 	VOID data type
	 */

	public DataType getType() {
		return DataType.VOID;
	}

	
	/**
	 * Returns a copy of this variable.
	 * 
	 * @return 	clone of this variable
	 */
	
	public ZensavikVariable deepClone() {
		return new InvalidVar(handle);
	}

	 /**
     * Matches only other InvalidVars.
	 */
	public boolean matches(ZensavikVariable v) {
		return v instanceof InvalidVar;
	}
	
	public String toString() {
		return "[invalid]";
	}
	
	/**
	 * Any two InvalidVars are equal regardless of handle, as in matches.
	 */
	public boolean equals(Object o) {
		return o instanceof InvalidVar;
	}

	public int hashCode() {
		return 0;
	}
	
	
}
