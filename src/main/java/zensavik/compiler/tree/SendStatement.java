/*
 * Turns a send into a statement. It emits the send and then drops the INT status it leaves, so the
 * stack ends as it began.
 */
package zensavik.compiler.tree;

/**
 * This represents a send statement.
 *
 */
public class SendStatement extends Statement {

  private SendExpr expr = null;

  public SendStatement(SendExpr expr, int lineno, int charno) {
    super(lineno, charno);
    this.expr = expr;
  }

  @Override
  public void assemble(CodeWriter cw) throws AssemblerException {
    expr.assemble(cw);
    // SendExpr always reports INT, so popRetVal emits a popInt here.
    popRetVal(cw, expr, "Discard result of send expression");
  }

  @Override
  public String toString() {
    return "(SEND " + expr + ")";
  }

  @Override
  public long initAddr(long startAddr) {
    return expr.initAddr(startAddr);
  }

  @Override
  public long localVarSize() {
    return expr.localVarSize();
  }

}
