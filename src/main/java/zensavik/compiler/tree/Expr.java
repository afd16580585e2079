package zensavik.compiler.tree;

import java.util.Vector;

import zensavik.service.tree.DataType;

/**
 * Base of all expression nodes. The line and char numbers are kept so that errors can point at the
 * source.
 */
public abstract class Expr implements Assembler {

	int lineno;
	int charno;
	
	public Expr(int lineno, int charno) {
		this.lineno = lineno;
		this.charno = charno;
	}
	
	public int lineno() {
		return lineno;
	}
	
	public int charno() {
		return charno;
	}
	
	/**
	 * retsize asks the expression how many bytes it will push onto the stack, or
	 * how big its memory is on the heap/in local var memory.
	 * 
	 * @param cw
	 * @return the size in bytes
	 * @throws AssemblerException
	 */
	public abstract int retSize(CodeWriter cw) throws AssemblerException;
	
	/**
	 * Ask the expression what its return type is.
	 * 
	 * @param cw
	 * @return the return type
	 * @throws AssemblerException
	 */
	public abstract DataType retType(CodeWriter cw) throws AssemblerException;
	
	/**
	 * Initialize the absolute address of this statement.
	 * @param startAddr the address to start counting at
	 * @return the address
	 */
	public abstract long initAddr(long startAddr);
	
	/**
	 * Ask the expression how many local vars it requires.
	 * @return the local var size
	 */
	public abstract long localVarSize();
	
	/**
	 * The one numeric type that both operands of an operator share (INT only, when intsOnly).
	 * @throws AssemblerException "Type mismatch" when they share none
	 */
	protected DataType operandType(CodeWriter cw, Expr left, Expr right, Object op, boolean intsOnly)
			throws AssemblerException {
		DataType lt = left.retType(cw);
		DataType rt = right.retType(cw);
		if (lt != rt || !(lt == DataType.INT || (lt == DataType.FLOAT && !intsOnly))) {
			throw new AssemblerException("Type mismatch in " + op + ": " + lt + " and " + rt, lineno, charno);
		}
		return lt;
	}

	/**
	 * Assembles the expressions left to right.
	 * @return the bytes their values take on the operand stack
	 */
	protected static long assembleAll(CodeWriter cw, Vector<Expr> exprs) throws AssemblerException {
		long numBytes = 0;
		for (Expr e : exprs) {
			e.assemble(cw);
			numBytes += e.retSize(cw);
		}
		return numBytes;
	}

	/**
	 * Every node must print itself, because statements build their printed tree from these
	 * strings.
	 */
	public abstract String toString();
}
