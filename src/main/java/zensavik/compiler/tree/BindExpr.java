package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * A bind expression. This expr type is a service bind operation.
 * Bind operations have two params: the byte code semantics expr
 * and an expr giving the number of hops.
 *
 */
public class BindExpr extends Expr {
    private Expr semantics;
    private Expr hops;
    private String servSpecName;
    
    /**
     * Neither semantics nor hops is checked. A null in either one fails later in initAddr or
     * localVarSize.
     */
    public BindExpr(String servSpecName, Expr semantics, 
            Expr hops, int lineno, int charno) {
        super(lineno, charno);
        this.servSpecName = servSpecName;
        this.semantics = semantics;
        this.hops = hops;
    }
    
    /**
     * The semantics, the hops, then bind with the service's handle, which leaves an INT status.
     */
    public void assemble(CodeWriter cw) throws AssemblerException {
        ServiceDecl sd = cw.getServiceDecl(servSpecName);
        if (sd == null) {
            throw new AssemblerException("Undeclared service \"" + servSpecName + "\"", lineno, charno);
        }
        semantics.assemble(cw);
        hops.assemble(cw);
        cw.add(new Instruction(ISA.bind, lineno, charno).setParam2(sd.handle()).setComment("Bind " + servSpecName));
    }

    public String toString() {
        return new StringBuilder("(BindExpr: ")
            .append(servSpecName)
            .append(", ")
            .append(semantics)
            .append(", ")
            .append(hops)
            .append(")")
            .toString();
    }

	@Override
	public long initAddr(long startAddr) {
		// Hops is allocated before semantics, which is the reverse of the constructor and toString
		// order. Reordering these lines moves the addresses of both subexpressions.
		startAddr = this.hops.initAddr(startAddr);
		startAddr = this.semantics.initAddr(startAddr);
		return startAddr;
	}
	

	public int retHeapSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tThe method retHeapSize(CodeWriter) of type BindExpr must override a superclass method\n");
	}
	
	public int retStackSize(CodeWriter cw) throws AssemblerException {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tThe method retStackSize(CodeWriter) of type BindExpr must override a superclass method\n");
	}

	@Override
	public long localVarSize() {
		// The locals of both arguments are summed, matching the back-to-back layout in initAddr.
		return semantics.localVarSize() + hops.localVarSize();
	}

	@Override
	public int retSize(CodeWriter writer) throws AssemblerException {
		return retType(writer).stackSize();
	}

	@Override
	public DataType retType(CodeWriter writer) throws AssemblerException {
		return DataType.INT;
	}
}
