/*
 * Turns a two-operand expression into stack code: the left operand is assembled, then the right,
 * and one opcode chosen from the operator and the left operand's type combines them. Type checking
 * runs both before assembly and whenever retType is asked, so a caller asking only for the type
 * gets the same AssemblerException that assembly would raise. initAddr threads one running address
 * through the left and then the right operand.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * A binary expression. This expr type supports arithmetic operations: add,
 * sub, mult, div.
 *
 */
public class BinaryExpr extends Expr {
    public static enum BinaryExprType {PLUS, MINUS, MULT, DIV, LOGICAL_OR, LOGICAL_AND, AND, OR}
    
    private BinaryExprType type;
    private Expr leftExpr;
    private Expr rightExpr;
    
    public BinaryExpr(BinaryExprType type, Expr leftExpr, Expr rightExpr,
            int lineno, int charno) {
        super(lineno, charno);
        this.type = type;
        this.leftExpr = leftExpr;
        this.rightExpr = rightExpr;
    }
    
    public void assemble(CodeWriter cw) throws AssemblerException {
        checkTypes(cw);
        // The opcode variant is picked from the left operand's type alone: INT gives the Int
        // opcode and any other type the Float one, e.g. FLOAT / FLOAT gives divFloat.
        boolean isInt = leftExpr.retType(cw) == DataType.INT;
        leftExpr.assemble(cw);
        rightExpr.assemble(cw);
        ISA op;
        switch (type) {
        case PLUS: op = isInt ? ISA.addInt : ISA.addFloat; break;
        case MINUS: op = isInt ? ISA.subInt : ISA.subFloat; break;
        case MULT: op = isInt ? ISA.multInt : ISA.multFloat; break;
        case DIV: op = isInt ? ISA.divInt : ISA.divFloat; break;
        case LOGICAL_OR: op = isInt ? ISA.orInt : ISA.orFloat; break;
        case LOGICAL_AND: op = isInt ? ISA.andInt : ISA.andFloat; break;
        // OR and AND (the | and & operators) always use lorInt and landInt, whatever isInt says;
        // the default branch covers AND, since every other constant has its own case.
        case OR: op = ISA.lorInt; break;
        default: op = ISA.landInt; break;
        }
        cw.add(new Instruction(op, lineno, charno));
    }
    
    public String toString() {
        return new StringBuilder("(BinaryExpr: ")
            .append(leftExpr)
            .append(" ")
            .append(type.toString())
            .append(" ")
            .append(rightExpr)
            .append(")")
            .toString();
    }

	@Override
	public long initAddr(long startAddr) {
		startAddr = leftExpr.initAddr(startAddr);
		// The right operand's addresses start where the left operand's end, the same order in
		// which they are assembled.
		startAddr = rightExpr.initAddr(startAddr);
		return startAddr;		
	}
    
	/**
	 * Both operands share one numeric type; | and & take ints only.
	 */
	private void checkTypes(CodeWriter cw) throws AssemblerException
    {
        operandType(cw, leftExpr, rightExpr, type, type == BinaryExprType.OR || type == BinaryExprType.AND);
    }

    public int retHeapSize(CodeWriter cw) throws AssemblerException {
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe method retHeapSize(CodeWriter) of type BinaryExpr must override a superclass method\n"
                + "\tThe method heapSize() is undefined for the type DataType\n");
    }
    
    public int retStackSize(CodeWriter cw) throws AssemblerException {
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe method retStackSize(CodeWriter) of type BinaryExpr must override a superclass method\n"
                + "\tThe method retStackSize(CodeWriter) is undefined for the type Expr\n");
    }

	@Override
	public long localVarSize() {
		return leftExpr.localVarSize() + rightExpr.localVarSize();
	}

	@Override
	public int retSize(CodeWriter writer) throws AssemblerException {
		return retType(writer).stackSize();
	}

	@Override
	public DataType retType(CodeWriter writer) throws AssemblerException {
		// Checking here makes a mismatch surface even when only the type is wanted, e.g. by an
		// enclosing expression or a call's method lookup; the result is the left operand's type.
		checkTypes(writer);
		return leftExpr.retType(writer);
	}
}
