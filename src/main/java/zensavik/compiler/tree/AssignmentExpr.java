package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * An assignment expression: stores the value of an Expr in the
 * variable specified by a VarRef.
 *
 */
public class AssignmentExpr extends Expr
{
    private VarRef varRef = null;
    private Expr expr;

    public AssignmentExpr(VarRef varRef, Expr expr, int lineno, int charno) {
        super(lineno, charno);
        this.varRef = varRef;
        this.expr = expr;
    }

    public void assemble(CodeWriter cw) throws AssemblerException {
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe constructor CastExpr(Expr, DataType) is undefined\n"
                + "\tISA.duplicate cannot be resolved\n"
                + "\tThe method stackSize() is undefined for the type DataType\n"
                + "\tThe method stackSize() is undefined for the type DataType\n");
    }

    public static void saveResults(CodeWriter cw, VarRef varRef, int lineno, int charno) throws AssemblerException {
        throw new Error("Unresolved compilation problems: \n"
                + "\tType cannot be resolved to a type\n"
                + "\tISA.slv2 cannot be resolved\n"
                + "\tISA.slv4 cannot be resolved\n"
                + "\tISA.slvString cannot be resolved\n"
                + "\tISA.slv2a cannot be resolved\n"
                + "\tThe method setParam4(int) is undefined for the type Instruction\n"
                + "\tISA.slv4a cannot be resolved\n"
                + "\tThe method setParam4(int) is undefined for the type Instruction\n"
                + "\tISA.slvStringa cannot be resolved\n"
                + "\tThe method setParam4(int) is undefined for the type Instruction\n");
    }

    public String toString() {
        return new StringBuilder("(AssignmentExpr ")
            .append(varRef)
            .append(" ")
            .append(expr)
            .append(")")
            .toString();
    }

    /**
     * An assignment's type is the type of the variable assigned to, not the type of the value
     * expression.
     */
    public DataType retType(CodeWriter cw) throws AssemblerException {
        return varRef.retType(cw);
    }

    public int retSize(CodeWriter cw) throws AssemblerException {
        throw new Error("Unresolved compilation problem: \n"
                + "\tThe method retHeapSize(CodeWriter) is undefined for the type VarRef\n");
    }

	@Override
	public long initAddr(long startAddr) {
		
		// Only the value expression reserves addresses here; the target variable adds nothing.
		// With a null expr, startAddr comes back unchanged.
		long result = startAddr;
		
		if (expr != null)
		{
			result = this.expr.initAddr(result);
		}
		return result;
	}

	@Override
	public long localVarSize()
	{
		// Only the value expression's locals are counted. Unlike initAddr, this requires expr to
		// be non-null.
		return expr.localVarSize();
	}
}
