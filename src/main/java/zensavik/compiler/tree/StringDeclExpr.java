package zensavik.compiler.tree;

import zensavik.ZensavikConstants;
import zensavik.service.tree.DataType;

/**
 * This represents a string variable declaration
 * 
 *
 */
public class StringDeclExpr extends VarDeclExpr {
  /**
   * The number of bytes the variable takes up.
   */
	private int size;

  /**
   * A parameter holds the address of the string that it is passed, not the string.
   */
  private boolean param = false;

  public StringDeclExpr(String name, DataType type, int lineno, int charno) {
    // No initial value, so assemble only declares the variable.
    this(name, type, null, lineno, charno);
  }

  public StringDeclExpr(String name, DataType type, Expr initVal, int lineno, int charno) {
    super(name, type, initVal, lineno, charno);
    this.size = ZensavikConstants.STRING_VAR_SIZE;
  }

  /**
   * Makes this declaration a parameter, whose slot takes the 4-byte address that it is passed.
   */
  public void setParam() {
    param = true;
    size = DataType.STRING.stackSize();
  }

  public boolean isParam() {
    return param;
  }

  @Override
  public long localVarSize() {
    return size;
  }

  public void assemble(CodeWriter cw) throws AssemblerException {
    // Declare the variable.
   cw.addLocalVar(this, lineno, charno);

    // Set the variable to initval if an initval exists.
    Expr initValExpr = initVal();
    if (initValExpr != null) {
      DataType initType = initValExpr.retType(cw);
      if (initType != DataType.STRING) {
        throw new AssemblerException("Type mismatch, got " + initType + ", expected " + DataType.STRING,
                                     lineno,
                                     charno);
      }
      // Runs only after addLocalVar, so the name is already declared when the VarRef is built.
      initVar(cw, new VarRef(name(), lineno, charno), initValExpr);
    }
  }

}
