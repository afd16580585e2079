package zensavik.compiler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

import zensavik.compiler.tree.ScriptRoot;

public class ZensavikScriptParser extends lr_parser {

  /** Default constructor. */
  public ZensavikScriptParser() { super(); }

  /** Constructor which sets the default scanner. */
  public ZensavikScriptParser(Scanner s) {super(s);}

  /** Constructor which sets the default scanner. */
  public ZensavikScriptParser(Scanner s, SymbolFactory sf) {super(s,sf);}

  /** production table. */
  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
    ""});
  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** parse action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    ""});
  /** Access to parse action table. */
  public short[][] action_table() {return _action_table;}

  /** reduce_goto table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    ""});
  /** Access to reduce_goto table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$ZensavikScriptParser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions() {
    action_obj = new CUP$ZensavikScriptParser$actions(this);
  }

  /** Invoke a user supplied parse action. */
  public Symbol do_action(
    int                        act_num,
    lr_parser                  parser,
    Stack                      stack,
    int                        top)
    throws java.lang.Exception
  {
    /* call code in generated class */
    return action_obj.CUP$ZensavikScriptParser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  public int start_state() {
    return 0;
  }
  /** Indicates start production. */
  public int start_production() {
    return 0;
  }

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {
    return 0;
  }

  /** <code>error</code> Symbol index. */
  public int error_sym() {
    return 1;
  }

  private ScriptRoot ps;
  private String programText;
  private String fileName;

  public ZensavikScriptParser(String fileName, Scanner s) {
    super(s);
    this.fileName = fileName;
  }

  void setProgramText(String programText) {
    this.programText = programText;
  }

  void setProgramScript(ScriptRoot ps) {
    this.ps = ps;
  }

  public ScriptRoot getProgramScript() throws CompileException {
    if (ps == null) {
      throw new CompileException("Unable to compile script " + fileName);
    }
    return ps;
  }

  @Override
  public void report_fatal_error(String message, Object info) {
    report_error(message, info);
    done_parsing();
  }

  public void syntax_error(Symbol cur_token) {
  }

  public void unrecovered_syntax_error(Symbol cur_token) {
    if(cur_token.value instanceof Token){
      Token t = (Token)cur_token.value;
      report_fatal_error("Syntax error on line " + t.lineno() + " near:", null);
      printErrorLine(t.lineno(), t.charno());
    }
    else{
      report_fatal_error("Syntax error", null);
    }
  }

  private void printErrorLine(int lineno, int charno){
    try{
      BufferedReader br = new BufferedReader(new StringReader(programText));

      int numChars = 0;
      String cLine = "";
      for (int numLines = 0; numLines < lineno; ++numLines) {
        cLine = br.readLine();
        if (numLines < lineno - 1) {
          numChars += cLine.length();
        }
      }

      report_error(cLine, null);
      String spaces = "";
      for (int i = 0; i < charno - numChars; ++i) {
        spaces += " ";
      }
      report_error(spaces + "^", null);
    }
    catch (IOException e){
      e.printStackTrace();
    }
  }
}
