package zensavik.service.tree;

/**
 * Pairs a DataType with a dimension count; the rules printed by DataType.main build it with 0 for
 * a scalar.
 */
public class Field {

    private DataType type;

    private int numDim;

    public Field(DataType type, int numDim) {
	throw new Error(
		"Unresolved compilation problems: \n"
			+ "	The import zensavik.compiler.tree.Type cannot be resolved\n"
			+ "	Type cannot be resolved to a type\n");
    }

    public DataType type() {
	throw new Error("Unresolved compilation problem: \n");
    }

    public int numDim() {
	throw new Error("Unresolved compilation problem: \n");
    }

    public boolean isArray() {
	throw new Error("Unresolved compilation problem: \n");
    }

    public String toString() {
	throw new Error("Unresolved compilation problem: \n");
    }
}
