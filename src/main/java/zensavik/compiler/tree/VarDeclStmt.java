package zensavik.compiler.tree;

/**
 * Statement wrapper that passes assembly, layout and sizing on to the wrapped declaration.
 */
public class VarDeclStmt extends Statement {
    private VarDeclExpr e;

    public VarDeclStmt(VarDeclExpr expr, int lineno, int charno) {
        super(lineno, charno);
        e = expr;
    }

    public void assemble(CodeWriter cw) throws AssemblerException {
        e.assemble(cw);
    }

    public String toString() {
        return "(VarDeclStatement: " + e + ")";
    }

    /**
     * Addresses and sizes come entirely from the declaration, so this statement adds no space of
     * its own.
     */
    public long initAddr(long startAddr) {
        return e.initAddr(startAddr);
    }

    public long localVarSize() {
        return e.localVarSize();
    }

}
