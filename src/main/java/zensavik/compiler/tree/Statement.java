package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

import zensavik.service.tree.DataType;

/**
 * This is an abstract class that represents a statement.
 *
 */
public abstract class Statement implements Assembler {

  /**
   * Line number at which this declaration begins
   */
  int lineno = -1;

  /**
   * Character number at which this declaration begins.
   */
  int charno = -1;

  public Statement(int lineno, int charno) {
    this.lineno = lineno;
    this.charno = charno;
  }

  /**
   * Return the line number of this declaration.
   */
  public int lineno() {
    return lineno;
  }

  /**
   * Return the character number of this declaration.
   */
  public int charno() {
    return charno;
  }

  /**
   * Pop the return value of an expression off the stack.
   */
  public void popRetVal(CodeWriter cw, Expr e, String c) throws AssemblerException {
    // A STRING's value is its address, popped as an INT; VOID leaves nothing to pop. Any other
    // type, null included, throws with this statement's position.
    DataType retType = e.retType(cw);
    if (retType == DataType.VOID) {
      return;
    }
    if (retType == DataType.INT || retType == DataType.STRING) {
      cw.add(new Instruction(ISA.popInt, lineno, charno).setComment(c));
    }
    else if (retType == DataType.FLOAT) {
      cw.add(new Instruction(ISA.popFlt, lineno, charno).setComment(c));
    }
    else
      throw new AssemblerException("Unknown data type: " + retType, lineno, charno);
  }
  
  /**
   * Assembles a branch's condition, then jumps to the label when it is false. pull_c moves the
   * condition's value into the condition code; a VOID condition (an _c built-in such as isNbr) has
   * set the condition code itself and leaves nothing to pull.
   */
  public void jumpUnless(CodeWriter cw, Expr cond, String label) throws AssemblerException {
    cond.assemble(cw);
    if (cond.retType(cw) != DataType.VOID) {
      cw.add(new Instruction(ISA.pull_c, lineno, charno));
    }
    cw.add(new Instruction(ISA.pushIntConst, lineno, charno).setLabelParam(label));
    cw.add(new Instruction(ISA.jump_nc, lineno, charno));
  }

  /**
   * Assemble the statements in a vector onto the code writer.
   */
  public void assembleStatements(CodeWriter cw, Vector<Statement> vs) throws AssemblerException {
    // Assembled in vector order; the first exception stops the rest.
    Enumeration<Statement> e = vs.elements();
    while (e.hasMoreElements()) {
      Statement s = e.nextElement();
      s.assemble(cw);
    }
  }

  /**
   * Initialize the start addresses of this statement and its children
   */
  public abstract long initAddr(long startAddr);

  /**
   * Return the number of stack frame bytes used by local variables
   */
  public abstract long localVarSize();

  /**
   * Each statement also implements initAddr, which must return the first free address after it, or
   * startAddr when it places nothing.
   */
  public abstract void assemble(CodeWriter cw) throws AssemblerException;

}
