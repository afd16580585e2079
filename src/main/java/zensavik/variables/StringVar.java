package zensavik.variables;

import java.io.Serializable;

import zensavik.ZensavikConstants;
import zensavik.service.tree.DataType;

public class StringVar extends ZensavikVariable implements ZensavikConstants, Serializable {

	private static final long 			serialVersionUID = 3943180327559295278L;

	private String						string;
	
	public StringVar(String var) {
		this((short)0, var);
	}
		
	/**
	 * Constructor for StringVar.
	 * 
	 * @param handle	variable handle
	 * @param var		value of string
	 */
	
	public StringVar(short handle, String var) {
		super(handle);
		string = var;
	}

	public ZensavikVariable deepClone() {
		return new StringVar(handle, string);
	}
	
	public String getString() {
		return string;
	}

	/**
	 * Counts the bytes of the string in the default charset, as toBytes does. A null string throws
	 * here.
	 */
	public short getSize() {
		return (short)(string.getBytes().length + 1);		// add 1 for null character to terminate the string
	}

	public short[] toBytes() {
		byte[] charBytes = string.getBytes();
		// One extra element holds the zero terminator. Bytes above 0x7F are sign-extended to
		// negative shorts.
		short[] result = new short[charBytes.length + 1];
		result[result.length - 1] = 0x00;			// add that null for the string
		for (int j = 0; j < charBytes.length; j++)
			result[j] = charBytes[j];
		return result;
	}
	
	public DataType getType() {
		return DataType.STRING;
	}

	 /**
	  * Compares strings.
	  * 
	  * @param v	ZensavikVariable to compare against
	  * @return	true if the two string values match
	  */
	 
	 public boolean matches(ZensavikVariable v) {
		 if (v instanceof StringVar) {
			 StringVar other = (StringVar)v;
			 return other.getString().equals(getString());
		 }
		return false;
	 }
	 
	 /**
	  * Compares two similar variables.
	  * 
	  * @param v 	ZensavikVariable to compare against
	  * @return 	true if two variables' values are equal
	  */
	 
	 public boolean equals(Object v) {
		 // Compares strings only; the handle is ignored, and a null string in the other variable
		 // throws.
		 if (v instanceof StringVar) {
			 StringVar other = (StringVar)v;
			 return other.string.equals(string);
		 }
		 else {
			 return false;
		 }
	 }

	 public int hashCode() {
		 return string.hashCode();
	 }
	 
	 /**
	  * Returns printable string of variable.
	  * 
	  * @return 	string identification of variable
	  */
	 
	 public String toString() {
		 return new StringBuilder("[StringVar: ").append(string).append("]").toString();
	 }
	
	
}
