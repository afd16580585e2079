package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * Base of all expression nodes. The line and char numbers are kept so that errors can point at the
 * source.
 */
public abstract class Expr extends Object implements Assembler {

	int lineno;
	int charno;
	
	public Expr(int lineno, int charno) {
		super();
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
	 * Every node must print itself, because statements build their printed tree from these
	 * strings.
	 */
	public abstract String toString();
}
