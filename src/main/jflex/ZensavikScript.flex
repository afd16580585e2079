package zensavik.compiler;

import java_cup.runtime.Symbol;

import zensavik.service.StringToken;

%%

%class ZensavikScriptLexer
%public
%cup
%line
%char

%{
  private Symbol token(int id, String text) {
    return new Symbol(id, new StringToken(text, yyline, yychar));
  }

  private Symbol token(int id) {
    return token(id, yytext());
  }
%}

%%

"service" { return token(sym.SERVICE); }
"rxn"     { return token(sym.RXN); }
"int"     { return token(sym.INT); }
"float"   { return token(sym.FLOAT); }
"string"  { return token(sym.STRING); }
"void"    { return token(sym.VOID); }
"return"  { return token(sym.RETURN); }
"if"      { return token(sym.IF); }
"else"    { return token(sym.ELSE); }
"while"   { return token(sym.WHILE); }
"for"     { return token(sym.FOR); }
"invoke"  { return token(sym.INVOKE); }
"bind"    { return token(sym.BIND); }
"send"    { return token(sym.SEND); }

"(" { return token(sym.LPAREN); }
")" { return token(sym.RPAREN); }
"{" { return token(sym.LBRACE); }
"}" { return token(sym.RBRACE); }
";" { return token(sym.SEMI); }
"," { return token(sym.COMMA); }
"=" { return token(sym.ASSIGN); }
"||" { return token(sym.OROR); }
"&&" { return token(sym.ANDAND); }
"|" { return token(sym.OR); }
"&" { return token(sym.AND); }
"==" { return token(sym.EQEQ); }
"!=" { return token(sym.NEQ); }
"<" { return token(sym.LT); }
">" { return token(sym.GT); }
"<=" { return token(sym.LTE); }
">=" { return token(sym.GTE); }
"+" { return token(sym.PLUS); }
"-" { return token(sym.MINUS); }
"*" { return token(sym.TIMES); }
"/" { return token(sym.DIV); }
"!" { return token(sym.NOT); }
"++" { return token(sym.PLUSPLUS); }
"--" { return token(sym.MINUSMINUS); }

0[xX][0-9a-fA-F]+ | [0-9]+     { return token(sym.INT_LIT); }
[0-9]+\.[0-9]* | \.[0-9]+     { return token(sym.FLOAT_LIT); }
\"[^\"\n]*\"                  { return token(sym.STRING_LIT, yytext().substring(1, yylength() - 1)); }
[A-Za-z_][A-Za-z0-9_]*        { return token(sym.IDENT); }

"//" [^\n]*      { }
"/*" ~"*/"       { }
[ \t\r\n\f]+     { }
[^]              { return token(sym.error); }
