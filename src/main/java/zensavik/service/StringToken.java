package zensavik.service;

public class StringToken extends Token
{
  private String text;

public StringToken(String text, int lineBegin, int charBegin)
  {
    super(lineBegin, charBegin);
    this.text = text;
  }

  /** JFlex counts the characters of its input in a long. */
  public StringToken(String text, int lineBegin, long charBegin)
  {
    this(text, lineBegin, (int) charBegin);
  }

  public String text()
  {
    return text;
  }

@Override
  public String toString()
  {
    return super.toString() + ", text: " + text;
  }
}
