/*
 * Compiles a method call in one of two ways: a name found in the table of built-ins becomes its
 * arguments followed by a single opcode, while any other name is resolved through the script root
 * by name and argument types and becomes a frame-size push, a label push and a call instruction.
 * retType follows the same split, giving the built-in's declared return type or the resolved
 * MethodDecl's. The built-in table is filled in the constructor, so it is ready before any
 * assemble or retType call.
 */
package zensavik.compiler.tree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import zensavik.service.tree.DataType;

/**
 * A method call expression. At a minimum this expr has a method
 * name. This expr type may also have an array expr that represents
 * the list of parameters to the method call.
 */
public class CallExpr extends Expr {
    private String methodName;
    private Vector<Expr> params;  
    /**
     * Rebuilt for every CallExpr in the constructor and keyed by the exact source name, so lookups
     * are case-sensitive.
     */
    private Hashtable<String,SysMethod> sysMethodTable = new Hashtable<String,SysMethod>();
    
    /**
     * One built-in: the opcode emitted, the exact argument types in order, and the type the call
     * yields (VOID for those that yield nothing).
     */
    private class SysMethod {
        ISA op;
        Vector<DataType> inputParams;
        DataType retVal;
        
        public SysMethod(ISA op, Vector<DataType> inputParams, DataType retVal) {
            this.op = op;
            this.inputParams = inputParams;
            this.retVal = retVal;
        }
    }
    
    public CallExpr(String methodName, Vector<Expr> params,
            int lineno, int charno) {
        super(lineno, charno);
        this.methodName = methodName;
        this.params = params;

        // System methods mapped directly to opcodes
        Vector<DataType> noparam = new Vector<DataType>();
        // These two type lists are shared by every entry that takes no argument or a single INT
        // argument.
        Vector<DataType> intparam = new Vector<DataType>();
        intparam.add(DataType.INT);
        
        sysMethodTable.put("sleep", new SysMethod(ISA.sleep, intparam, DataType.INT));
        sysMethodTable.put("exit", new SysMethod(ISA.halt, noparam, DataType.VOID));
        sysMethodTable.put("address", new SysMethod(ISA.addr, noparam, DataType.INT));
        sysMethodTable.put("id", new SysMethod(ISA.id, noparam, DataType.INT));
        sysMethodTable.put("rand", new SysMethod(ISA.rand, noparam, DataType.INT));
        sysMethodTable.put("numNbrs", new SysMethod(ISA.numnbrs, noparam, DataType.INT));
        sysMethodTable.put("randNbr", new SysMethod(ISA.randnbr_c, noparam, DataType.INT));
        sysMethodTable.put("getNbr", new SysMethod(ISA.getnbr_c, intparam, DataType.INT));
        sysMethodTable.put("isNbr", new SysMethod(ISA.isnbr_c, intparam, DataType.VOID));
        sysMethodTable.put("strongMove", new SysMethod(ISA.smove, intparam, DataType.VOID));
        sysMethodTable.put("weakMove", new SysMethod(ISA.wmove, intparam, DataType.VOID));
        sysMethodTable.put("strongClone", new SysMethod(ISA.sclone, intparam, DataType.VOID));
        sysMethodTable.put("weakClone", new SysMethod(ISA.wclone, intparam, DataType.VOID));
        sysMethodTable.put("toggleLED", new SysMethod(ISA.toggleled, intparam, DataType.VOID));
        sysMethodTable.put("putLED", new SysMethod(ISA.putled, intparam, DataType.INT));
    }
    
    /**
     * A built-in: its arguments, then its opcode. A script's method: the arguments, its frame
     * size, its address, then call with the arguments' byte count.
     */
    public void assemble(CodeWriter cw) throws AssemblerException {
        // Built-ins are checked first, so a script method with a built-in's name, e.g. sleep, is
        // never reached from a call.
        SysMethod sm = sysMethodTable.get(methodName);
        if (sm != null) {
            // Built-ins get no frame-size push, label or call instruction; their opcode follows
            // the pushed arguments directly.
            assembleParams(cw, sm.inputParams);
            cw.add(new Instruction(sm.op, lineno, charno).setComment("Call " + methodName));
            return;
        }
        // Resolving before the arguments are assembled means an unknown name or signature fails
        // before any argument code is emitted.
        MethodDecl md = method(cw);
        long numBytes = assembleAll(cw, params);
        // The callee's frame size is pushed, then its entry label, which expandLabelRefs later
        // replaces with that instruction's address; call carries the value assembleAll returned
        // for the arguments.
        cw.add(new Instruction(ISA.pushIntConst, lineno, charno).setParam(md.frameSize())
               .setComment("Frame size of " + methodName));
        cw.add(new Instruction(ISA.pushIntConst, lineno, charno).setLabelParam(md.label()));
        cw.add(new Instruction(ISA.call, lineno, charno).setParam(numBytes).setComment("Call " + methodName));
    }
    
    /**
     * Assembles the arguments of a built-in, checked against the types it takes.
     */
    private void assembleParams(CodeWriter cw, Vector<DataType> inputParams) throws AssemblerException {
        // Arity is checked before any argument is assembled; e.g. sleep() with no arguments fails
        // with "sleep takes 1 arguments, got 0".
        if (params.size() != inputParams.size()) {
            throw new AssemblerException(methodName + " takes " + inputParams.size() + " arguments, got "
                                         + params.size(), lineno, charno);
        }
        for (int i = 0; i < params.size(); i++) {
            DataType t = params.get(i).retType(cw);
            // Types must match exactly, with no int/float conversion: sleep with a FLOAT argument
            // is rejected, whereas an assignment would insert a CastExpr.
            if (t != inputParams.get(i)) {
                throw new AssemblerException("Type mismatch in argument " + (i + 1) + " of " + methodName
                                             + ", got " + t + ", expected " + inputParams.get(i), lineno, charno);
            }
            params.get(i).assemble(cw);
        }
    }

    /**
     * The script's method that this call names, found by the types of its arguments.
     */
    private MethodDecl method(CodeWriter cw) throws AssemblerException {
        // Each call to this method re-evaluates every argument's retType, so assemble and retType
        // each repeat the lookup.
        Vector<DataType> types = new Vector<DataType>();
        Enumeration<Expr> e = params.elements();
        while (e.hasMoreElements()) {
            types.add(e.nextElement().retType(cw));
        }
        return cw.getRoot().getMethod(methodName, types, lineno, charno);
    }
    
    public String toString() {
        StringBuffer pList = new StringBuffer();
        Enumeration e = params.elements();
        while (e.hasMoreElements()) {
            pList.append(e.nextElement());
            if(e.hasMoreElements()) pList.append(", ");
        }
        return new StringBuilder("(CallExpr: ")
            .append(methodName)
            .append("(")
            .append(pList)
            .append("))")
            .toString();
    }
    
	@Override
	public long initAddr(long startAddr) {
		Expr s;
		// Arguments take addresses left to right, each starting where the previous one ended.
		Enumeration<Expr> e = params.elements();
		while (e.hasMoreElements())
		{
			s = e.nextElement();
			startAddr = s.initAddr(startAddr);
		}
		return startAddr;
	}

	/**
	 * Returns the size of the parameters that will be allocated in the stack
	 * when this method is invoked
	 */
	@Override
	public long localVarSize() {
		// Only the arguments' own localVarSize values are added; the callee's frame size is not
		// part of this total.
		long result = 0;
		
		Expr e;
		Enumeration<Expr> pv = params.elements();
		
		while (pv.hasMoreElements())
		{
			e = pv.nextElement();
		    result += e.localVarSize();
		}		
		
		return result;
	}

	@Override
	public int retSize(CodeWriter cw) throws AssemblerException {
		return retType(cw).stackSize();
	}

	@Override
	public DataType retType(CodeWriter cw) throws AssemblerException {
		// Built-in return types come from the table without consulting the root, so e.g. rand() is
		// INT even when no ScriptRoot is set.
		SysMethod sm = sysMethodTable.get(methodName);
		if (sm != null) {
			return sm.retVal;
		}
		return method(cw).retType();
	}
}
