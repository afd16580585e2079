/*
 * Checked exception with a message, thrown when Instruction parsing meets an unknown opcode or a
 * parameter it cannot store.
 */
package zensavik.compiler.tree;

/**
 * InstructionException
 */
public class InstructionException extends Exception {

	private static final long serialVersionUID = -2585736546000328971L;

	/**
	 * Constructor
	 * @param msg
	 */
	public InstructionException(String msg) {
		super(msg);
	}
	
}
