/*
 * Service call node. Assembly looks up the named service in the CodeWriter and pushes the input
 * expressions. It then emits an invoke carrying the service handle and stores the results into the
 * output variables. Address assignment and local-size counting walk the inputs first and then the
 * outputs.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

import zensavik.service.tree.DataType;

public class InvokeExpr extends Expr {

	private String specName;
	private Vector<Expr> inputParams, outputParams;
	
	/**
	 * 
	 * Constructor
	 * @param specName
	 * @param inputParams
	 * @param outputParams
	 * @param lineno
	 * @param charno
	 */
	public InvokeExpr(String specName, Vector<Expr> inputParams, Vector<Expr> outputParams, int lineno, int charno) {
		super(lineno, charno);
		this.specName = specName;
		this.inputParams = inputParams;
		this.outputParams = outputParams;
	}


	public int retHeapSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe method retHeapSize(CodeWriter) of type InvokeExpr must override a superclass method\n"
				+ "\tThe method heapSize() is undefined for the type DataType\n");
	}


	/**
	 * Threads the address through each input and then each output expression, each call returning
	 * the next free address. With no parameters, startAddr comes back unchanged.
	 */
	@Override
	public long initAddr(long startAddr) {
		Enumeration<Expr> e = inputParams.elements();
		while (e.hasMoreElements()) {
			Expr expr = e.nextElement();
			startAddr = expr.initAddr(startAddr);
		}
		e = outputParams.elements();
		while (e.hasMoreElements()) {
			Expr expr = e.nextElement();
			startAddr = expr.initAddr(startAddr);
		}
		return startAddr;
	}

	public int retStackSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe method retStackSize(CodeWriter) of type InvokeExpr must override a superclass method\n"
				+ "\tThe method stackSize() is undefined for the type DataType\n");
	}

	/**
	 * Sums the local-variable space of every input and output. Both vectors must be non-null, as
	 * the constructor stores them without checks.
	 */
	@Override
	public long localVarSize() {
		long result = 0;
		Enumeration<Expr> e = inputParams.elements();
		while (e.hasMoreElements()) {
			result += e.nextElement().localVarSize();
		}
		e = outputParams.elements();
		while (e.hasMoreElements()) {
			result += e.nextElement().localVarSize();
		}
		return result;
	}


	/**
	 * The inputs, then invoke with the service's handle. The service leaves an INT status and its
	 * outputs, the last on top; the outputs are stored last first and the status stays.
	 */
	public void assemble(CodeWriter cw) throws AssemblerException {
		// An unknown service name is reported at this node's position before any code is emitted.
		ServiceDecl sd = cw.getServiceDecl(specName);
		if (sd == null) {
			throw new AssemblerException("Undeclared service \"" + specName + "\"", lineno, charno);
		}
		assembleAll(cw, inputParams);
		// The handle is written with setParam2, the UINT16 form of the parameter.
		cw.add(new Instruction(ISA.invoke, lineno, charno).setParam2(sd.handle()).setComment("Invoke " + specName));
		// Outputs are stored from last to first because the last one is on top of the stack. Each
		// output must be a ConstExpr whose var() is a VarRef, or the casts throw
		// ClassCastException.
		for (int i = outputParams.size() - 1; i >= 0; i--) {
			AssignmentExpr.saveResults(cw, (VarRef) ((ConstExpr) outputParams.get(i)).var(), lineno, charno);
		}
	}


	@Override
	public String toString() {
		StringBuffer inputsb = new StringBuffer();
		inputsb.append("(INPUT ");
		Enumeration<Expr> e = inputParams.elements();
		while (e.hasMoreElements()) {
			inputsb.append(e.nextElement());
			if (e.hasMoreElements()) {
				inputsb.append(" ");
			}
		}
		inputsb.append(")");
		StringBuffer outputsb = new StringBuffer();
		outputsb.append("(OUTPUT ");
		e = outputParams.elements();
		while (e.hasMoreElements()) {
			outputsb.append(e.nextElement());
			if (e.hasMoreElements()) {
				outputsb.append(" ");
			}
		}
		outputsb.append(")");
		return "(InvokeExpression "+specName+" "+inputsb+" "+outputsb+")";
	}


	@Override
	public int retSize(CodeWriter writer) throws AssemblerException {
		return retType(writer).stackSize();
	}


	/**
	 * Always INT, since the value is the status the service leaves; InvokeStatement pops it after
	 * assembling the call.
	 */
	@Override
	public DataType retType(CodeWriter writer) throws AssemblerException {
		return DataType.INT;
	}
	
	
}
