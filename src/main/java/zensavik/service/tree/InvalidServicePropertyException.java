/*
 * Checked exception whose only state is the message given to Exception.
 */
package zensavik.service.tree;

public class InvalidServicePropertyException extends Exception {
  
  private static final long serialVersionUID = 159847529997665224L;
  
  public InvalidServicePropertyException(String msg) {
    super(msg);
  }
}
