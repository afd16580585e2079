package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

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
  /**
   * The value, converted to the method's return type, then ret with that type's size; in main,
   * halt.
   */
  public void assemble(CodeWriter cw) throws AssemblerException {
    MethodDecl md = cw.peekMethod();
    if (retExpr != null) {
      DataType t = retExpr.retType(cw);
      if (t != md.retType() && (t.isInt() || t.isFloat()) && (md.retType().isInt() || md.retType().isFloat())) {
        new CastExpr(retExpr, md.retType()).assemble(cw);
      }
      else {
        retExpr.assemble(cw);
      }
    }
    if (md.name().equals("main")) {
      cw.add(new Instruction(ISA.halt, lineno, charno).setComment("End of script"));
    }
    else {
      cw.add(new Instruction(ISA.ret, lineno, charno).setParam(md.retType().stackSize()));
    }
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
