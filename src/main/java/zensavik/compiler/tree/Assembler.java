package zensavik.compiler.tree;

/**
 * An interface for compilable nodes in the parse tree.
 *
 */
public interface Assembler {
    /**
     * Assemble the node
     * @param cw The CodeWriter to append bytecode to
     */
    public void assemble(CodeWriter cw) throws AssemblerException;
}
