/*
 * Turns script text into a CodeWriter in three steps. The generated lexer and parser build the
 * script tree, the tree assembles itself, and the code is then either optimized or only has its
 * label references expanded. Assembler errors are printed with the file name, the line and the
 * marked source line, then rethrown. scanFile only tokenizes the text and collects the service
 * declarations.
 */
package zensavik.compiler;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import java_cup.runtime.Symbol;

import zensavik.ProgramReader;
import zensavik.compiler.tree.AssemblerException;
import zensavik.compiler.tree.CodeWriter;
import zensavik.compiler.tree.ServiceDecl;
import zensavik.service.StringToken;
import zensavik.util.CompileErrorUtils;

/**
 * The compiler of scripts: parses a script, assembles it and, when asked, optimizes it.
 */
public class ZensavikScriptC {

	private boolean optimize;

	public ZensavikScriptC() {
		this(true);
	}

	public ZensavikScriptC(boolean optimize) {
		this.optimize = optimize;
	}

	public CodeWriter compile(String fileName, String programText) throws Exception {
		ZensavikScriptParser parser = new ZensavikScriptParser(fileName,
				new ZensavikScriptLexer(new StringReader(programText)));
		parser.setProgramText(programText);
		parser.parse();
		try {
			CodeWriter cw = parser.getProgramScript().assemble();
			if (optimize)
				cw.optimize();
			else
				cw.expandLabelRefs();
			return cw;
		}
		catch (AssemblerException e) {
			System.err.println(fileName + ":" + e.lineno() + ": " + e.getMessage());
			System.err.println(CompileErrorUtils.getErrorLine(programText, e.lineno(), e.charno()));
			throw e;
		}
	}

	public CodeWriter compileFile(String fileName) throws Exception {
		return compile(fileName, ProgramReader.readProgram(fileName));
	}

	/**
	 * Prints the script's tokens, one a line, and returns the services it declares.
	 */
	public Vector<ServiceDecl> scanFile(String fileName) throws IOException {
		Vector<ServiceDecl> services = new Vector<ServiceDecl>();
		ZensavikScriptLexer lexer = new ZensavikScriptLexer(new StringReader(ProgramReader.readProgram(fileName)));
		StringToken service = null;
		for (Symbol s = lexer.next_token(); s.sym != sym.EOF; s = lexer.next_token()) {
			StringToken t = (StringToken) s.value;
			System.out.println(t);
			// A declaration is the SERVICE token followed immediately by a string literal. The
			// ServiceDecl takes its line and column from the keyword, not from the string.
			if (service != null && s.sym == sym.STRING_LIT)
				services.add(new ServiceDecl(t.text(), service.lineno(), service.charno()));
			// service is cleared on every other token, so any token between the keyword and the
			// string breaks the pair.
			service = s.sym == sym.SERVICE ? t : null;
		}
		return services;
	}
}
