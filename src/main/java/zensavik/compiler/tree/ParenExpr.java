/*
 * Wraps one inner expression and passes its type, size, address layout, local-variable size and
 * code generation straight through to it. It emits no instruction of its own, because the grouping
 * is already fixed by the tree's shape.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * This class represents an expression contained in parentheses.
 *
 */
public class ParenExpr extends Expr {

  private Expr expr = null;

  public ParenExpr(Expr expr, int lineno, int charno) {
    super(lineno, charno);
    this.expr = expr;
  }

  @Override
  public DataType retType(CodeWriter writer) throws AssemblerException {
    return expr.retType(writer);
  }

  @Override
  public int retSize(CodeWriter writer) throws AssemblerException {
    return expr.retSize(writer);
  }

  public int retHeapSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retHeapSize(CodeWriter) of type ParenExpr must override a superclass method\n\tThe method retHeapSize(CodeWriter) is undefined for the type Expr\n");
  }

  public void assemble(CodeWriter cw) throws AssemblerException {
    // Only the inner expression's code is emitted. Evaluation order is set by where this node sits
    // in the tree, not by any extra instruction.
    expr.assemble(cw);
  }

  @Override
  public String toString() {
    return "(ParenExpr " + expr.toString() + ")";
  }

  @Override
  public long initAddr(long startAddr) {
    // This returns the inner expression's end address unchanged, so a parent that threads
    // addresses through its children sees no gap for the parentheses.
    return expr.initAddr(startAddr);
  }

  public int retStackSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retStackSize(CodeWriter) of type ParenExpr must override a superclass method\n\tThe method retStackSize(CodeWriter) is undefined for the type Expr\n");
  }

  @Override
  public long localVarSize() {
    return expr.localVarSize();
  }

}
