package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

import zensavik.service.tree.DataType;

/**
 * This represents a method declaration
 *
 */
public class MethodDecl implements Assembler {

  /**
   * Return type
   */
  private DataType retType = null;

  /**
   * Name
   */
  private String name = null;

  /**
   * Parameter declarations
   */
  private Vector<VarDeclExpr> params = null;

  /**
   * Statements that belong to the method
   */
  private Vector<Statement> stmnts = null;

  /**
   * Line number at which this declaration begins
   */
  private int lineno = -1;

  /**
   * Character number at which this declaration begins
   */
  private int charno = -1;

  /**
   * Parameter and statement vectors are kept as passed and must not be null, since frameSize,
   * initAddr, assemble and toString enumerate them. A string parameter is marked as one, since its
   * slot holds the address of the string that it is passed.
   */
  public MethodDecl(DataType retType, String name, Vector<VarDeclExpr> params, Vector<Statement> stmnts, int lineno, int charno) {
    this.retType = retType;
    this.name = name;
    this.params = params;
    for (VarDeclExpr p : params) {
      if (p instanceof StringDeclExpr) {
        ((StringDeclExpr) p).setParam();
      }
    }
    this.stmnts = stmnts;
    this.lineno = lineno;
    this.charno = charno;
  }

  /**
   * Returns the declared return type
   */
  public DataType retType() {
    return retType;
  }

  /**
   * Returns the size of local variables that belong to this method.
   */
  public long frameSize() {
    // Frame size is the sum of parameter and statement local sizes, e.g. two 4-byte parameters and
    // a body declaring one 8-byte local give 16.
    long result = 0;
    Enumeration<VarDeclExpr> pv = params.elements();
    while (pv.hasMoreElements()) {
      result += pv.nextElement().localVarSize();
    }
    Enumeration<Statement> se = stmnts.elements();
    while (se.hasMoreElements()) {
      result += se.nextElement().localVarSize();
    }
    return result;
  }

  /**
   * Initialize the start addresses of parameter declarations and statements
   */
  public void initAddr() {
    // Addresses are threaded in declaration order: each initAddr gets the first free address and
    // returns the next. Parameters start at 0 and statements follow, so a single 4-byte parameter
    // leaves 4 for the first statement.
    long currAddr = 0;

    // Set the start addresses of parameter declarations
    Enumeration<VarDeclExpr> e1 = params.elements();
    while (e1.hasMoreElements()) {
      VarDeclExpr vde = e1.nextElement();
      currAddr = vde.initAddr(currAddr);
    }

    // Set the start addresses of statements
    Enumeration<Statement> e2 = stmnts.elements();
    while (e2.hasMoreElements()) {
      Statement stmt = e2.nextElement();
      currAddr = stmt.initAddr(currAddr);
    }
  }

  /**
   * Frame and method are pushed before anything is emitted and popped only after the closing
   * instruction, so every instruction of the body is produced while this method is current.
   */
  public void assemble(CodeWriter cw) throws AssemblerException {
    // Create a new local stack frame.
    cw.newFrame();

    // Set the current method being assembled.
    cw.pushMethod(this);

    // Insert parameter declarations into the local stack frame.
    Enumeration<VarDeclExpr> e1 = params.elements();
    // Parameters are registered before any statement, in declaration order, and carry the method's
    // own position rather than their own.
    while (e1.hasMoreElements()) {
      cw.addLocalVar(e1.nextElement(), lineno, charno);
    }

    // Insert a noop with the method's label (its name and parameter types).
    cw.add(new Instruction(ISA.noop, lineno, charno).setComment("Beginning of method " + name).setLabel(label()));

    // Now assemble the statements.
    Enumeration<Statement> e2 = stmnts.elements();
    while (e2.hasMoreElements()) {
      Statement stmt = e2.nextElement();
      stmt.assemble(cw);
    }

    // Add a method return or halt instruction.
    if (name.equals("main")) {
      // For main the initial stack pointer is set to its whole frame size and the script halts
      // instead of returning.
      cw.setInitSP(frameSize());
      cw.add(new Instruction(ISA.halt, lineno, charno).setComment("End of script"));
    }
    else {
      // Other methods return with the size of the declared return type as parameter.
      cw.add(new Instruction(ISA.ret, lineno, charno).setParam(retType.stackSize()).setComment("Return to calling function."));
    }

    // Delete the stack frame.
    cw.deleteFrame();
    // Teardown mirrors setup: the frame goes first, then the method.
    cw.popMethod();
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
   * Return the number of parameters.
   */
  public int numParams() {
    return params.size();
  }

  @Override
  public boolean equals(Object o) {
    // Equal when name and parameter types match; return type and body are ignored.
    if (o instanceof MethodDecl) {
      MethodDecl md = (MethodDecl) o;
      if (md.name().equals(name) && paramsMatch(md.getParamTypes())) {
        return true;
      }
    }
    else {
      return false;
    }
    return false;
  }

  /**
   * Checks to see if the parameters typed equal this MethodDecl's
   */
  public boolean paramsMatch(Vector<DataType> p) {
    // A different parameter count never matches, even when one list is a prefix of the other.
    if (p.size() == numParams()) {
      for (int i = 0; i < p.size(); i++) {
        // Compared with ==, so each must be the very same DataType object.
        if (p.get(i) != params.get(i).type()) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public Vector<DataType> getParamTypes() {
    // A new vector each call; changing it leaves the parameters untouched.
    Vector<DataType> result = new Vector<DataType>();
    for (int i = 0; i < numParams(); i++) {
      result.add(params.get(i).type());
    }
    return result;
  }

  public String name() {
    return name;
  }

  /**
   * The method's label: its name, then its parameter types, so that overloads are told apart.
   */
  public String label() {
    StringBuffer sb = new StringBuffer(name);
    for (DataType t : getParamTypes()) {
      sb.append('@').append(t);
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    StringBuffer paramString = new StringBuffer();
    paramString.append("(Parameters ");
    Enumeration<VarDeclExpr> pe = params.elements();
    while (pe.hasMoreElements()) {
      paramString.append(pe.nextElement());
      if (pe.hasMoreElements()) {
        paramString.append(" ");
      }
    }
    paramString.append(")");
    StringBuffer statementString = new StringBuffer();
    statementString.append("(Body ");
    Enumeration<Statement> se = stmnts.elements();
    while (se.hasMoreElements()) {
      statementString.append(se.nextElement());
      if (se.hasMoreElements()) {
        statementString.append(" ");
      }
    }
    statementString.append(")");
    return "(Method " + name + " " + retType + " " + paramString + " " + statementString + ")";
  }

}
