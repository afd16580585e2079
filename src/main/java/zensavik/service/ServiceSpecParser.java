package zensavik.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import zensavik.ProgramReader;
import zensavik.service.tree.ServiceSpec;

public class ServiceSpecParser extends java_cup.runtime.lr_parser {

  /** Default constructor. */
  public ServiceSpecParser() {super();}

  /** Constructor which sets the default scanner. */
  public ServiceSpecParser(java_cup.runtime.Scanner s) {super(s);}

  /** Constructor which sets the default scanner. */
  public ServiceSpecParser(java_cup.runtime.Scanner s, java_cup.runtime.SymbolFactory sf) {super(s,sf);}

  /** Production table. */
  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
    "",
    });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "",
    });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "",
    });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$ServiceSpecParser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions()
    {
      action_obj = new CUP$ServiceSpecParser$actions(this);
    }

  /** Invoke a user supplied parse action. */
  public java_cup.runtime.Symbol do_action(
    int                        act_num,
    java_cup.runtime.lr_parser parser,
    java.util.Stack            stack,
    int                        top)
    throws java.lang.Exception
  {
    /* call code in generated class */
    return action_obj.CUP$ServiceSpecParser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 0;}

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  public int error_sym() {return 1;}


/*
   Instance variables
 */

private ServiceSpec ss;
private String fileName;
private String specText;


/*
   Public accessors
 */

public String fileName()
{
  return fileName;
}

void setServiceSpec(ServiceSpec ss)
{
  this.ss = ss;
}

public ServiceSpec serviceSpec()
{
  return ss;
}


/*
   Constructors
 */

public ServiceSpecParser(String fileName, java_cup.runtime.Scanner scanner) throws IOException
{
  super(scanner);
  this.fileName = fileName;
  this.specText = ProgramReader.readProgram(fileName);
}


/*
   Error handling
 */

public void syntax_error(java_cup.runtime.Symbol cur_token)
{
}

/*
 * This method is called if the error cannot be recovered.
 */
public void unrecovered_syntax_error(java_cup.runtime.Symbol cur_token) throws Exception
{
  String errMsg = "Syntax error";

  if (cur_token.value instanceof Token)
  {
    Token t = (Token)cur_token.value;
    errMsg = getErrorLine(t.lineno(), t.charno());
  }

  // Use of this call will cause the entire parse to be
  // terminated with failure.
  report_fatal_error(errMsg, null);
}

private String getErrorLine(int lineno, int charno)
{
  String result = "[ERROR: Unable to get error line]";

  try
  {
    BufferedReader br = new BufferedReader(new StringReader(specText));
    int numChars = 0;
    int numLines = 0;
    String cLine = "";

    while (numLines < lineno)
    {
      cLine = br.readLine();
      if (numLines < lineno - 1) numChars += cLine.length();
      numLines += 1;
    }

    String spaces = "";
    for (int i=0; i < charno - numChars; i++)
      spaces += " ";

    result =
      "Syntax error on line " + lineno + " near:" +
      "\n" + cLine +
      "\n" + spaces + "^";
  }
  catch (IOException e) { e.printStackTrace(); }

  return result;
}
}
