package zensavik.compiler.tree;

import java.util.Vector;

import zensavik.util.ArrayToHexString;

/**
 * ISA: Instruction Set Architecture for Zensavik VM  
 *
 * <p>The contract between the compiler and the VM:</p>
 * <ul>
 * <li>Every expression leaves its value on the operand stack: an INT or FLOAT takes 4 bytes, a
 * STRING's value is its absolute address, and VOID leaves nothing.</li>
 * <li>Variables live in the method's frame at the addresses that initAddr gives, parameters first.
 * pushRelAddr pushes a variable's absolute address. Reading it: the address, then getIntVarAbs or
 * getFltVarAbs (a string: the address alone). Writing it stores the value beneath: the address,
 * then setIntAbs, setFltAbs or setStrVar. A string constant is stored as the variable's address,
 * then setStrConst with the string's bytes. A string parameter's slot holds the 4-byte address it
 * is passed: the slot's address, then getIntVarAbs, gives the string's address.</li>
 * <li>An assignment converts between INT and FLOAT with castItoF or castFtoI, stores, and leaves
 * the variable's new value. The operands of a binary, comparison or unary operator share one
 * numeric type. || and &amp;&amp; are orInt and andInt (orFloat, andFloat); | and &amp; are lorInt and
 * landInt, for ints only.</li>
 * <li>An _c instruction (the compares, notInt_c, notFloat_c) pops its operands and sets the
 * condition code; cond after it leaves the result as an INT. ++ and -- apply to a variable and
 * store it back: the prefix form leaves the new value, the postfix form the old one.</li>
 * <li>Branches: pull_c moves the condition's value into the condition code (a VOID condition,
 * such as isnbr_c, has set it and leaves nothing, so no pull_c); pushIntConst with the target's
 * address, then jump_nc, jump_c or jump takes the target off the stack. Labels are labelled
 * noops; a method's label is its name and its parameter types.</li>
 * <li>Calls: a built-in is its arguments, then its opcode. A script's method: the arguments left
 * to right, pushIntConst with the callee's frame size, pushIntConst with its address, then call
 * with the arguments' byte count. A method ends with ret and the size of its return type, main
 * with halt.</li>
 * <li>invoke: the inputs left to right, then invoke with the service's handle (2 bytes); the
 * service leaves an INT status and then its outputs, the last on top, which are stored last first
 * into the named variables. bind: the semantics, the hops, then bind with the handle (2 bytes).
 * send: the values left to right, then send with their byte count. All three leave an INT
 * status.</li>
 * </ul>
 */

public enum ISA {

	strlen("string", "Pushes the length of a string onto the operand stack.  The abs. addr. of the string must be on top of the stack"),
	strcmp("string", "Compares two strings.  The abs. addr. of both strings must be on top of the stack."),
	setStrVar("string", "Sets one string variable equal to another, the abs. addr. of both are on top of the stack.  The destination address is on top followed by the source address."),
	setStrConst("string", "Sets the value of a string variable to be a constant, the abs. addr. of the string is on the stack"),
	
	pushRelAddr("addr", "param: relative address, action: push abs. address onto op stack"),
	pushIndAddr("addr", "param: indirect address, action: push abs. address onto op stack"),
	pushAbsAddr("addr", "param: absolute address, action: push abs. address onto op stack"),
	pushIntConst("pushConst", "Get an integer constant that is stored in code memory."),
	pushFltConst("pushConst", "Get a float constant that is stored in code memory."),
	getIntVarAbs("getVar", "Get an integer variable whose absolute address is on the stack"),
	getFltVarAbs("getVar", "Get a float variable whose absolute address is on the stack"),
	getIntVarInd("getVar", "Get an integer variable whose indirect address is on the stack"),
	getFltVarInd("getVar", "Get a float variable whose indirect address is on the stack"),
	getIntVarRel("getVar", "Get an integer variable whose relative address is on the stack"), 
	getFltVarRel("getVar", "Get a float variable whose relative address is on the stack"),
	
	setIntAbs("setVar", "Op Stack: [abs. addr.][integer], Result: var at [abs. addr.] = [integer]"),
	setFltAbs("setVar", "Op Stack: [abs. addr.][float], Result: var at [abs. addr.] = [float]"),
	setIntInd("setVar", "Op Stack: [ind. addr.][integer], Result: var at [ind. addr.] = [integer]"),
	setFltInd("setVar", "Op Stack: [ind. addr.][float], Result: var at [ind. addr.] = [float]"),
	setIntRel("setVar", "Op Stack: [rel. addr.][integer], Result: var at [rel. addr.] = [integer]"),
	setFltRel("setVar", "Op Stack: [rel. addr.][float], Result: var at [rel. addr.] = [float]"),
	
	call("call", "Call a function"),
	ret("call", "Return from a function"),
	jump_c("jump", "conditional jump, jump when cond=1"),
	jump_nc("jump", "conditional jump, jump when cond=0"),
	jump("jump", "Unconditional Jump"),
	
	incInt("uMath"),
	decInt("uMath"),
	incFloat("uMath"),
	decFloat("uMath"),
	negInt("uMath"),
	negFloat("uMath"),
	notInt_c("uMath"),
	notFloat_c("uMath"),
	
	addInt("bMath", "[var2] + [var1] where var2 is second var on stack"),
	subInt("bMath", "[var2] - [var1] where var2 is second var on stack"),
	multInt("bMath", "[var2] * [var1] where var2 is second var on stack"),
	divInt("bMath", "[var2] / [var1] where var2 is second var on stack"),
	lorInt("bMath", "[var2] | [var1] where var2 is second var on stack"),
	landInt("bMath", "[var2] & [var1] where var2 is second var on stack"),
	orInt("bMath", "[var2] || [var1] where var2 is second var on stack"),
	andInt("bMath", "[var2] && [var1] where var2 is second var on stack"),
	
	addFloat("bMath", "[var2] + [var1] where var2 is second var on stack"),
	subFloat("bMath", "[var2] - [var1] where var2 is second var on stack"),
	multFloat("bMath", "[var2] * [var1] where var2 is second var on stack"),
	divFloat("bMath", "[var2] / [var1] where var2 is second var on stack"),
	orFloat("bMath", "[var2] || [var1] where var2 is second var on stack"),
	andFloat("bMath", "[var2] && [var1] where var2 is second var on stack"),
	
	invoke("invoke", "Invoke a service.  param: service name (uint16_t)"),
	
	numnbrs("nbr", "pushes the number of neighbors onto the stack"),
	randnbr_c("nbr", "pushes a random neighbor onto the stack, if no neighbors are present, -1 is pushed onto the stack"),
	getnbr_c("nbr", "retrieves a particular neighbor, the index of the neighbor is on top of the stack, if the neighbor index is invalid, -1 is pushed onto the stack"),
	isnbr_c("nbr", "determines whether a neighbor has a particular address, the address of the neighbor is on top of the operand stack"),
	
	smove("migrate"),
	wmove("migrate"),
	sclone("migrate"),
	wclone("migrate"),
	ltInt_c("compare", "compare two integers, less than"),
	gtInt_c("compare", "compare two integers, greater than"),
	lteInt_c("compare", "compare two integers, less than or equal to"),
	gteInt_c("compare", "compare two integers, greater than or equal to"),
	eqInt_c("compare", "compare two integers, equal to"),
	neqInt_c("compare", "compare two integers, not equal"),
	ltFlt_c("compare", "compare two floats, less than"),
	gtFlt_c("compare", "compare two floats, greater than"),
	lteFlt_c("compare", "compare two floats, less than or equal to"),
	gteFlt_c("compare", "compare two floats, greater than or equal to"),
	eqFlt_c("compare", "compare two floats, equal to"),
	neqFlt_c("compare", "compare two floats, not equal"),
	cond("cond", "push the condition code onto the stack"),
	pull_c("cond", "takes the integer value on the stack and save it in the condition code register"),
	neg_c("cond", "negate the condition code."),
	popInt("pop", "pops an integer value off the stack"),
	popFlt("pop", "pops a float value off the stack"),
	toggleled("toggleled", "Toggles the LED."),
	putled("putled", "controls the LEDs"),
	
	castItoF("cast", "Cast an integer into a float"),
	castFtoI("cast", "Cast a float into an integer"),
	
	noop("noop", "no op"),
	sleep("sleep", "Pause a script for a specified period of time."),
	halt("halt", "Kills the script"),
	
	addr("localAddr", "Pushes the address of the local node onto the stack."),
	id("id", "Push's the script's id onto the stack"),
	rand("rand", "push a random 32-bit value onto the stack"),

	bind("bind", "Bind a service.  param: service handle (uint16_t).  The semantics and hops are on the stack; pushes an integer status"),
	send("send", "Send values to the PC.  param: their number of bytes, which are on the stack; pushes an integer status");
	
	/**
	 * Enum constants are built before this line runs, so they count up from the default 0. This
	 * assignment then resets counter afterwards.
	 */
	static byte counter = 0;
	/**
	 * Byte codes follow declaration order: strlen is 0, strcmp is 1, and so on. Inserting or
	 * reordering a constant shifts every later code, so the generated VM files must be
	 * regenerated. Beyond 128 constants the signed byte wraps to negative values.
	 */
	byte value = nextCount();
	String component;
	String desc;

	static byte nextCount() {
		return counter++;
	}
	
	ISA() {}
	ISA(String comp) {
		this();
		this.component = comp;
	}
	
	ISA(String comp, String desc) {
		this(comp);
		this.desc = desc;
	}
	
	/**
	 * Component name with a "C" suffix. For example, incInt gives "uMathC". A constant declared
	 * without a component falls back to its own name.
	 */
	public String comp() {
		if(component == null) return this.toString() + "C";
		else return component + "C";
	}

	/**
	 * Linear, case-sensitive match on the constant's name. Unknown text returns null.
	 */
	public static ISA getInstruction(String instr) {
		ISA[] v = ISA.values();
		for (int i = 0; i < v.length; i++) {
			if (v[i].toString().equals(instr))
				return v[i];
		}
		return null;
	}
	
	/**
	 * This is null for constants declared with only a component, such as incInt.
	 */
	public String desc() {
		return desc;
	}

	public byte byteCode() {
		return value;
	}

	/**
	 * Prints three generated sources to stdout: the opcode enum, the opcode-to-text switch and the
	 * VM wiring. All of them must come from the same run so the codes agree.
	 */
	public static void main(String[] args) {
		ISA[] v = ISA.values();
	
		// Opcodes.h
		System.out.println("// This was automatically generated by zensavik.compiler.tree.ISA");
		System.out.println("// Copy this into nesc/zensavik/vm/opcodes/Opcodes.h");
		System.out.println("// Total # instructions: " + v.length);
		System.out.println("#ifndef ZENSAVIK_OPCODES_H_INCLUDED\n#define ZENSAVIK_OPCODES_H_INCLUDED");
		System.out.println("typedef enum {");
		for (int i = 0; i < v.length; i++) {
			// Each opcode is emitted with the byte code of its position, written in hex.
			System.out.println("\tIOP" + v[i] + " = " + ArrayToHexString.byteToHexString(v[i].byteCode()) + ",");
		}
		System.out.println("} OpCode;\n#endif\n");
		
		
		// OpToTextP.nc
		System.out.println("\n\n\n// This was automatically generated by zensavik.compiler.tree.ISA.");
		System.out.println("// Copy this into nesc/zensavik/vm/opcodes/OpToTextP.nc");
		System.out.println("module OpToTextP {");
		System.out.println("\tprovides interface OpToText;");
		System.out.println("}");
		System.out.println("implementation {");
		System.out.println("\tcommand char* OpToText.toString(uint8_t op) {");
		System.out.println("\t\tswitch(op) {");		
		for (int i = 0; i < v.length; i++) {
			System.out.println("\t\tcase IOP" + v[i] + ": return \"" + v[i] + "\";");
		}
		System.out.println("\t\tdefault: return \"UNKNOWN\";");
		System.out.println("\t\t}\t");
		System.out.println("\t}");
		System.out.println("}");
		
		
		// VM.nc
		StringBuffer sncBuff = new StringBuffer();
		sncBuff.append("\n\n\n// This was automatically generated by zensavik.compiler.tree.ISA.\n");
		sncBuff.append("// Copy this into nesc/zensavik/vm/VM.nc\n");
		sncBuff.append("includes Zensavik;\nincludes Opcodes;\n\nconfiguration VM {}\nimplementation {\n\tcomponents Main, EngineC;\n\tcomponents ");
		
		// handy vector stores unique components that we activate
		Vector<String> opComps = new Vector<String>();
		for (int i = 0; i < v.length; i++) {
			if(!opComps.contains(v[i].comp())) opComps.add(v[i].comp());			
		}
		for (int i = 0; i < opComps.size(); i++) {	
			sncBuff.append("OP" + opComps.get(i)); 
			// No comma after the last component.
			if(i < opComps.size()-1) sncBuff.append(", ");
		}
		sncBuff.append(";\n\n");			

		for (int i = 0; i < v.length; i++) {
			// Every opcode is wired to its component. The description is added as a trailing
			// comment only when it is present.
			sncBuff.append("\tEngineC.BasicISA[IOP" + v[i] + "] -> OP" + v[i].comp() + ";" +			
				((v[i].desc() != null) ? ("\t//" +v[i].desc()) : "") 
				+ "\n");
		}			
		sncBuff.append("}\n");
		
		System.out.println(sncBuff.toString());
	}
}
