package zensavik;

/**
 * Answers questions about an instruction given in its text form.
 */
public interface InstructionAnalyzer {
	
	/** Whether the instruction has an embedded operand. */
	public boolean hasEmbeddedOperand(String instr);
	/** Whether the instruction is an E-class instruction. */
	public boolean isEclass(String instr);
}
