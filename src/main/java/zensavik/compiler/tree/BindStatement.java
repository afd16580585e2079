/*
 * Lets a service bind stand alone as a statement: the BindExpr emits its semantics, hops and bind
 * instruction, leaving an INT status, which popRetVal then discards. initAddr and localVarSize are
 * delegated to the bind expression unchanged.
 */
package zensavik.compiler.tree;

/**
 * A statement that performs a bind expression and discards its result.
 */
public class BindStatement extends Statement {
    BindExpr expr;
    
    public BindStatement(BindExpr expr, int lineno, int charno) {
        super(lineno, charno);
        this.expr = expr;
    }
    
    public void assemble(CodeWriter cw) throws AssemblerException {
        expr.assemble(cw);
        popRetVal(cw, expr, "Discard result of bind expression.");
    }
    
    public String toString() {
        return new StringBuilder("(BindStatement ")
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
