/*
 * Abstract Var subclass meant to hold integer values as a Vector<Long>, either as a single value
 * or with array dimensions.
 */
package zensavik.compiler.tree;

import java.util.Vector;

import zensavik.service.tree.DataType;

public abstract class IntValue extends Var {
	private Vector<Long> intVal;

	public IntValue(long intVal,int lineno, int charno) {
		super(0,0);
		if (true){
			throw new Error("Unresolved compilation problems: \n"
					+ "\tThe type IntValue must implement the inherited abstract method Var.retType(CodeWriter)\n"
					+ "\tThe type IntValue must implement the inherited abstract method Var.retSize(CodeWriter)\n"
					+ "\tThe type IntValue must implement the inherited abstract method Var.heapSize()\n"
					+ "\tType cannot be resolved to a type\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved to a type\n"
					+ "\tDataType.UINT32 cannot be resolved\n"
					+ "\tDataType.UINT16 cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\tDataType.INT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT16 cannot be resolved\n"
					+ "\tISA.push2 cannot be resolved\n"
					+ "\tThe method setParam2(int) is undefined for the type Instruction\n"
					+ "\tCannot cast from Vector<Long> to int\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT32 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\tISA.push4 cannot be resolved\n"
					+ "\tThe method setParam4(Vector<Long>) is undefined for the type Instruction\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.FLOAT32 cannot be resolved\n"
					+ "\tISA.push4 cannot be resolved\n"
					+ "\tfloatVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tISA.pushString cannot be resolved\n"
					+ "\tstringVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tType cannot be resolved to a type\n"
					+ "\ttype cannot be resolved\n"
					+ "\tThe method retValSize(CodeWriter) of type IntValue must override a superclass method\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tCannot cast from Vector<Long> to int\n"
					+ "\tCannot cast from Vector<Long> to int\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT32 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tThe method toHexString(long) in the type Long is not applicable for the arguments (Vector<Long>)\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.FLOAT32 cannot be resolved\n"
					+ "\tDataType.FLOAT32 cannot be resolved\n"
					+ "\tfloatVal cannot be resolved\n"
					+ "\tfloatVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tstringVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tThe method localVarSize() of type IntValue must override a superclass method\n");
		}
		
	}
	
	public IntValue(Vector<Integer> arrayDim,Vector<Long> intVal,int lineno, int charno) {
		super(0,0);
		if (true){
			throw new Error("Unresolved compilation problems: \n"
					+ "\tThe type IntValue must implement the inherited abstract method Var.retType(CodeWriter)\n"
					+ "\tThe type IntValue must implement the inherited abstract method Var.retSize(CodeWriter)\n"
					+ "\tThe type IntValue must implement the inherited abstract method Var.heapSize()\n"
					+ "\tType cannot be resolved to a type\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved\n"
					+ "\ttype cannot be resolved or is not a field\n"
					+ "\tType cannot be resolved to a type\n"
					+ "\tDataType.UINT32 cannot be resolved\n"
					+ "\tDataType.UINT16 cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\tDataType.INT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT16 cannot be resolved\n"
					+ "\tISA.push2 cannot be resolved\n"
					+ "\tThe method setParam2(int) is undefined for the type Instruction\n"
					+ "\tCannot cast from Vector<Long> to int\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT32 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\tISA.push4 cannot be resolved\n"
					+ "\tThe method setParam4(Vector<Long>) is undefined for the type Instruction\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.FLOAT32 cannot be resolved\n"
					+ "\tISA.push4 cannot be resolved\n"
					+ "\tfloatVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tISA.pushString cannot be resolved\n"
					+ "\tstringVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tType cannot be resolved to a type\n"
					+ "\ttype cannot be resolved\n"
					+ "\tThe method retValSize(CodeWriter) of type IntValue must override a superclass method\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT16 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tCannot cast from Vector<Long> to int\n"
					+ "\tCannot cast from Vector<Long> to int\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.INT32 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.UINT32 cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tThe method toHexString(long) in the type Long is not applicable for the arguments (Vector<Long>)\n"
					+ "\ttype cannot be resolved\n"
					+ "\tDataType.FLOAT32 cannot be resolved\n"
					+ "\tDataType.FLOAT32 cannot be resolved\n"
					+ "\tfloatVal cannot be resolved\n"
					+ "\tfloatVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tstringVal cannot be resolved\n"
					+ "\ttype cannot be resolved\n"
					+ "\tThe method localVarSize() of type IntValue must override a superclass method\n");
		}
		
	}

	
	private DataType detArrayType(Vector<Long> intVal) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tDataType.UINT32 cannot be resolved\n"
				+ "\tDataType.UINT16 cannot be resolved\n"
				+ "\tDataType.INT32 cannot be resolved\n"
				+ "\tDataType.INT32 cannot be resolved\n"
				+ "\tDataType.INT16 cannot be resolved\n");
	}
	@Override
	public void assemble(CodeWriter cw, AssembleType aType)
			throws AssemblerException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.UINT16 cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.INT16 cannot be resolved\n"
				+ "\tISA.push2 cannot be resolved\n"
				+ "\tThe method setParam2(int) is undefined for the type Instruction\n"
				+ "\tCannot cast from Vector<Long> to int\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.UINT32 cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.INT32 cannot be resolved\n"
				+ "\tISA.push4 cannot be resolved\n"
				+ "\tThe method setParam4(Vector<Long>) is undefined for the type Instruction\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.FLOAT32 cannot be resolved\n"
				+ "\tISA.push4 cannot be resolved\n"
				+ "\tfloatVal cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tISA.pushString cannot be resolved\n"
				+ "\tstringVal cannot be resolved\n"
				+ "\ttype cannot be resolved\n");
	}
	
	public int retValSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tThe method retValSize(CodeWriter) of type IntValue must override a superclass method\n");
	}
	
	public Vector<Long> getValue() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	@Override
	public String toString() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.INT16 cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.UINT16 cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tCannot cast from Vector<Long> to int\n"
				+ "\tCannot cast from Vector<Long> to int\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.INT32 cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.UINT32 cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tThe method toHexString(long) in the type Long is not applicable for the arguments (Vector<Long>)\n"
				+ "\ttype cannot be resolved\n"
				+ "\tDataType.FLOAT32 cannot be resolved\n"
				+ "\tDataType.FLOAT32 cannot be resolved\n"
				+ "\tfloatVal cannot be resolved\n"
				+ "\tfloatVal cannot be resolved\n"
				+ "\ttype cannot be resolved\n"
				+ "\tstringVal cannot be resolved\n"
				+ "\ttype cannot be resolved\n");
	}
	
	public long localVarSize() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tThe method localVarSize() of type IntValue must override a superclass method\n");
	}
	
}
