/*
 * A string literal. Reading it emits one setStrConst that carries the text, and it reserves no
 * frame or heap bytes itself.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 *  This represents a string constant.
 *
 */
public class StringVal extends Var {
	/**
	 * the actual value of the String
	 */
	private String stringVal;
	 
	public StringVal(String stringVal, int lineno, int charno) {
		super(lineno, charno);
		this.stringVal = stringVal;
	}
	
	public long localVarSize() {
		return 0L;
	}

	@Override
	public long retSize(CodeWriter cw) throws AssemblerException {
	  // retSize reuses localVarSize, so a literal reports zero stack bytes.
	  return localVarSize();
	}

	@Override
	public DataType retType(CodeWriter cw) throws AssemblerException {
		return DataType.STRING;
	}

	@Override
	public void assemble(CodeWriter cw, AssembleType at) throws AssemblerException
	{
		// The AssembleType is ignored, so GET and SET emit the same instruction.
		cw.add(new Instruction(ISA.setStrConst, lineno, charno).setParam(stringVal));
	}
	
	@Override
	public long heapSize() {
	  return 0L;
	}

	@Override
	public String toString() {
		return "(StringVal " + stringVal + ")";
	}
}
