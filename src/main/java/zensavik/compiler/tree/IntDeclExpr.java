/*
 * Declares an INT local variable. Assembling it registers the variable with the CodeWriter first.
 * If an initial expression is present, it checks that the expression yields INT and then emits its
 * store into the new variable.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

public class IntDeclExpr extends VarDeclExpr {

	/**
	 * 
	 * Constructor
	 * @param name
	 * @param lineno
	 * @param charno
	 */
	public IntDeclExpr(String name, int lineno, int charno) {
		// Passes a null initial value, so assemble only registers the variable and emits no store.
		this(name, null, lineno, charno);
	}
	
	/**
	 * 
	 * Constructor
	 * @param name
	 * @param initVal
	 * @param lineno
	 * @param charno
	 */
	public IntDeclExpr(String name, Expr initVal, int lineno, int charno) {
		super(name, DataType.INT, initVal, lineno, charno);
	}

	/**
	 * The size is that of DataType.INT, the type fixed by the other constructor.
	 */
	@Override
	public long localVarSize() {
		return this.type().size();
	}

	public void assemble(CodeWriter cw) throws AssemblerException {
		cw.addLocalVar(this, lineno, charno);
		Expr initValExpr = initVal();
		if (initValExpr != null) {
			DataType initType = initValExpr.retType(cw);
			// Only an exact INT is accepted. By the time any other type stops assembly here, the
			// variable has already been added.
			if (initType != DataType.INT) {
				throw new AssemblerException("Type mismatch, got "+initType+", expected "+DataType.INT, lineno, charno);
			}
			// The target is a fresh VarRef to this declaration's own name, placed at the
			// declaration's position.
			initVar(cw, new VarRef(name(),lineno,charno), initValExpr);
		}
		
	}

	
	
	
}
