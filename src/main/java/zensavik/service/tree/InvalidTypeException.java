/*
 * Checked exception built from a message alone, stored by Exception.
 */
package zensavik.service.tree;

public class InvalidTypeException extends Exception {

    private static final long serialVersionUID = 5116485794814634784L;

    public InvalidTypeException(String msg) {
        super(msg);
    }
}
