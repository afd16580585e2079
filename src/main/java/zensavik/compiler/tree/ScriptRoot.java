package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Vector;

import zensavik.service.tree.DataType;
import zensavik.service.tree.ServiceSpecNameTable;

/**
 * This is the root node of a script
 *
 */
public class ScriptRoot {

  /**
   * The list of services used in the program
   */
  private Vector<ServiceDecl> services = new Vector<ServiceDecl>();

  /**
   * The list of rxn definitions used in the program
   */
  private Vector<RxnDecl> rxns = new Vector<RxnDecl>();

  /**
   * The list of global variables
   */
  private Vector<VarDeclExpr> globals = new Vector<VarDeclExpr>();

  /**
   * The list of methods
   */
  private Vector<MethodDecl> methods = new Vector<MethodDecl>();

  public ScriptRoot() {
  }

  /**
   * Adds a service declaration to the program.
   */
  public void addService(ServiceDecl sd) {
    services.add(sd);
  }

  /**
   * Adds a reaction declaration to the program.
   */
  public void addRxn(RxnDecl rd) {
    rxns.add(rd);
  }

  /**
   * Adds a vector of global variable declarations to the program
   */
  public void addGlobal(Vector<VarDeclExpr> globals) {
    this.globals.addAll(globals);
  }

  /**
   * Adds a method declaration to the program
   */
  public void addMethod(MethodDecl md, int lineno, int charno) throws AssemblerException {
    // Duplicates are not rejected; getMethod returns the first one added that matches.
    methods.add(md);
  }
  
  public void getMethod(String name, int lineno, int charno) {
  }
  
  /**
   * Return the method with the given name and parameter types; throws if none exists.
   */
  public MethodDecl getMethod(String name, Vector<DataType> pTypes, int lineno, int charno) throws AssemblerException {
    // The name alone is not enough: methods sharing a name are told apart by parameter types, and
    // the first match in list order wins.
    Enumeration<MethodDecl> e = methods.elements();
    while (e.hasMoreElements()) {
      MethodDecl m = e.nextElement();
      if (m.name().equals(name)) {
        if (paramsMatch(m, pTypes)) {
          return m;
        }
      }
    }
    // Also thrown when the name exists but no parameter list matches.
    throw new AssemblerException("Unknown method \"" + name + "\"", lineno, charno);
  }
  
  private boolean paramsMatch(MethodDecl m, Vector<DataType> pTypes) {
    return m.paramsMatch(pTypes);
  }
  
  /**
   * Sorts the method vector so that main is at the top.
   */
  private void sortMethods() throws AssemblerException {
    // Only the first main is moved to the front and the rest keep their order, e.g. [a, main, b]
    // becomes [main, a, b].
    boolean found = false;
    
    for (int i = 0; !found && i < methods.size(); i++) {
      MethodDecl cMeth = methods.get(i);
      if (cMeth.name().equals("main")) {
        found = true;
        if (i != 0) {
          methods.remove(i);
          methods.add(0, cMeth);
        }
      }
    }
    
    // Ensure there is a main method
    if (!found) {
      // A missing method has no source position, so -1, -1 is passed.
      throw new AssemblerException("No main method!", -1, -1);
    }
  }

  /**
   * The services declared by the program.
   */
  public Vector<ServiceDecl> getServices() {
    return services;
  }

  /**
   * Assembles the methods, main first, after giving each service its handle and each method's
   * variables their addresses.
   */
  public CodeWriter assemble() throws AssemblerException {
    sortMethods();
    Enumeration<ServiceDecl> e1 = services.elements();
    while (e1.hasMoreElements()) {
      ServiceDecl sd = e1.nextElement();
      sd.setHandle(ServiceSpecNameTable.getTable().get(sd.name()));
    }
    CodeWriter cw = new CodeWriter();
    cw.setRoot(this);
    Enumeration<MethodDecl> e2 = methods.elements();
    while (e2.hasMoreElements()) {
      e2.nextElement().initAddr();
    }
    e2 = methods.elements();
    while (e2.hasMoreElements()) {
      e2.nextElement().assemble(cw);
    }
    return cw;
  }

  @Override
  public String toString() {
    StringBuffer s = new StringBuffer();
    // Parts are listed as services, reactions, globals, then methods.
    s.append("(ScriptRoot ");
    Enumeration<ServiceDecl> e1 = services.elements();
    while (e1.hasMoreElements()) {
      s.append(e1.nextElement());
      if (e1.hasMoreElements()) {
        s.append(" ");
      }
    }
    Enumeration<RxnDecl> e2 = rxns.elements();
    while (e2.hasMoreElements()) {
      s.append(e2.nextElement());
      if (e2.hasMoreElements()) {
        s.append(" ");
      }
    }
    Enumeration<VarDeclExpr> e3 = globals.elements();
    while (e3.hasMoreElements()) {
      s.append(e3.nextElement());
      if (e3.hasMoreElements()) {
        s.append(" ");
      }
    }
    Enumeration<MethodDecl> e4 = methods.elements();
    while (e4.hasMoreElements()) {
      s.append(e4.nextElement());
      if (e4.hasMoreElements()) {
        s.append(" ");
      }
    }
    s.append(")");
    return s.toString();
  }

}
