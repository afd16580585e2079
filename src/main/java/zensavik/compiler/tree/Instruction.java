package zensavik.compiler.tree;

import java.io.Serializable;
import java.util.Vector;

import zensavik.util.ArrayToHexString;
import zensavik.util.ByteUtils;
import zensavik.util.VectorUtils;

/**
 * Uses byte string representation and fetch/decode/execute.
 *   opcode1 param1a param1b param1bc param1d (-- comment msg)
 *   opcode2
 *   opcode3 param3a
 *   opcodeN paramNa param Nb ...
 */
public class Instruction implements Serializable {
	
	/**
	 * Fixed so serialized instructions stay compatible as long as the fields keep their meaning.
	 */
	private static final long serialVersionUID = 1457872207630899740L;
	
	/**
	 * Never set by the parsing constructor when the line has 0 or more than 3 tokens; it then
	 * stays null.
	 */
	private ISA opcode;
	
	private String label = null;
	private String labelParam = null;
	private String comment = null;
	
	/**
	 * Source position; the constructor that parses a text line never sets these, so they stay 0.
	 */
	private int lineno, charno;
	/**
	 * Stays 0 until setAddress is called.
	 */
	private long address;
	/**
	 * Null means no encoded parameter; a label reference is held in labelParam instead, not here.
	 */
	private Vector<Byte> params = null;
	
	/**
	 * Instruction with no parameters 
	 * @param opcode
	 */
	public Instruction(ISA opcode, int lineno, int charno) {
		this.opcode = opcode;
		this.lineno = lineno;
		this.charno = charno;
	}
	
	/**
	 * Used by builder pattern
	 * @param c
	 */
	public Instruction setComment(String c) {
		this.comment = c;
		return this;
	}
	
	/**
	 * Used by builder pattern (INT32)
	 * @param i
	 */
	public Instruction setParam(long i) {
		// Replaces, not appends to, any earlier parameter bytes, so only the last setParam call
		// counts.
		this.params = new Vector<Byte>();
		ByteUtils.saveBytes4(this.params, i);
		return this;
	}
	
	/**
	 * Used by builder pattern (UINT16)
	 * @param i
	 */
	public Instruction setParam2(int i) {
		this.params = new Vector<Byte>();
		ByteUtils.saveBytes2(this.params, i);
		return this;
	}

	/**
	 * Used by builder pattern (FLOAT32)
	 * @param f
	 */
	public Instruction setParam(float f) {
		this.params = new Vector<Byte>();
		ByteUtils.saveBytes4(this.params, f);
		return this;
	}

	/**
	 * Used by builder pattern (STRING)
	 * @param s
	 */
	public Instruction setParam(String s) {
		this.params = new Vector<Byte>();
		ByteUtils.saveBytes(this.params,s);
		return this;
	}

	
	/**
	 * Parse instruction from pseudo assembly
	 * @param line
	 * @throws InstructionException 
	 */
	public Instruction(String line) throws InstructionException {
		String tmpline = line;
		// Everything after the first "--" is the comment, kept without the "--". A string constant
		// containing "--" is cut there.
		int startCommentIndex = line.indexOf("--");
		if (startCommentIndex != -1) {
			this.comment = line.substring(startCommentIndex+2);
			tmpline = line.substring(0, startCommentIndex);
		}
		// Split by white spaces
		String[] tokens = tmpline.split("\\s+");
		// Token counts other than 1, 2 or 3 match no branch and throw nothing.
		if (tokens.length == 1) {
			// INSTR
			this.opcode = ISA.getInstruction(tokens[0]);
			if (this.opcode == null) {
				throw new InstructionException("Invalid instruction: "+tokens[0]);
			}
		} else if (tokens.length == 2) {
			// INSTR PARAM or LABEL INSTR
			this.opcode = ISA.getInstruction(tokens[0]);
			// Two tokens are ambiguous. If the first is a known opcode the line is read as "INSTR
			// PARAM", so a label spelled like an opcode is never read as a label.
			if (this.opcode != null) {
				// INSTR PARAM
				saveParam(this.opcode, tokens[1]);
			} else {
				// LABEL INSTR
				this.label = tokens[0];
				this.opcode = ISA.getInstruction(tokens[1]);
				if (this.opcode == null) {
					throw new InstructionException("Invalid instruction: "+tokens[1]);
				}
			}
		} else if (tokens.length == 3) {
			// LABEL INSTR PARAM
			this.label = tokens[0];
			this.opcode = ISA.getInstruction(tokens[1]);
			if (this.opcode == null) {
				throw new InstructionException("Invalid instruction: "+tokens[1]);
			}
			// Only the three constant pushes accept a parameter; any other opcode with a parameter
			// throws.
			saveParam(this.opcode, tokens[2]);
		}
	}

	/**
	 * Text that does not parse as a number becomes a label reference, and numBytes then reserves 4
	 * bytes for it.
	 */
	private void saveParam(ISA instr, String param) throws InstructionException {
		// Save parameter
		if (instr.equals(ISA.pushIntConst)) {
			try {
				// Long.valueOf takes "-12" but not "0x1F"; "0x1F" is therefore stored as a label
				// reference.
				this.setParam(Long.valueOf(param)); // Store INT32 constant
			} catch(NumberFormatException e) {
				this.setLabelParam(param);
			}
		} else 	if (instr.equals(ISA.pushFltConst)) {
			try {
				// Float.valueOf takes "2.5", "1e3" and "2f"; text such as "abc" is stored as a
				// label reference.
				this.setParam(Float.valueOf(param)); // Store FLOAT32 constant
			} catch(NumberFormatException e) {
				this.setLabelParam(param);
			}
		} else if (instr.equals(ISA.setStrConst)) {
			// The string is a single token, so it can never contain whitespace.
			this.setParam(param); //  Store STRING constant
		} else {
			throw new InstructionException("ERROR: Cannot save parameter for instruction "+instr);
		}
	}
	
	/**
	 * Used by builder pattern (STRING label)
	 * @param label
	 */
	public Instruction setLabelParam(String label) {
		this.labelParam = label;
		return this;
	}
	
	public boolean hasLabelRef() {
		if (this.labelParam != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Accessor for the referenced label
	 */
	public String labelRef() {
		return this.labelParam;
	}
	
	/**
	 * Predicate
	 * @param o
	 */
	@Override
	public boolean equals(Object o) {
		// Only opcodes are compared: parameters, labels and addresses are ignored, so
		// "pushIntConst 1" equals "pushIntConst 2".
		if (o instanceof Instruction) {
			Instruction i = (Instruction) o;
			return (i.opcode().equals(opcode()));
		}
		return false;
	}
	
	/**
	 * Accessor
	 */
	public ISA opcode() {
		return this.opcode;
	}
	
	/**
	 * Accessor
	 */
	public int lineno() {
		return this.lineno;
	}
	
	/**
	 * Accessor
	 */
	public int charno() {
		return this.charno;
	}
	
	/**
	 * Accessor
	 */
	public boolean hasParam() {
		if (this.params != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Memory size of instruction
	 * @return number of bytes
	 */
	public int numBytes() {
		// Parameter bytes take precedence over a label reference. A label reference counts as 1
		// opcode byte plus a 4-byte INT32, giving 5.
		if (hasParam()) {
			return 1+this.params.size();
		} else if (this.labelParam != null) {
			return 1+4; // INT32
		}
		return 1;
	}
	
	/**
	 * Accessor
	 */
	public String label() {
		return this.label;
	}
	
	/**
	 * Predicate
	 */
	public boolean hasLabel() {
		if (this.label != null) {
			return true;
		}
		return false;
	}
		
	/**
	 * Mutator for setting a label of the instruction.
	 * @param l - Label
	 * @return itself
	 */
	public Instruction setLabel(String l) {
		this.label = l;
		return this;
	}
	
	/**
	 * Mutator for setting address of Instruction
	 * @param a
	 */
	public Instruction setAddress(long a) {
		this.address = a;
		return this;
	}
	
	/**
	 * Accessor
	 */
	public long address() {
		return address;
	}
	
	/**
	 * Returns byte code representation that then can be saved to Vector<Byte>
	 * @return byte code representation
	 */
	public Vector<Byte> byteCode() {
		Vector<Byte> v = new Vector<Byte>();
		v.add(this.opcode.byteCode());
		// A label reference adds no bytes here; only stored parameter bytes are emitted.
		if (hasParam()) {
			v.addAll(this.params);
		}
		return v;
	}
	
	/**
	 * Returns String array representation of the instruction
	 * @return String array representation of instruction
	 */
	public Vector<String> nesCCode() {
		Vector<String> v = new Vector<String>();
		// Mapping to enumeration of special instruction operation names in NesC
		v.add("IOP" + this.opcode);
		if (hasParam()) {
			v.addAll(VectorUtils.toStringVector(this.params));
		}
		return v;
	}
	
	/**
	 * Accessor
	 */
	@Override
	public String toString() {
		String param = "";
		if (hasParam()) {
			// Stored parameters print as hex; a bare label reference prints by name.
			param = ArrayToHexString.toString(params);
		} else {
			if (this.labelParam != null) {
				param = this.labelParam;
			}
		}
		// Format: "lineno (address): label<TAB>opcode<TAB> param<TAB>--comment". A tab stands in
		// for a missing label to keep the columns aligned.
		return lineno+" ("+this.address+"): "+(this.label == null ? "\t" : this.label)+"\t"+this.opcode+"\t"+" "+param
			+ (comment != null ? "\t--"+comment : "");
	}

	
}
