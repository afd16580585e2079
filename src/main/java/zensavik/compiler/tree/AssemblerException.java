package zensavik.compiler.tree;

/**
 * Thrown when an error is encountered during assembly of the syntax tree.
 *
 */
public class AssemblerException extends Exception {
    private static final long serialVersionUID = 4569160154124434578L;
    
    /**
     * Source position of the failure, kept so callers can report where assembly went wrong. Both
     * values are stored as given, with no range check.
     */
    private int lineno, charno;
    
    public AssemblerException(String msg, int lineno, int charno) {
        super(msg);
        
        this.lineno = lineno;
        this.charno = charno;
    }
    
    /**
     * Get the line number associated with this error.
     * @return the line number associated with this error
     */
    public int lineno() {
        return lineno;
    }
    
    /**
     * Get the column number associated with this error.
     * @return the column number associated with this error
     */
    public int charno() {
        return charno;
    }
}
