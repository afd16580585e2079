package zensavik.compiler.tree;

/**
 * Lets a variable declaration stand as a statement, passing assembly, address layout and local
 * size straight to the wrapped declaration.
 */
public class VarDeclStmt extends Statement {
    private VarDeclExpr expr;

    public VarDeclStmt(VarDeclExpr expr, int lineno, int charno) {
        super(lineno, charno);
        this.expr = expr;
    }

    public void assemble(CodeWriter cw) throws AssemblerException {
        expr.assemble(cw);
    }

    public String toString() {
        return "(VarDeclStatement: " + expr + ")";
    }

    public long initAddr(long startAddr) {
        return expr.initAddr(startAddr);
    }

    public long localVarSize() {
        return expr.localVarSize();
    }

}
