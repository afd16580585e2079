/*
 * Integer literal node: assembling it emits a single pushIntConst instruction carrying the value,
 * and its result type is always INT.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

public class IntVal extends Var {
	
	private long intVal;
	
	public IntVal(long intVal, int lineno, int charno) {
		super(lineno, charno);
		this.intVal = intVal;
	}

	/**
	 * Assemble integer value (INT32)
	 */
	@Override
	public void assemble(CodeWriter cw, AssembleType aType)
			throws AssemblerException {
		// The value is stored through setParam(long), the INT32 form of the parameter.
		cw.add(new Instruction(ISA.pushIntConst,lineno, charno).setParam(this.intVal));
	}

	/**
	 * A literal needs no local slot, and retSize returns this same zero.
	 */
	public long localVarSize() {
		return 0L;
	}

	@Override
	public long retSize(CodeWriter cw) throws AssemblerException {
		return localVarSize();
	}

	@Override
	public DataType retType(CodeWriter cw) throws AssemblerException {
		return DataType.INT;
	}
	
	@Override
	public long heapSize() {
		return 0L;
	}

	@Override
	public String toString() {
		return "(IntVal " + intVal + ")";
	}
}
