/*
 * Checked exception that reports an instruction rejected as invalid.
 */
package zensavik;

public class InvalidInstructionException extends Exception {
	
	static final long serialVersionUID = 8842301015006982654l;


	public InvalidInstructionException() {
		super();
	}
	public InvalidInstructionException(String msg) {
		super(msg);
	}
	/**
	 * For example, (3, "foo") gives the message "Instruction at index 3 is invalid: foo".
	 */
	public InvalidInstructionException(int i, String instr) {
		super(new StringBuilder()
			.append("Instruction at index ")
			.append(i)
			.append(" is invalid: ")
			.append(instr).toString());
	}
}
