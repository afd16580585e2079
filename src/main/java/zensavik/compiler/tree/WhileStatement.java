/*
 * Compiles a while loop into a labelled test, the body and a jump back to the test. Labels carry a
 * per-loop nonce, so separate loops get distinct labels. initAddr and localVarSize walk the
 * condition and then each body statement, so the loop's locals are laid out one after another.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

public class WhileStatement extends Statement {
    private Expr whileExpr;
    private Vector<Statement> body;

    public WhileStatement(Expr whileExpr,
			  Vector<Statement> body,
			  int lineno, int charno) {
	super(lineno, charno);
	this.whileExpr = whileExpr;
	this.body = body;
    }
    
    public void assemble(CodeWriter cw) throws AssemblerException {
	// With nonce 3 the labels are while@3 and endwhile@3, and the loop's test, exit and back-jump
	// all refer to these.
	int n = cw.nonce();
	cw.add(new Instruction(ISA.noop, lineno, charno).setLabel("while@" + n));
	jumpUnless(cw, whileExpr, "endwhile@" + n);
	assembleStatements(cw, body);
	// The jump takes its target from the stack, so the loop-start label is pushed first.
	cw.add(new Instruction(ISA.pushIntConst, lineno, charno).setLabelParam("while@" + n));
	cw.add(new Instruction(ISA.jump, lineno, charno));
	cw.add(new Instruction(ISA.noop, lineno, charno).setLabel("endwhile@" + n));
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	Enumeration<Statement> e = body.elements();
	while(e.hasMoreElements()) {
	    sb.append(e.nextElement());
	    if (e.hasMoreElements())
		sb.append(" ");
	}

	return "(WHILE " + whileExpr + " (" + sb + "))";
    }

    public long initAddr(long startAddr) {
	long result = startAddr;

	// The address is threaded from the condition through each body statement, so every declaration
	// gets the next free slot in order.
	result = whileExpr.initAddr(result);
	Enumeration<Statement> e = body.elements();
	while(e.hasMoreElements()) {
	    Statement s = e.nextElement();
	    result = s.initAddr(result);
	}

	return result;
    }

    public long localVarSize() {
	// The total is the condition's size plus the sum of every body statement's size.
	long result = whileExpr.localVarSize();
	Enumeration<Statement> bv = body.elements();
	while(bv.hasMoreElements()) {
	    result += bv.nextElement().localVarSize();
	}
	return result;
    }
    

}
