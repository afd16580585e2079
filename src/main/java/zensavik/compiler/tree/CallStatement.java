/*
 * Lets a method call stand alone as a statement: the call is assembled, then popRetVal is given
 * the CallExpr so that whatever value the call leaves is dropped. Address layout and local sizes
 * come straight from the call.
 */
package zensavik.compiler.tree;

/**
 * A statement that invokes a method as if it were a statement.
 */
public class CallStatement extends Statement {
    private CallExpr expr;
    
    public CallStatement(CallExpr expr, int lineno, int charno) {
        super(lineno, charno);
        this.expr = expr;
    }
    
    public void assemble(CodeWriter cw) throws AssemblerException {
        expr.assemble(cw);
        popRetVal(cw, expr, "Discard result of call expression");
    }
    
    public String toString() {
        return new StringBuilder("(CALL ")
            .append(expr)
            .append(")")
            .toString();
    }

	@Override
	public long initAddr(long startAddr) {
		return expr.initAddr(startAddr);
	}

	@Override
	public long localVarSize() {
		return expr.localVarSize();
	}
    
}
