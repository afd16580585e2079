/*
 * Describes a field by its data type and dimension count; zero means a scalar and a positive count
 * means an array of that length.
 */
package zensavik.service.tree;

public class Field {

    private DataType type;

    private int numDim;

    public Field(DataType type, int numDim) {
	this.type = type;
	this.numDim = numDim;
    }

    public DataType type() {
	return type;
    }

    public int numDim() {
	return numDim;
    }

    /**
     * Negative counts are treated as scalars too.
     */
    public boolean isArray() {
	return numDim > 0;
    }

    /**
     * For example "int_t" or "float_t[4]", as the description writes it.
     */
    public String toString() {
	return type.toString().toLowerCase() + "_t" + (isArray() ? "[" + numDim + "]" : "");
    }
}
