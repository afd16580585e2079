/*
 * Checked exception with a message, thrown by ServiceSpec when a property is missing or
 * duplicated, or when there are too many attributes.
 */
package zensavik.service.tree;

public class SpecCompilerException extends Exception {

    private static final long serialVersionUID = 1568110987348924889L;

    public SpecCompilerException(String msg) {
        super(msg);
    }
}
