/*
 * Compiles a comparison of two expressions. assemble checks that both sides share one numeric
 * type, emits the left operand and then the right, and adds one compare instruction chosen by
 * operator and type. It then adds cond, which pushes the condition code so the result is an INT on
 * the stack. Address and local-variable sizing pass through to the two operands, left first.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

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
	
	public int retSize(CodeWriter cw) throws AssemblerException {return retType(cw).stackSize();}

	/** The comparison's result, left by cond, is an INT. */
	public DataType retType(CodeWriter cw) throws AssemblerException {return DataType.INT;}
	
	public int retHeapSize(CodeWriter cw) throws AssemblerException {return 0;}
	
	public long localVarSize() {
		return leftExpr.localVarSize() + rightExpr.localVarSize(); 
	}

	public long initAddr(long startAddr) {
		startAddr = leftExpr.initAddr(startAddr);
		startAddr = rightExpr.initAddr(startAddr);
		return startAddr;
	}

	public int retStackSize(CodeWriter cw) throws AssemblerException {
		return 0;
	}


	/**
	 * Both sides share one numeric type; the compare sets the condition code and cond pushes it.
	 */
	public void assemble(CodeWriter cw) throws AssemblerException {
		// intsOnly is false, so INT with INT or FLOAT with FLOAT passes; an INT compared with a
		// FLOAT throws "Type mismatch" before any code is emitted.
		boolean isInt = operandType(cw, leftExpr, rightExpr, type, false) == DataType.INT;
		leftExpr.assemble(cw);
		rightExpr.assemble(cw);
		ISA op;
		switch (type) {
		case LT: op = isInt ? ISA.ltInt_c : ISA.ltFlt_c; break;
		case GT: op = isInt ? ISA.gtInt_c : ISA.gtFlt_c; break;
		case LTE: op = isInt ? ISA.lteInt_c : ISA.lteFlt_c; break;
		case GTE: op = isInt ? ISA.gteInt_c : ISA.gteFlt_c; break;
		case EQEQ: op = isInt ? ISA.eqInt_c : ISA.eqFlt_c; break;
		// Only NEQ reaches this default branch.
		default: op = isInt ? ISA.neqInt_c : ISA.neqFlt_c; break;
		}
		cw.add(new Instruction(op, lineno, charno));
		// The _c compare only sets the condition code; cond turns it into a stack value, and
		// without it the expression would leave nothing for its user.
		cw.add(new Instruction(ISA.cond, lineno, charno));
	}

	public String toString() {
		return new StringBuilder("(CondExpr: ").append(leftExpr).append(" ").append(type).append(" ").append(rightExpr).append(")").toString();
	}
}
