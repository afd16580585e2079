/*
 * Compiles an if without else: the condition branches to one endif label placed after the body, so
 * a false condition skips it. Addressing and sizing walk the condition first, then the body.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

public class IfStatement extends Statement {

	private Expr ifExpr;
	private Vector<Statement> body;
	
	public IfStatement(Expr ifExpr, Vector<Statement> body, int lineno, int charno) {
		super(lineno, charno);
		this.ifExpr = ifExpr;
		this.body = body;
	}
	
	public void assemble(CodeWriter cw) throws AssemblerException {
		String end = "endif@" + cw.nonce();
		jumpUnless(cw, ifExpr, end);
		assembleStatements(cw, body);
		// The noop only carries the label, which gives the branch a target even when the body is
		// empty.
		cw.add(new Instruction(ISA.noop, lineno, charno).setLabel(end));
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		Enumeration<Statement> e = body.elements();
		while(e.hasMoreElements()) {
			sb.append(e.nextElement());
			if(e.hasMoreElements()) sb.append(" ");
		} 
		
		return new StringBuilder("(IF (").append(ifExpr).append(") (").append(sb).append("))").toString();
	}

	/**
	 * Body statements receive consecutive addresses, starting after the condition's.
	 */
	public long initAddr(long startAddr) {
		startAddr = ifExpr.initAddr(startAddr);
		
		Enumeration<Statement> e = body.elements();
		while(e.hasMoreElements()) {
			Statement s = e.nextElement();
			startAddr = s.initAddr(startAddr);
		} 
	
		return startAddr;
	}
	
	public long localVarSize() {
		long result = ifExpr.localVarSize();
		
		Enumeration<Statement> e = body.elements();
		while(e.hasMoreElements()) {
			result += e.nextElement().localVarSize();
		} 

		return result;		
	}
}
