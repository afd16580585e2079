package zensavik.service;

/** CUP generated class containing symbol constants. */
public class sym {
  /* terminals */
  public static final int INPUT = 13;
  public static final int LT = 7;
  public static final int RBRACE = 3;
  public static final int LTE = 9;
  public static final int ATTRIBUTE = 12;
  public static final int INT16_T = 19;
  public static final int NAME = 11;
  public static final int INT32_T = 21;
  public static final int LBRACKET = 4;
  public static final int GT = 8;
  public static final int LBRACE = 2;
  public static final int GTE = 10;
  public static final int FLOAT32_T = 23;
  public static final int RBRACKET = 5;
  public static final int STRING = 15;
  public static final int COMMA = 16;
  public static final int FLOAT = 18;
  public static final int EOF = 0;
  public static final int UINT16_T = 20;
  public static final int error = 1;
  public static final int EQ = 6;
  public static final int UINT32_T = 22;
  public static final int INTEGER = 17;
  public static final int OUTPUT = 14;
  public static final int STRING_T = 24;
}
