package zensavik.variables;

import java.io.Serializable;

import zensavik.ZensavikConstants;
import zensavik.service.tree.DataType;

/**
 * <p>
 * TypeVar extends ZensavikVariables and encapsulates data type definitions.
 * </p>
 * 
 *
 */

public class TypeVar extends ZensavikVariable implements ZensavikConstants, Serializable {

	private static final long serialVersionUID = -3602609265130960981L;

	private DataType dType;
	
	public TypeVar(DataType dType) {
		this((short)0, dType);
	}
	
	/**
	 * Constructor for TypeVar.
	 * 
	 * @param handle	var handle
	 * @param dType		data type
	 */
	
	public TypeVar(short handle, DataType dType) {
		super(handle);
		this.dType = dType;
	}
	
	public short getSize() {
		return 1;
	}
	
	/**
	 * One element holding dType.value().
	 */
	public short[] toBytes() {
		short[] result = new short[1];
		result[0] = dType.value();
		return result;
	}

	public ZensavikVariable deepClone() {
		return new TypeVar(handle, dType);
	}
	
	/**
	 * The variable's own type is TYPE; the wrapped type comes from getDataType.
	 */
	public DataType getType() {
		return DataType.TYPE;
	}
	
	public DataType getDataType() {
		return dType;
	}
	
	 /**
	  * Compares two similar variables.
	  * 
	  * @param v 	ZensavikVariable to compare against
	  * @return 	true if two variables' values are equal
	  */
	 
	 public boolean equals(Object o) {
		// DataTypes are compared by reference with ==; the handle is ignored.
		if (o instanceof TypeVar) {
			TypeVar t = (TypeVar)o;
			if (t.getDataType() == getDataType())
				return true;
			else
				return false;
		}
		else {
			return false;
		}
	 }

	 public int hashCode() {
		 return dType.hashCode();
	 }
	 
	 /**
	  * A variable matches when its type is this TypeVar's data type.
	  */
	 public boolean matches(ZensavikVariable v) {
		 return v.getType() == dType;
	 }
	 
	 /**
	  * Returns string of the data type.
	  * 
	  * @return 	string identification of data type
	  */
	 
	 public String toString() {
		 return new StringBuilder("[Type Variable: data type = ").append(dType).append("]").toString();
	 }
	
	
	
}
