package zensavik.variables;

import java.io.Serializable;

import zensavik.service.tree.DataType;

/**
 * <p>
 * ZensavikVariable is the base class for all ZensavikVariable types.
 * </p>
 */
public abstract class ZensavikVariable implements Serializable {

	/**
	 * deepClone in each subclass passes this handle to the copy; the single-argument subclass
	 * constructors use 0.
	 */
	protected short handle;

	/**
	 * Constructor for ZensavikVariable with handle.
	 * 
	 * @param handle
	 *            variable handle
	 */

	public ZensavikVariable(short handle) {
		this.handle = handle;
	}

	/**
	 * Returns a copy of the handle assigned to this variable.
	 * 
	 * @return variable handle
	 */

	public short handle() {
		return handle;
	}

	/**
	 * Should return variable as an array of hex bytes.
	 * 
	 * @return array of hex
	 */

	public abstract short[] toBytes();

	/**
	 * Should return the size of the data needed to represent variable.
	 * 
	 * @return size of variable in bytes
	 */

	public abstract short getSize();

	/**
	 * Should return the type of variable.
	 * 
	 * @return data type
	 */

	public abstract DataType getType();

	/**
	 * Returns a copy of this variable.
	 * 
	 * @return clone of this variable
	 */

	public abstract ZensavikVariable deepClone();

	public abstract boolean matches(ZensavikVariable v);

};
