package zensavik.compiler.tree;

/**
 * This represents a return statement
 *
 */
public class ReturnStatement extends Statement {

  private Expr retExpr = null;

  public ReturnStatement(Expr retExpr, int lineno, int charno) {
    super(lineno, charno);
    this.retExpr = retExpr;
  }

  /**
   * A bare return; retExpr stays null, which initAddr and localVarSize treat as taking no space.
   */
  public ReturnStatement(int lineno, int charno) {
    this(null, lineno, charno);
  }

  @Override
  public void assemble(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method returnType() is undefined for the type MethodDecl\n\tThe method returnType() is undefined for the type MethodDecl\n\tThe method retStackSize(CodeWriter) is undefined for the type Expr\n\tThe method returnType() is undefined for the type MethodDecl\n\tType cannot be resolved\n\tThe method returnType() is undefined for the type MethodDecl\n\tThe method setParam4(int) is undefined for the type Instruction\n");
  }

  @Override
  public String toString() {
    return "(RETURN " + retExpr + ")";
  }

  @Override
  public long initAddr(long startAddr) {
    // A bare return has no expression to place.
    if (retExpr == null) {
      return startAddr;
    }
    return retExpr.initAddr(startAddr);
  }

  @Override
  public long localVarSize() {
    // A bare return reserves no frame space.
    if (retExpr == null) {
      return 0;
    }
    return retExpr.localVarSize();
  }

}
