/*
 * Checked exception holding just a message string, handed to Exception's constructor.
 */
package zensavik.service.tree;

public class InvalidRelationException extends Exception {
    
    private static final long serialVersionUID = -75978624317745297L;

    public InvalidRelationException(String msg) {
        super(msg);
    }

}
