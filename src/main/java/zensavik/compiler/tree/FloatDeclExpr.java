package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

public class FloatDeclExpr extends VarDeclExpr {

	public FloatDeclExpr(String name, int lineno, int charno) {
		this(name, null, lineno, charno);
	}
	
	public FloatDeclExpr(String name, Expr initVal, int lineno, int charno) {
		super(name, DataType.FLOAT, initVal, lineno, charno);
	}
	
	/**
	 * The space reserved is exactly the size of one FLOAT.
	 */
	public long localVarSize() {
		return type().size();
	}
	
	public void assemble(CodeWriter cw) throws AssemblerException {
		
		// create new name def in symTab
		cw.addLocalVar(this, lineno, charno);
		
		// make sure the return type is correct
		Expr initValExpr = initVal();
		if(initValExpr != null) {
			DataType initType = initValExpr.retType(cw);
			// The type must match exactly. An int initializer is rejected and is not widened.
			if(initType != DataType.FLOAT) 
				throw new AssemblerException("Type mismatch, got " + initType + ", expected " + DataType.FLOAT, lineno, charno);
			initVar(cw, new VarRef(name(), lineno, charno), initValExpr);  // assign value to the var
		}
	}
}
