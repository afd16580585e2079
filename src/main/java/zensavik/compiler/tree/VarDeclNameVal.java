/*
 * Holds one declared name, its optional initial value (null when absent) and its source line and
 * char. Callers read these back through the accessors.
 */
package zensavik.compiler.tree;

public class VarDeclNameVal {

    //
    // Data Members
    //
    private int lineno, charno;
    private Expr initVal = null;
    private String name;


    //
    // Constructor
    //

    public VarDeclNameVal(String name, int lineno, int charno) {
        this(name, null, lineno, charno);
    }
    public VarDeclNameVal(String name, Expr initVal, int lineno, int charno) {
        this.name = name;
        this.initVal = initVal;
        this.lineno = lineno;
        this.charno = charno;
    }

    public String name() {
        return this.name;
    }

    public Expr initVal() {
        return this.initVal;
    }

    public int lineno() {
        return this.lineno;
    }

    public int charno() {
        return this.charno;
    }
}
