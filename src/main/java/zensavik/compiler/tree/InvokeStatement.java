package zensavik.compiler.tree;

/**
 * An Invoke statement assembles an invoke expression and
 * discards its result.
 */
public class InvokeStatement extends Statement {
	
	private InvokeExpr expr;
	
	/**
	 * 
	 * Constructor
	 * @param expr
	 * @param lineno
	 * @param charno
	 */
	public InvokeStatement(InvokeExpr expr, int lineno, int charno) {
		super(lineno,charno);
		this.expr = expr;
	}
	
	/*
	 * (non-Javadoc)
	 * @see zensavik.compiler.tree.Statement#assemble(zensavik.compiler.tree.CodeWriter)
	 */
	@Override
	public void assemble(CodeWriter cw) throws AssemblerException {
		// The invoke pushes a result that a statement has no use for. Popping it afterwards keeps
		// the stack balanced across statements.
		expr.assemble(cw);
		popRetVal(cw, expr, "Discard result of invoke expr");
	}

	/**
	 * Accessor
	 */
	@Override
	public String toString() {
		return "(INVOKE: "+expr+")";
	}


	@Override
	public long initAddr(long startAddr) {
		// Addresses and local sizes come entirely from the wrapped expression.
		return expr.initAddr(startAddr);
	}

	@Override
	public long localVarSize() {
		return expr.localVarSize();
	}
	
}
