/*
 * Compiles a use of a named variable, either reading its value or storing into it. Reserved names
 * (the boolean literals, the colour constants and each BindType name) map to fixed instruction
 * sequences built per instance. Any other name is resolved through the CodeWriter's local-variable
 * table: pushAddress emits its relative address, then assemble adds a typed load or store.
 */
package zensavik.compiler.tree;

import java.util.Hashtable;
import java.util.Vector;

import zensavik.service.tree.DataType;

public class VarRef extends Var {

    //
    // Data Members
    //
    private String name;
    /**
     * Each VarRef fills its own table, so the instructions that a use adds are its own and carry
     * its line and char.
     */
    private final Hashtable<String, Vector<Instruction> > reservedWords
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
	// Pulling the pushed 1 into the condition code consumes it, so i3t pushes 1 again to leave a
	// value as the expression's result.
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

	Instruction i1f
	    = new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(0L);
	// As with true, the 0 is consumed by pull_c and pushed again so the expression still yields a
	// value.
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

	// Each colour name pushes a single fixed integer constant and does not touch the condition
	// code.
	Vector<Instruction> vGreen = new Vector<Instruction>();
	vGreen.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(2L));
	reservedWords.put("GREEN", vGreen);

	Vector<Instruction> vRed = new Vector<Instruction>();
	vRed.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(1L));
	reservedWords.put("RED", vRed);

	Vector<Instruction> vBlue = new Vector<Instruction>();
	vBlue.add(new Instruction(ISA.pushIntConst, this.lineno, this.charno).setParam(4L));
	reservedWords.put("BLUE", vBlue);

	// Each BindType is keyed by its toString() and pushes its value(); a later put under an
	// existing key replaces the earlier entry.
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
     * A reserved name counts as INT before any local lookup, so its type never depends on the
     * local-variable table.
     */
    public DataType retType(CodeWriter cw) throws AssemblerException{
		// reserved words are treated as INT
		if (reservedWords.containsKey(name))
			return DataType.INT;

        VarDeclExpr varDecl = cw.getLocalVar(name, lineno, charno);
        return varDecl.type();
    }

    /**
     * Reserved names report DataType.INT.size(), while locals report their type's stackSize().
     */
    public long retSize(CodeWriter cw) throws AssemblerException{
        if ( reservedWords.containsKey(name))
            return DataType.INT.size();
        VarDeclExpr varDecl = cw.getLocalVar(name, lineno, charno);
        return varDecl.type().stackSize();
    }

    public long heapSize() {
        return 0;
    }

    /**
     * Emits the declaration's relative address, which throws through address() if no address has
     * been set.
     */
    public void pushAddress(CodeWriter cw) throws AssemblerException {
        VarDeclExpr varDecl = cw.getLocalVar(name, lineno, charno);
        cw.add(new Instruction(ISA.pushRelAddr, lineno, charno)
               .setParam(varDecl.address()).setComment("Address of " + name));
        // A string parameter's slot holds the location of the string, so one more load replaces
        // the slot address with that location.
        if (varDecl instanceof StringDeclExpr && ((StringDeclExpr) varDecl).isParam()) {
            cw.add(new Instruction(ISA.getIntVarAbs, lineno, charno).setComment("String that " + name + " holds"));
        }
    }

    /**
     * GET leaves the value (a string: its address); SET stores the value beneath the address.
     */
    public void assemble(CodeWriter cw, AssembleType aType)
        throws AssemblerException{
        // Reading a reserved name emits its table entry and returns before any local lookup, so it
        // works even when no local of that name exists.
        if (aType == AssembleType.GET && reservedWords.containsKey(name)) {
            cw.add(reservedWords.get(name));
            return;
        }
        DataType type = retType(cw);
        pushAddress(cw);
        if (aType == AssembleType.GET) {
            // GET on a type other than INT or FLOAT emits no load, leaving the pushed address as
            // the value.
            if (type == DataType.INT)
                cw.add(new Instruction(ISA.getIntVarAbs, lineno, charno));
            else if (type == DataType.FLOAT)
                cw.add(new Instruction(ISA.getFltVarAbs, lineno, charno));
        }
        else {
            // SET picks a store by type, and every type other than INT or FLOAT falls through to
            // setStrVar.
            if (type == DataType.INT)
                cw.add(new Instruction(ISA.setIntAbs, lineno, charno));
            else if (type == DataType.FLOAT)
                cw.add(new Instruction(ISA.setFltAbs, lineno, charno));
            else
                cw.add(new Instruction(ISA.setStrVar, lineno, charno));
        }
    }

    public String toString() {
        return "(VarRef " + name + ")";
    }
}
