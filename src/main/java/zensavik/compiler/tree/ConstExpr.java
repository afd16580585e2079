/*
 * Lets a Var, such as a FloatVal literal, stand as an expression: its type comes from the Var, and
 * its code is the Var read with GET.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

public class ConstExpr extends Expr {

	private Var var = null;
	
	public ConstExpr(Var var, int lineno, int charno) {
		super(lineno, charno);		
		this.var = var;
	}
	
	public int retSize(CodeWriter cw) throws AssemblerException {return retType(cw).stackSize();}

	public DataType retType(CodeWriter cw) throws AssemblerException {return var.retType(cw);}
	
	public int retHeapSize(CodeWriter cw) throws AssemblerException {return 0;}
	
	/**
	 * A constant takes no frame slot, so the address passes through unchanged, matching
	 * localVarSize of 0.
	 */
	public long initAddr(long startAddr) {
		return startAddr;
	}

	public int retStackSize(CodeWriter cw) throws AssemblerException {
		return 0;
	}

	
	public Var var() {
		return var;
	}
	
	public void assemble(CodeWriter cw) throws AssemblerException {
		var.assemble(cw, Var.AssembleType.GET);
	}

	public String toString() {
		return new StringBuilder("(ConstExpr ").append(var).append(")").toString();
	}
	
	public long localVarSize() {
		return 0L;
	}
}
