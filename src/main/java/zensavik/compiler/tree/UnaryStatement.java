/*
 * Runs a unary expression, such as x++, for its side effect and then discards the value it leaves.
 */
package zensavik.compiler.tree;

/**
 * This represents a unary expression statement.
 *
 */
public class UnaryStatement extends Statement {

  private UnaryExpr expr = null;

  public UnaryStatement(UnaryExpr expr, int lineno, int charno) {
    super(lineno, charno);
    this.expr = expr;
  }

  @Override
  public void assemble(CodeWriter cw) throws AssemblerException {
    expr.assemble(cw);
    // The value is INT or FLOAT, so popRetVal emits popInt or popFlt. Without it, each such
    // statement would leave a value on the stack.
    popRetVal(cw, expr, "Discard result of unary expression");
  }

  @Override
  public String toString() {
    return "(UnaryStatement: " + expr + ")";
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
