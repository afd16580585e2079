package zensavik.compiler.tree;

/**
 * This represents the name of a reaction definition file e.g. dg/myDg.rxn
 *
 */
public class RxnDecl {

  /**
   * File name of the reaction definition
   */
  private String fileName = null;

  /**
   * Handle information for this reaction
   */
  private int handle = -1;

  /**
   * Line number at which this declaration begins
   */
  private int lineno = -1;
  
  /**
   * Character number at which this declaration begins.
   */
  private int charno = -1;

  public RxnDecl(String fileName, int lineno, int charno) {
    this.fileName = fileName;
    this.lineno = lineno;
    this.charno = charno;
  }

  /**
   * Returns true if a handle has been set for this reaction.
   */
  public boolean hasHandle() {
    // -1 is the unset marker, so a handle set to -1 reads as not set.
    if (handle != -1)
      return true;
    else
      return false;
  }

  /**
   * Returns the handle for this reaction.
   */
  public int handle() {
    return handle;
  }

  /**
   * Returns the name of this reaction file.
   */
  public String name() {
    return fileName;
  }

  /**
   * Sets the handle for this reaction.
   */
  public void setHandle(int handle) {
    // Not checked; passing -1 makes hasHandle false again.
    this.handle = handle;
  }

  @Override
  public String toString() {
    // Prints -1 for the handle while none is set.
    return "(RxnDecl " + fileName + " (" + handle + "))";
  }

}
