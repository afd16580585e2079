/*
 * Checked exception that carries only a message, passed on to Exception.
 */
package zensavik.service.tree;

public class InvalidPropTypeException extends Exception {

    private static final long serialVersionUID = -75978624317745297L;

    public InvalidPropTypeException(String msg) {
        super(msg);
    }
}
