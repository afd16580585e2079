package zensavik.compiler.tree;

import zensavik.service.ServiceSpecC;
import zensavik.service.tree.ServiceSpec;

/**
 * This represents the name of a service definition file e.g. dg/myDg.def
 *
 */
public class ServiceDecl {

  /**
   * File name of the service definition
   */
  private String fileName = null;

  /**
   * Handle information for this service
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

  public ServiceDecl(String fileName, int lineno, int charno) {
    this.fileName = fileName;
    this.lineno = lineno;
    this.charno = charno;
  }

  /**
   * Returns true if a handle has been set for this service.
   */
  public boolean hasHandle() {
    // -1 is the unset marker, so a handle set to -1 reads as not set.
    if (handle != -1)
      return true;
    else
      return false;
  }

  /**
   * Returns the handle for this service.
   */
  public int handle() {
    return handle;
  }

  /**
   * Returns the name of this service file.
   */
  public String name() {
    return fileName;
  }
  
  /**
   * Returns the specification of this service file
   * 
   */
  public ServiceSpec getSpec() throws Exception {
    // Compiles the definition file again on every call; nothing is cached, and compile errors
    // surface as the thrown Exception.
    ServiceSpecC comp = new ServiceSpecC();
    return comp.compile(fileName);
  }

  /**
   * Sets the handle for this service.
   */
  public void setHandle(int handle) {
    // Not checked; passing -1 makes hasHandle false again.
    this.handle = handle;
  }

  @Override
  public String toString() {
    return "(ServiceDecl " + fileName + " (" + handle + "))";
  }

}
