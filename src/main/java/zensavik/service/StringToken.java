package zensavik.service;

public class StringToken extends Token
{
  private String text;

public StringToken(String text, int lineBegin, int charBegin)
  {
    super(lineBegin, charBegin);
    this.text = text;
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
