/*
 * Compiles a for loop. The init runs once; at the head label the condition is tested with a jump
 * to the end label; then come the body, the post expression and an unconditional jump back to the
 * head. Init and post results are popped, so each iteration leaves the operand stack as it found
 * it.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

public class ForStatement extends Statement {

	private Expr initExpr;
	private Expr condExpr;
	private Expr postExpr;
	private Vector<Statement> body;
	
	public ForStatement(Expr initExpr, CondExpr condExpr, Expr postExpr, Vector<Statement> body, int lineno, int charno) {
		super(lineno, charno);
		this.initExpr = initExpr;
		this.condExpr = condExpr;
		this.postExpr = postExpr;
		this.body = body;
	}
	
	/**
	 * init (its value popped); loop: condition, exit jump, body, post (popped), jump back.
	 */
	public void assemble(CodeWriter cw) throws AssemblerException {
		// Both labels carry this number, so that a nested loop's labels differ from this one's as
		// long as nonce returns a new value on each call.
		int n = cw.nonce();
		initExpr.assemble(cw);
		popRetVal(cw, initExpr, "Discard result of for init");
		cw.add(new Instruction(ISA.noop, lineno, charno).setLabel("for@" + n));
		jumpUnless(cw, condExpr, "endfor@" + n);
		assembleStatements(cw, body);
		postExpr.assemble(cw);
		popRetVal(cw, postExpr, "Discard result of for post");
		// The head label's address is pushed first, and jump then takes it off the stack.
		cw.add(new Instruction(ISA.pushIntConst, lineno, charno).setLabelParam("for@" + n));
		cw.add(new Instruction(ISA.jump, lineno, charno));
		cw.add(new Instruction(ISA.noop, lineno, charno).setLabel("endfor@" + n));
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		Enumeration<Statement> e = body.elements();
		while(e.hasMoreElements()) {
			sb.append(e.nextElement());
			if(e.hasMoreElements()) sb.append(" ");
		} 
		
		return new StringBuilder("(FOR ").append(initExpr)
			.append(" ").append(condExpr)
			.append(" ").append(postExpr)
			.append(" (").append(sb).append("))").toString();
	}
	
	public long initAddr(long startAddr) {
		startAddr = initExpr.initAddr(startAddr);
		startAddr = condExpr.initAddr(startAddr);
		startAddr = postExpr.initAddr(startAddr);
		
		Enumeration<Statement> e = body.elements();
		while(e.hasMoreElements()) {
			Statement s = e.nextElement();
			startAddr = s.initAddr(startAddr);
		} 
		
		return startAddr;
	}
	
	/**
	 * Sizes are summed rather than maxed, so every declaration in init, condition, post and body
	 * gets its own slot.
	 */
	public long localVarSize() {
		long result = condExpr.localVarSize() + initExpr.localVarSize() + postExpr.localVarSize();
		
		Enumeration<Statement> e = body.elements();
		while(e.hasMoreElements()) {
			result += e.nextElement().localVarSize();
		} 
		
		return result;
	}
}
