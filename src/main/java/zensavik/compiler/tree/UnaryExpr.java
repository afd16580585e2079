/*
 * Compiles negation, unary plus, logical not and the four increment and decrement forms over INT
 * or FLOAT operands. retType checks the operand and picks the result type. assemble then uses that
 * type to choose between int and float opcodes. The ++ and -- forms read and write the operand
 * through its VarRef and store the new value with AssignmentExpr.saveResults.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * This represents a unary expression (e.g. ++x, x++).
 *
 */
public class UnaryExpr extends Expr {

  public static enum UnaryExprType { PRE_INC, POST_INC, PRE_DEC, POST_DEC, NEGATE, POSITIVE, NOT };

  private UnaryExprType type = null;
  private Expr expr = null;

  public UnaryExpr(UnaryExprType type, Expr expr, int lineno, int charno) {
    super(lineno, charno);
    this.type = type;
    this.expr = expr;
  }

  @Override
  public DataType retType(CodeWriter writer) throws AssemblerException {
    DataType t = expr.retType(writer);
    // STRING, VOID and every other type are rejected here. Because assemble calls retType first,
    // it never sees such an operand.
    if (t != DataType.INT && t != DataType.FLOAT) {
      throw new AssemblerException("Type mismatch in " + type + ": " + t, lineno, charno);
    }
    // NOT leaves the condition code, an INT.
    return type == UnaryExprType.NOT ? DataType.INT : t;
  }

  @Override
  public int retSize(CodeWriter writer) throws AssemblerException {
    return retType(writer).stackSize();
  }

  public int retHeapSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retHeapSize(CodeWriter) of type UnaryExpr must override a superclass method\n\tThe method retHeapSize(CodeWriter) is undefined for the type Expr\n");
  }

  @Override
  public long initAddr(long startAddr) {
    return expr.initAddr(startAddr);
  }

  public int retStackSize(CodeWriter cw) throws AssemblerException {
    throw new Error("Unresolved compilation problems: \n\tThe method retStackSize(CodeWriter) of type UnaryExpr must override a superclass method\n\tThe method stackSize() is undefined for the type DataType\n");
  }

  /**
   * ++ and -- read the variable, change the value and store it back; the prefix forms leave the
   * new value, the postfix forms the old one.
   */
  public void assemble(CodeWriter cw) throws AssemblerException {
    // For NOT this is always true, since retType gives INT. NOT therefore picks its opcode from
    // the operand's own type instead.
    boolean isInt = retType(cw) == DataType.INT;
    switch (type) {
    case NEGATE:
      expr.assemble(cw);
      cw.add(new Instruction(isInt ? ISA.negInt : ISA.negFloat, lineno, charno));
      break;
    case POSITIVE:
      expr.assemble(cw);
      // Unary plus emits only the operand's code.
      break;
    case NOT:
      expr.assemble(cw);
      cw.add(new Instruction(expr.retType(cw) == DataType.INT ? ISA.notInt_c : ISA.notFloat_c, lineno, charno));
      // cond leaves the condition code set by the not opcode as the INT result.
      cw.add(new Instruction(ISA.cond, lineno, charno));
      break;
    default:
      // Increment and decrement need an operand that is a ConstExpr wrapping a VarRef. Any other
      // operand makes these casts throw ClassCastException.
      VarRef var = (VarRef) ((ConstExpr) expr).var();
      boolean inc = type == UnaryExprType.PRE_INC || type == UnaryExprType.POST_INC;
      boolean post = type == UnaryExprType.POST_INC || type == UnaryExprType.POST_DEC;
      var.assemble(cw, Var.AssembleType.GET);
      if (post) {
        // For x++ with x equal to 5: the two reads push 5 and 5, and incInt turns the top one into
        // 6. saveResults stores 6 into x, and the first 5 remains as the result.
        var.assemble(cw, Var.AssembleType.GET);
      }
      // The opcode is chosen from the direction and the type. For example, POST_DEC on a FLOAT
      // gives decFloat.
      ISA op = inc ? (isInt ? ISA.incInt : ISA.incFloat) : (isInt ? ISA.decInt : ISA.decFloat);
      cw.add(new Instruction(op, lineno, charno));
      AssignmentExpr.saveResults(cw, var, lineno, charno);
      if (!post) {
        // Prefix forms read the variable again after the store, so ++x with x equal to 5 yields 6.
        var.assemble(cw, Var.AssembleType.GET);
      }
    }
  }

  @Override
  public String toString() {
    return "(UnaryExpr: " + type + " " + expr + ")";
  }

  @Override
  public long localVarSize() {
    return expr.localVarSize();
  }

}
