package zensavik.service;

public abstract class Token
{
  public int lineBegin;
  public int charBegin;

  Token() { /* empty */ }

  Token(int lineBegin, int charBegin)
  {
    // Store the line number 1 based for error messages.
    this.lineBegin = lineBegin + 1;
    this.charBegin = charBegin;
  }


  public String toString()
  {
    return "line: " + lineBegin + ", char: " + charBegin;
  }


  /*
   * Return error line number based on our metadata
   * (used by syntax error reporters)
   */
  public int lineno()
  {
    return lineBegin;
  }

  /*
   * Return error character number based on our metadata
   */
  public int charno()
  {
    return charBegin;
  }
}

/*
 * End of file: Token.java
 */
