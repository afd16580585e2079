package zensavik;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import zensavik.compiler.tree.AssemblerException;
import zensavik.compiler.tree.CodeWriter;
import zensavik.compiler.tree.ServiceDecl;
import zensavik.service.tree.ServiceSpec;
import zensavik.service.tree.SpecCompilerException;
import zensavik.util.ArrayToHexString;

/**
 * An object containing the state and byte code of a mobile agent
 * hosted by Zensavik.
 *
 */
public class Script implements ZensavikConstants, Serializable {

	static final long serialVersionUID = 8825485772863901849l;
	/**
	 * The next global unique script ID.
	 */
	private static int idcount = 10;
	/** A unique identifier for this script. */
	private int id;
	/** The state of the condition flag. */
	private int cond;
	/** The Script's program counter.  This is the current position in the
	 *  bytecode program.
	 */
	private long pc;
	/** The initial stack pointer. */
	private long init_sp;
	/** The Script's frame pointer. */
	private long fp;
	/** The bytecodes for this script. */
	private CodeWriter cw;
	/** The service specs that are required by this script. */
	private Vector<ServiceSpec> services;
	/** The default values of this script's stack. */
	private Stack stack;
	/** The location of this script. */
	private String fileName;

	/**
	 * The script starts at main, which comes first, with each declared service's spec.
	 */
	public Script (String fileName, int id, CodeWriter cw) throws Exception {
		this.fileName = fileName;
		this.id = id;
		this.cw = cw;
		this.pc = 0;
		this.cond = 0;
		this.fp = 0;
		this.init_sp = cw.initSP();
		this.services = new Vector<ServiceSpec>();
		Enumeration<ServiceDecl> e = cw.getDecls().elements();
		while (e.hasMoreElements()) {
			ServiceDecl sd = e.nextElement();
			ServiceSpec ss = sd.getSpec();
			ss.setHandle(sd.handle());
			services.add(ss);
		}
		this.stack = new Stack(init_sp);
	}

	public Script (String fileName, CodeWriter cw) throws Exception
	{
		// The id is taken before the other constructor runs, so it is used up even if that
		// constructor throws.
		this(fileName, idcount++, cw);
	}

	public String fileName ()
	{
		return fileName;
	}

	/**
	 * Get the parse tree as a String.
	 * @throws AssemblerException
	 */
	public String parseTree () throws AssemblerException
	{
		return cw.getRoot().toString();
	}


	/**
	 * Get the services required by this script as a vector of ServiceDecl
	 * objects. These are parsed from the source code.
	 */
	public Vector<ServiceDecl> specDecls() {
		return cw.getDecls();
	}


	/** Get the required service specifications (Vector of ServiceSpec). */
	public Vector<ServiceSpec> specs ()
	{
		return services;
	}


	/** Get the concatenated required service specifications as a byte array.*/
	public byte[] specBytes() throws SpecCompilerException {
		// Specs are concatenated in vector order with nothing added between them; an empty vector
		// gives a zero-length array.
		Vector<Byte> result = new Vector<Byte>();

		Enumeration<ServiceSpec> e = services.elements();
		while (e.hasMoreElements()) {
			result.addAll(e.nextElement().toByteVector());
		}

		return ArrayUtils.toPrimitive
		(result.toArray(new Byte[0]));
	}

	/** Get the concatenated service spec size in bytes. */
	public int specSize() throws SpecCompilerException {
		// Rebuilds the whole byte array on every call.
		return specBytes().length;
	}

	public int id () { return this.id; }

	public long pc () { return this.pc; }

	public void setPC (long pc) { this.pc = pc; }

	public long init_sp () { return this.init_sp; }

	public long fp () { return this.fp; }

	public void set_fp (long fp) { this.fp = fp; }

	public int cond () { return this.cond; }

	public void setCond (int cond) { this.cond = cond; }

	/**
	 * Fetches the bytecode from cw on every call.
	 */
	public int codeSize () { return byteCode().length; }

	public String nesCCode () { return cw.nesCCode(); }

	public byte[] byteCode () { return cw.byteCode(); }

	public Stack stack () { return this.stack; }

	public void setStack (Stack s) { this.stack = s; }

	public String asm () { return cw.toString(); }


	/**
	 * Two scripts are equal exactly when their ids match, whatever their code or state.
	 */
	public boolean equals (Object o)
	{
		if (o instanceof Script) {
			Script other = (Script)o;
			if (other.id() == this.id)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	public int hashCode ()
	{
		return id;
	}


	/**
	 * Lists the hex bytecode, each service spec on its own line, then the stack; services and
	 * stack must not be null.
	 */
	public String toString () {
		String result = new StringBuilder("Script(")
		.append(id) 
		.append("): pc=")
		.append(this.pc)
		.append(" cond=")
		.append(this.cond)
		.append(" code:\n").toString();
		result += ArrayToHexString.toString(byteCode());
		result += "\nservices:\n";
		for (int i=0; i<services.size(); i++) {
			ServiceSpec ss = services.get(i);
			result += (ss.toString() + "\n");
		}
		result += stack.toString();

		return result;
	}

}
