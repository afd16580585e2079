/*
 * Reads a service description file and either prints its tokens or parses it into a ServiceSpec.
 * Both paths read the whole file through ProgramReader and feed it to the generated lexer.
 */
package zensavik.service;

import java.io.IOException;
import java.io.StringReader;

import java_cup.runtime.Symbol;

import zensavik.ProgramReader;
import zensavik.service.tree.ServiceSpec;

/**
 * The compiler of service descriptions.
 */
public class ServiceSpecC {

	/** Prints every token of the file, one a line. */
	public void scan(String fileName) throws IOException {
		ServiceSpecLexer lexer = new ServiceSpecLexer(new StringReader(ProgramReader.readProgram(fileName)));
		for (Symbol s = lexer.next_token(); s.sym != sym.EOF; s = lexer.next_token()) {
			System.out.println(s.value);
		}
	}

	public ServiceSpec compile(String fileName) throws Exception {
		ServiceSpecParser parser = new ServiceSpecParser(fileName,
				new ServiceSpecLexer(new StringReader(ProgramReader.readProgram(fileName))));
		parser.parse();
		// The spec is read only after parse has returned without throwing.
		return parser.serviceSpec();
	}
}
