package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * This represents a unary expression (e.g. ++x, x++).
 *
 */
public class UnaryExpr extends Expr {

  /**
   * PRE and POST forms differ only in whether the operand's value before or after the change is
   * the result.
   */
  public static enum UnaryExprType { PRE_INC, POST_INC, PRE_DEC, POST_DEC, NEGATE, POSITIVE, NOT };

  private UnaryExprType type = null;
  private Expr expr = null;

  /**
   * type and expr must not be null; toString, initAddr and localVarSize use expr directly.
   */
  public UnaryExpr(UnaryExprType type, Expr expr, int lineno, int charno) {
    super(lineno, charno);
    this.type = type;
    this.expr = expr;
  }

  @Override
  public DataType retType(CodeWriter writer) throws AssemblerException {
    throw new Error("Unresolved compilation problem: \n\tThe type UnaryExpr must implement the inherited abstract method Expr.retType(CodeWriter)\n");
  }

  @Override
  public int retSize(CodeWriter writer) throws AssemblerException {
    throw new Error("Unresolved compilation problem: \n\tThe type UnaryExpr must implement the inherited abstract method Expr.retSize(CodeWriter)\n");
  }

  public int retHeapSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retHeapSize(CodeWriter) of type UnaryExpr must override a superclass method\n\tThe method retHeapSize(CodeWriter) is undefined for the type Expr\n");
  }

  @Override
  public long initAddr(long startAddr) {
    // No address of its own; the operand's placement is returned unchanged.
    return expr.initAddr(startAddr);
  }

  public int retStackSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retStackSize(CodeWriter) of type UnaryExpr must override a superclass method\n\tThe method stackSize() is undefined for the type DataType\n");
  }

  public void assemble(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tType cannot be resolved to a type\n\tISA.pop4 cannot be resolved\n");
  }

  @Override
  public String toString() {
    return "(UnaryExpr: " + type + " " + expr + ")";
  }

  @Override
  public long localVarSize() {
    // Adds no frame space beyond the operand.
    return expr.localVarSize();
  }

}
