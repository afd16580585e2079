package zensavik.compiler.tree;

import java.util.Hashtable;
import java.util.Vector;

import zensavik.service.tree.DataType;

/**
 * Reference to a variable by name. Some names are reserved words that expand to fixed instruction
 * sequences instead of a stored variable.
 */
public class VarRef extends Var {

    //
    // Data Members
    //
    private String name;
    /**
     * The table is static and shared, but only the constructor fills it. Each new VarRef rebuilds
     * every entry, so the stored instructions carry the line and char of the most recently built
     * reference. Before any VarRef exists the table is empty.
     */
    public static final Hashtable<String, Vector<Instruction> > reservedWords
	= new Hashtable<String, Vector<Instruction> >();

    //
    // Constructor
    //
    public VarRef(String name, int lineno, int charno) {
        super(lineno, charno);

	/*
	    Populate reserved words - This includes intrinsics
	    that are implementable as data constants as well as
	    intrinsics that are implemented as actual computation.
	*/
	Instruction i1t
	    = new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(1L);
	Instruction i2t
	    = new Instruction(ISA.pull_c, this.lineno, this.charno).setComment("Set condition code to 1");
	Instruction i3t
	    = new Instruction(ISA.pushIntConst, this.lineno, this.charno)
	    .setParam(1L)
	    .setComment("Ensure \"true\" expr leaves something on stack");
	Vector<Instruction> vtrue = new Vector<Instruction>();

	vtrue.add(i1t);
	vtrue.add(i2t);
	vtrue.add(i3t);
	reservedWords.put("true", vtrue);

	// "false" mirrors "true" with 0. It sets the condition code to 0 and still leaves a 0 on the
	// stack.
	Instruction i1f
	    = new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(0L);
	Instruction i2f
	    = new Instruction(ISA.pull_c, this.lineno, this.charno).setComment("Set condition code to 0");
	Instruction i3f
	    = new Instruction(ISA.pushIntConst, this.lineno, this.charno)
	    .setParam(0L)
	    .setComment("Ensure \"false\" expr leaves something on stack");
	Vector<Instruction> vfalse = new Vector<Instruction>();

	vfalse.add(i1f);
	vfalse.add(i2f);
	vfalse.add(i3f);
	reservedWords.put("false", vfalse);

	// The colour names are single constant pushes, so they behave like integer literals.
	Vector<Instruction> vGreen = new Vector<Instruction>();
	vGreen.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(2L));
	reservedWords.put("GREEN", vGreen);

	Vector<Instruction> vRed = new Vector<Instruction>();
	vRed.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(1L));
	reservedWords.put("RED", vRed);

	Vector<Instruction> vBlue = new Vector<Instruction>();
	vBlue.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(4L));
	reservedWords.put("BLUE", vBlue);

	// Every BindType becomes a reserved word. Its toString() name pushes its value(), so adding a
	// constant to BindType adds a keyword here.
	BindType[] bindTypes = BindType.values();
	for (int i=0;i<bindTypes.length;i++) {
	    Vector<Instruction> v = new Vector<Instruction>();
	    v.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno)
		  .setParam(bindTypes[i].value()));
	    reservedWords.put(bindTypes[i].toString(), v);
	}

        this.name = name;
    }

    public String name() {
        return this.name;
    }

    /**
     * Reserved words are checked first, so a local declared with the same name is never looked up.
     */
    public DataType retType(CodeWriter cw) throws AssemblerException{
		// reserved words are treated as INT
		if (reservedWords.containsKey(name))
			return DataType.INT;

        VarDeclExpr varDecl = cw.getLocalVar(name, lineno, charno);
        return varDecl.type();
    }

    /**
     * Sizes follow the same order as retType. A reserved word always takes the size of an INT.
     */
    public long retSize(CodeWriter cw) throws AssemblerException{
        if ( reservedWords.containsKey(name))
            return DataType.INT.size();
        VarDeclExpr varDecl = cw.getLocalVar(name, lineno, charno);
        return varDecl.retSize(cw);
    }

    public long heapSize() {
        return 0;
    }

    public void pushAddress(CodeWriter cw) throws AssemblerException {
        throw new Error("Unresolved compilation problems: \n"
				    + "	arrayIndxExpr cannot be resolved\n"
				    + "	arrayIndxExpr cannot be resolved\n"
				    + "	blah cannot be resolved to a type\n"
				    + "	Syntax error on token \"blah\", ; expected\n"
				    + "	arrayIndxExpr cannot be resolved\n"
				    + "	arrayIndxExpr cannot be resolved\n"
				    + "	arrayIndxExpr cannot be resolved\n"
				    + "	ISA.push2 cannot be resolved\n"
				    + "	The method setParam2(int) is undefined for the type Instruction\n"
				    + "	ISA.push4 cannot be resolved\n"
				    + "	The method setParam4(long) is undefined for the type Instruction\n"
				    + "	ISA.push4 cannot be resolved\n"
				    + "	The method setParam4(long) is undefined for the type Instruction\n");
    }

    public void assemble(CodeWriter cw, AssembleType aType)
        throws AssemblerException{
		throw new Error("Unresolved compilation problems: \n"
				+ "	arrayIndxExpr cannot be resolved\n"
				+ "	The method isArray() is undefined for the type DataType\n"
				+ "	arrayIndxExpr cannot be resolved\n"
				+ "	ISA.glv2 cannot be resolved\n"
				+ "	ISA.slv2 cannot be resolved\n"
				+ "	ISA.glv4 cannot be resolved\n"
				+ "	ISA.slv4 cannot be resolved\n"
				+ "	ISA.glvString cannot be resolved\n"
				+ "	ISA.slvString cannot be resolved\n"
				+ "	The method getDecl(String) is undefined for the type CodeWriter\n"
				+ "	ISA.push2 cannot be resolved\n"
				+ "	The method setParam2(int) is undefined for the type Instruction\n");
	}

    public String toString() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	arrayIndxExpr cannot be resolved\n"
				+ "	arrayIndxExpr cannot be resolved\n");
	}
}
