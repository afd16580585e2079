/*
 * Wraps an AssignmentExpr as a statement: assembly emits the expression, which leaves the
 * variable's new value on the stack, then hands the expression to popRetVal so that value is
 * dropped. Address layout and local-variable sizing pass straight through to the expression.
 */
package zensavik.compiler.tree;

/**
 * A statement that performs an assignment expression and discards its result.
 */
public class AssignmentStatement extends Statement {
    private AssignmentExpr expr;
    
    public AssignmentStatement(AssignmentExpr expr, int lineno, int charno) {
        super(lineno, charno);
        this.expr = expr;
    }
    
    public void assemble(CodeWriter cw) throws AssemblerException {
        expr.assemble(cw);
        popRetVal(cw, expr, "Discard result of assignment expression.");
    }
    
    public String toString() {
        return new StringBuilder("(AssignmentStatement ")
        .append(expr)
        .append(")")
        .toString();
    }
    
	@Override
	public long initAddr(long startAddr)
	{
		return expr.initAddr(startAddr);
	}

	@Override
	public long localVarSize()
	{
		return expr.localVarSize();
	}
}
