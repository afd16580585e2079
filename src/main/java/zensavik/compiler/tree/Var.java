package zensavik.compiler.tree;

import zensavik.service.tree.DataType;

/**
 * This represents a variable reference.
 */
public abstract class Var {

  /**
   * Specifies whether the variable is read or written.
   */
  public static enum AssembleType { GET, SET };

  /**
   * Line number at which this declaration begins
   */
  int lineno = -1;

  /**
   * Character number at which this declaration begins
   */
  int charno = -1;

  /**
   * Only the source position is kept here. Subclasses supply type, size and code, and assemble
   * takes GET or SET because the same reference serves both reads and writes.
   */
  public Var(int lineno, int charno) {
    this.lineno = lineno;
    this.charno = charno;
  }

  /**
   * Return the line number of this declaration.
   */
  public int lineno() {
    return lineno;
  }

  /**
   * Return the character number of this declaration.
   */
  public int charno() {
    return charno;
  }

  /**
   * Return the data type of this variable reference.
   */
  abstract public DataType retType(CodeWriter cw) throws AssemblerException;

  /**
   * On the stack, how many bytes does this expression take up?
   */
  abstract public long retSize(CodeWriter cw) throws AssemblerException;

  /**
   * Cause the instructions to be produced
   */
  abstract public void assemble(CodeWriter cw, AssembleType at) throws AssemblerException;
  
  /**
   * Return the number of bytes this variable reference will take up on the heap.
   */
  abstract public long heapSize();

}
