/*
 * Models a variable declaration as an expression node that stores a name, a type, an optional
 * initial value and a stack address. Its address is assigned by initAddr during layout and read
 * back by address() when code is assembled. The declaration itself leaves no value. Subclasses use
 * initVar to emit the initial assignment.
 */
package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

public abstract class VarDeclExpr extends Expr {

    //
    // Data Members
    //
    private String name;
    private DataType type;
    private Expr initVal = null;
    /**
     * Holds the start address set by initAddr; address() refuses to return it while it is
     * negative.
     */
    private long address;


    //
    // Constructor
    //
    public VarDeclExpr(String name, DataType type, int lineno, int charno) {
        this(name, type, null, lineno, charno);

    }
    public VarDeclExpr(String name, DataType type,
                       Expr initVal, int lineno, int charno) {
        super(lineno, charno);
        this.name = name;
        this.type = type;
        this.initVal = initVal;
    }

    public String name() {
        return this.name;
    }

    public DataType type() {
        return this.type;
    }

    public Expr initVal() {
        return this.initVal;
    }

    public long address() throws AssemblerException {
        if (address < 0)
            throw new AssemblerException("Address of \"" + name + "\" not set.",
                                         lineno, charno);
        else
            return address;
    }

    public DataType retType(CodeWriter cw) throws AssemblerException{
        return DataType.VOID;
    }

    public int retSize(CodeWriter cw) throws AssemblerException{
        return 0;
    }

    /**
     * Records startAddr as this variable's slot and returns the first address after it; for
     * example, startAddr 8 with localVarSize() 4 gives address 8 and returns 12.
     */
    public long initAddr(long startAddr) {
        address = startAddr;
        return address + localVarSize();
    }

    /**
     * Wraps ref = initValExpr in an assignment statement, so initialization emits the same code as
     * an explicit assignment at the declaration's position.
     */
    protected void initVar(CodeWriter cw, VarRef ref, Expr initValExpr)
        throws AssemblerException {

        new AssignmentStatement(new AssignmentExpr(ref, initValExpr, lineno, charno), lineno, charno)
            .assemble(cw);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("(VarDeclExpr " + type + " " + name);
        // The initial value is appended directly after the name, with no separating space.
        if (initVal != null)
            sb.append(initVal.toString());
        sb.append(")");
        return sb.toString();
    }
}
