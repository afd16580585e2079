/*
 * A float literal: it emits a single pushFltConst carrying the value, and it claims no
 * local-variable or heap space.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

public class FloatVal extends Var {

	private float fltVal;
	
	public FloatVal(float fltVal, int lineno, int charno) {
		super(lineno, charno);
		this.fltVal = fltVal;
	}
	
	@Override
	public void assemble(CodeWriter cw, AssembleType aType) throws AssemblerException {
		// aType is ignored: GET and any other request emit the same push.
		cw.add(new Instruction(ISA.pushFltConst, lineno, charno).setParam(fltVal));
	}
	
	public long localVarSize() {
		return 0L;
	}
	
	@Override
	public long retSize(CodeWriter cw) throws AssemblerException {
		return localVarSize();
	}
	
	@Override
	public DataType retType(CodeWriter cw) throws AssemblerException {
		return DataType.FLOAT;
	}

	@Override
	public long heapSize() {
		return 0L;
	}

	@Override
	public String toString() {
		return "(FloatVal " + fltVal + ")";
	}
}
