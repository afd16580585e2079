/*
 * Converts a value between INT and FLOAT by assembling the inner expression and appending one
 * conversion opcode when the types differ. retType and retSize answer with the destination type
 * without looking at the source, so an impossible cast is only reported when assemble runs.
 * AssignmentExpr builds these to fit a numeric value to a variable's type.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * A cast expression that converts the value of an expr to another
 * data type.
 *
 */
public class CastExpr extends Expr {
    private Expr expr;
    private DataType destType;

    /**
     * Takes its position from the wrapped expression, so errors point at the value being
     * converted.
     */
    public CastExpr(Expr expr, DataType destType) {
        super(expr.lineno(), expr.charno());
        this.expr = expr;
        this.destType = destType;
    }

	@Override
	public long initAddr(long startAddr) {
		return expr.initAddr(startAddr);
	}

	public DataType retType(CodeWriter cw) throws AssemblerException {
		return destType;
	}

	public int retSize(CodeWriter cw) throws AssemblerException {
		return destType.stackSize();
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
		return "(CastExpr " + destType + " " + expr + ")";
	}

	/**
	 * INT and FLOAT convert into each other; a value of the destination type is left as it is.
	 */
	public void assemble(CodeWriter cw) throws AssemblerException {
		expr.assemble(cw);
		// The source type is read after the value is assembled; e.g. INT to FLOAT appends castItoF
		// and FLOAT to INT appends castFtoI.
		DataType srcType = expr.retType(cw);
		if (srcType == DataType.INT && destType == DataType.FLOAT) {
			cw.add(new Instruction(ISA.castItoF, lineno, charno));
		}
		else if (srcType == DataType.FLOAT && destType == DataType.INT) {
			cw.add(new Instruction(ISA.castFtoI, lineno, charno));
		}
		else if (srcType != destType) {
			throw new AssemblerException("Cannot cast " + srcType + " to " + destType, lineno, charno);
		}
	}

	@Override
	public long localVarSize()
	{
		return expr.localVarSize();
	}
}
