package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * A comparison between two expressions, with the operator given by the type.
 */
public class CondExpr extends Expr {

	public enum CondExprType {LT, GT, LTE, GTE, EQEQ, NEQ}
	
	private CondExprType type;
	private Expr leftExpr;
	private Expr rightExpr;
	
	public CondExpr(CondExprType type, Expr leftExpr, Expr rightExpr, int lineno, int charno) {
		super(lineno, charno);
		this.type = type;
		this.leftExpr = leftExpr;
		this.rightExpr = rightExpr;
	}
	
	public int retSize(CodeWriter cw) throws AssemblerException {return 0;}

	public DataType retType(CodeWriter cw) throws AssemblerException {return null;}
	
	public int retHeapSize(CodeWriter cw) throws AssemblerException {return 0;}
	
	/**
	 * The space both sides need is added together, so the left and right operands never share
	 * slots.
	 */
	public long localVarSize() {
		return leftExpr.localVarSize() + rightExpr.localVarSize(); 
	}

	/**
	 * The left operand is given addresses first, and the right one starts where the left ends.
	 */
	public long initAddr(long startAddr) {
		startAddr = leftExpr.initAddr(startAddr);
		startAddr = rightExpr.initAddr(startAddr);
		return startAddr;
	}

	public int retStackSize(CodeWriter cw) throws AssemblerException {
		return 0;
	}


	public void assemble(CodeWriter cw) throws AssemblerException {

	}

	public String toString() {
		// Prints in infix order, for example "(CondExpr: a LT b)".
		return new StringBuilder("(CondExpr: ").append(leftExpr).append(" ").append(type).append(" ").append(rightExpr).append(")").toString();
	}
}
