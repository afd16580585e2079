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

    /**
     * Stores the value, converted to the variable's type, and leaves the variable's new value. A
     * string constant is stored through the variable's address.
     */
    public void assemble(CodeWriter cw) throws AssemblerException {
        DataType varType = varRef.retType(cw);
        DataType exprType = expr.retType(cw);
        if (expr instanceof ConstExpr && ((ConstExpr) expr).var() instanceof StringVal
                && varType == DataType.STRING) {
            varRef.pushAddress(cw);
            expr.assemble(cw);
        }
        else {
            if (varType == exprType) {
                expr.assemble(cw);
            }
            else if ((varType.isInt() || varType.isFloat()) && (exprType.isInt() || exprType.isFloat())) {
                new CastExpr(expr, varType).assemble(cw);
            }
            else {
                throw new AssemblerException("Type mismatch, got " + exprType + ", expected " + varType,
                                             lineno, charno);
            }
            saveResults(cw, varRef, lineno, charno);
        }
        varRef.assemble(cw, Var.AssembleType.GET);
    }

    /**
     * Stores the value on top of the stack into the variable.
     */
    public static void saveResults(CodeWriter cw, VarRef varRef, int lineno, int charno) throws AssemblerException {
        varRef.assemble(cw, Var.AssembleType.SET);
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
        return retType(cw).stackSize();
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
