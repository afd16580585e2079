/*
 * Builds a send from a list of parameter expressions. It places their addresses in order, sums
 * their local-variable sizes and emits a single send instruction. The send's parameter is the
 * value returned by assembleAll over the parameters. The result is always typed INT, so statements
 * and callers can rely on an INT being left on the stack.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

import zensavik.service.tree.DataType;

/**
 * This represents a send expression.
 *
 */
public class SendExpr extends Expr {

  /**
   * List of parameters for this send expression.
   */
  private Vector<Expr> params = null;

  public SendExpr(Vector<Expr> params, int lineno, int charno) {
    super(lineno, charno);
    this.params = params;
  }

  @Override
  public DataType retType(CodeWriter writer) throws AssemblerException {
    // The result is INT whatever the parameters are. SendStatement's popRetVal relies on this to
    // pick popInt.
    return DataType.INT;
  }

  @Override
  public int retSize(CodeWriter writer) throws AssemblerException {
    // The result therefore takes up INT's stack size.
    return retType(writer).stackSize();
  }

  public int retStackSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retStackSize(CodeWriter) of type SendExpr must override a superclass method\n\tThe method stackSize() is undefined for the type DataType\n");
  }

  public int retHeapSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retHeapSize(CodeWriter) of type SendExpr must override a superclass method\n\tThe method heapSize() is undefined for the type DataType\n");
  }

  /**
   * The values left to right, then send with their byte count, which leaves an INT status.
   */
  public void assemble(CodeWriter cw) throws AssemblerException {
    // assembleAll emits the parameter code. Its return value becomes the send instruction's
    // parameter.
    cw.add(new Instruction(ISA.send, lineno, charno).setParam(assembleAll(cw, params)));
  }

  @Override
  public String toString() {
    StringBuffer pList = new StringBuffer();
    Enumeration e = params.elements();
    while (e.hasMoreElements()) {
      pList.append(e.nextElement());
      if (e.hasMoreElements()) {
        // The separator goes only between elements, so an empty list prints as "(SendExpr: )".
        pList.append(", ");
      }
    }
    return "(SendExpr: " + pList + ")";
  }

  @Override
  public long initAddr(long startAddr) {
    Enumeration<Expr> e = params.elements();
    while (e.hasMoreElements()) {
      Expr s = e.nextElement();
      // Each parameter starts where the previous one ended, in vector order. An empty list returns
      // startAddr unchanged.
      startAddr = s.initAddr(startAddr);
    }
    return startAddr;
  }

  @Override
  public long localVarSize() {
    long result = 0;
    Enumeration<Expr> pv = params.elements();
    while (pv.hasMoreElements()) {
      // The sum of the parameters' local sizes, which is zero for an empty list.
      result += pv.nextElement().localVarSize();
    }
    return result;
  }

}
