package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * A cast expression that converts the value of an expr to another
 * data type.
 *
 */
public class CastExpr extends Expr {
    private Expr expr;

	@Override
	public long initAddr(long startAddr) {
		
		throw new Error("Unresolved compilation problem: \n");

	}

	public int retHeapSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe method retHeapSize(CodeWriter) of type CastExpr must override a superclass method\n"
				+ "\tThe method heapSize() is undefined for the type DataType\n");
	}

	public int retStackSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe method retStackSize(CodeWriter) of type CastExpr must override a superclass method\n"
				+ "\tThe method stackSize() is undefined for the type DataType\n");
	}

	public String toString() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tdestType cannot be resolved\n");
	}

	public void assemble(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tType cannot be resolved to a type\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tISA.castUint16toF cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tISA.castInt16toF cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tISA.castInt32toF cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tISA.castUint32toF cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tISA.castFtoInt32 cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n"
				+ "\tdestType cannot be resolved\n");
	}

	@Override
	public long localVarSize()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
}
