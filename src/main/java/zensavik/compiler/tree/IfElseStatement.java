/*
 * Compiles if/else. A false condition branches to the else label, and the true body ends with a
 * jump over the else body to the endif label. Both labels share one nonce. Addresses and local
 * sizes cover the condition, then the true body, then the false body.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

public class IfElseStatement extends Statement {

	private Expr ifExpr;
	private Vector<Statement> trueBody;
	private Vector<Statement> falseBody;
	
	public IfElseStatement(Expr ifExpr, Vector<Statement> trueBody, Vector<Statement> falseBody, int lineno, int charno) 
	throws AssemblerException {
		super(lineno, charno);
		this.ifExpr = ifExpr;
		this.trueBody = trueBody;
		this.falseBody = falseBody;
	}
	
	public void assemble(CodeWriter cw) throws AssemblerException {
		int n = cw.nonce();
		jumpUnless(cw, ifExpr, "else@" + n);
		assembleStatements(cw, trueBody);
		// Without this jump, the true branch would fall through into the else body.
		cw.add(new Instruction(ISA.pushIntConst, lineno, charno).setLabelParam("endif@" + n));
		cw.add(new Instruction(ISA.jump, lineno, charno));
		cw.add(new Instruction(ISA.noop, lineno, charno).setLabel("else@" + n));
		assembleStatements(cw, falseBody);
		// When the false body is empty, the else and endif labels sit on adjacent noops.
		cw.add(new Instruction(ISA.noop, lineno, charno).setLabel("endif@" + n));
	}
	
	public String toString() {
		
		StringBuffer truesb = new StringBuffer();
		Enumeration<Statement> e = trueBody.elements();
		while(e.hasMoreElements()) {
			truesb.append(e.nextElement());
			if(e.hasMoreElements()) truesb.append(" ");
		} 
		
		StringBuffer falsesb = new StringBuffer();
		e = falseBody.elements();
		while(e.hasMoreElements()) {
			falsesb.append(e.nextElement());
			if(e.hasMoreElements()) falsesb.append(" ");
		} 
		
		return new StringBuilder("(IF ").append(ifExpr).append(" (").append(truesb)
			.append(") (").append(falsesb).append("))").toString();
	}

	/**
	 * The false body's addresses continue after the true body's, so variables in the two branches
	 * never share a slot.
	 */
	public long initAddr(long startAddr) {
		startAddr = ifExpr.initAddr(startAddr);
		
		Enumeration<Statement> e = trueBody.elements();
		while(e.hasMoreElements()) {
			Statement s = e.nextElement();
			startAddr = s.initAddr(startAddr);
		} 
		
		e = falseBody.elements();
		while(e.hasMoreElements()) {
			Statement s = e.nextElement();
			startAddr = s.initAddr(startAddr);
		} 
	
		return startAddr;
	}
	
	public long localVarSize() {
		long result = ifExpr.localVarSize();
		
		Enumeration<Statement> e = trueBody.elements();
		while(e.hasMoreElements()) {
			result += e.nextElement().localVarSize();
		} 

		e = falseBody.elements();
		while(e.hasMoreElements()) {
			result += e.nextElement().localVarSize();
		} 
		
		return result;		
	}

}
