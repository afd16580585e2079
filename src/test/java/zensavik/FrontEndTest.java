/*
 * Runs the script and service front ends on files in a temporary folder. The tests check scan
 * listings, a script's parse tree, the generated description array, and the messages for syntax
 * errors and bad properties. setUp writes one service description, which the script tests refer to
 * by its path. Character offsets printed for script tokens therefore shift with that path's
 * length, and the tests compute them from spec.length().
 */
package zensavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static zensavik.TestUtil.capture;
import static zensavik.TestUtil.runMain;
import static zensavik.TestUtil.write;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zensavik.compiler.CompileException;
import zensavik.compiler.ZensavikScriptC;
import zensavik.service.ServiceSpecC;

/** The two front ends: scanning and parsing scripts and service descriptions. */
public class FrontEndTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;
	private String spec;

	@Before
	public void setUp() throws Exception {
		dir = tmp.getRoot();
		spec = write(dir, "t.service", "NAME = \"Temp\"\nINPUT = { int_t, float_t[4] }\n"
				+ "OUTPUT = { float_t }\nATTRIBUTE \"Cost\" <= 5\n");
	}

	@Test
	public void scanScriptListsItsTokensThenScansEachService() throws Exception {
		final String script = write(dir, "s.zs", "service \"" + spec + "\";\nint main() { return 0x1F; }\n");
		// capture returns what was printed to standard output at index 0 and to standard error at
		// index 1.
		String out = capture(() -> Main.main(new String[] { "-s", script }))[0];
		assertTrue(out, out.contains("line: 1, char: 0, text: service\n"));
		assertTrue(out, out.contains("line: 2, char: " + (spec.length() + 32) + ", text: 0x1F\n"));
		// Scanning a script also scans each service it declares, found through scanFile's
		// ServiceDecl list.
		assertTrue(out, out.contains("Scanning required service " + spec));
		assertTrue(out, out.contains("line: 4, char: 75, text: Cost\n"));
	}

	@Test
	public void compileServicePrintsItsSpecAsNesCArray() throws Exception {
		Object[] r = runMain(spec);
		String out = (String) r[1];
		assertEquals(out, 0, r[0]);
		// The header's size of 24 matches the array below, whose rows hold 10, 10 and 4 bytes.
		assertTrue(out, out.contains("// Size: 24 bytes\n// " + spec + " (No Handle)\n//\tNAME = Temp\n"
				+ "//\tINPUT = {int_t, float_t[4]}\n//\tOUTPUT = {float_t}\n//\tATTRIBUTE Cost <= 5\n"));
		assertTrue(out, out.contains("uint8_t _desc[] = {\n"
				+ "\t0x54, 0x65, 0x6d, 0x70, 0x00, 0x02, 0x01, 0x00, 0x02, 0x04, \n"
				+ "\t0x01, 0x02, 0x00, 0x01, 0x43, 0x6f, 0x73, 0x74, 0x00, 0x03, \n"
				+ "\t0x05, 0x00, 0x00, 0x00\n};"));
	}

	@Test
	public void scanServiceListsItsTokens() throws Exception {
		String out = (String) runMain("-s", spec)[1];
		assertTrue(out, out.contains("line: 1, char: 0, text: NAME\nline: 1, char: 5, text: =\n"
				+ "line: 1, char: 7, text: Temp\nline: 2, char: 14, text: INPUT\n"));
		assertTrue(out, out.contains("line: 2, char: 38, text: [\nline: 2, char: 39, text: 4\n"));
		assertTrue(out, out.contains("line: 4, char: 82, text: <=\nline: 4, char: 85, text: 5\n"));
	}

	@Test
	public void parseTreeShowsEveryNode() throws Exception {
		String text = "service \"" + spec + "\";\n"
				+ "float half(int n) { return (float) n / 2.0; }\n"
				+ "int main() {\n  string s = \"hi\";\n  int i = -1, j;\n"
				+ "  while (i < 3 && !j) { i++; j = half(i) > 1.0; }\n"
				+ "  send(i, s);\n  return 0;\n}\n";
		// The tree shows -1 parsed as NEGATE applied to IntVal 1, and j declared with no
		// initializer.
		Script script = new Script("p.zs", new ZensavikScriptC().compile("p.zs", text));
		assertEquals("(ScriptRoot (ServiceDecl " + spec + " (0))"
				+ "(Method main INT (Parameters ) (Body "
				+ "(VarDeclStatement: (VarDeclExpr STRING s(ConstExpr (StringVal hi)))) "
				+ "(VarDeclStatement: (VarDeclExpr INT i(UnaryExpr: NEGATE (ConstExpr (IntVal 1))))) "
				+ "(VarDeclStatement: (VarDeclExpr INT j)) "
				+ "(WHILE (BinaryExpr: (CondExpr: (ConstExpr (VarRef i)) LT (ConstExpr (IntVal 3))) LOGICAL_AND "
				+ "(UnaryExpr: NOT (ConstExpr (VarRef j)))) ((UnaryStatement: (UnaryExpr: POST_INC (ConstExpr (VarRef i)))) "
				+ "(AssignmentStatement (AssignmentExpr (VarRef j) (CondExpr: (CallExpr: half((ConstExpr (VarRef i)))) "
				+ "GT (ConstExpr (FloatVal 1.0))))))) "
				+ "(SEND (SendExpr: (ConstExpr (VarRef i)), (ConstExpr (VarRef s)))) "
				+ "(RETURN (ConstExpr (IntVal 0))))) "
				+ "(Method half FLOAT (Parameters (VarDeclExpr INT n)) (Body (RETURN (BinaryExpr: "
				+ "(CastExpr FLOAT (ConstExpr (VarRef n))) DIV (ConstExpr (FloatVal 2.0)))))))",
				script.parseTree());
	}

	@Test
	public void scriptSyntaxErrorNamesLineAndPutsCaretUnderToken() throws Exception {
		String[] printed = capture(() -> {
			try {
				new ZensavikScriptC().compile("bad.zs", "int main() {\n  int x;\n  x = 3 +;\n}\n");
				fail("compiled");
			}
			catch (CompileException e) {
				assertEquals("Unable to compile script bad.zs", e.getMessage());
			}
		});
		// The error text goes to standard error, while the exception carries only a generic
		// message. The caret sits under the ';' at column 9 of the quoted line, the token where
		// parsing failed.
		assertEquals("Syntax error on line 3 near:\n  x = 3 +;\n         ^\n", printed[1]);
	}

	@Test
	public void serviceSyntaxErrorNamesLineAndPutsCaretUnderToken() throws Exception {
		final String bad = write(dir, "bad.service", "NAME = \"A\"\nINPUT = { int_t, }\n");
		String[] printed = capture(() -> {
			try {
				new ServiceSpecC().compile(bad);
				fail("compiled");
			}
			catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains("recover"));
			}
		});
		// The caret is under the '}' at column 17, because the trailing comma is accepted until
		// the closing brace arrives.
		assertEquals("Syntax error on line 2 near:\nINPUT = { int_t, }\n                 ^\n", printed[1]);
	}

	@Test
	public void descriptionWithPropertyTwiceOrMissingFails() throws Exception {
		// runMain returns the exit status, then the output. A repeated INPUT and a missing OUTPUT
		// both exit with 1.
		Object[] twice = runMain(write(dir, "twice.service",
				"NAME = \"A\"\nINPUT = { int_t }\nOUTPUT = {}\nINPUT = { float_t }\n"));
		assertEquals(1, twice[0]);
		assertTrue((String) twice[1], ((String) twice[1]).contains("Attempted to add two INPUT properties"));
		Object[] missing = runMain(write(dir, "missing.service", "NAME = \"A\"\nINPUT = { int_t }\n"));
		assertEquals(1, missing[0]);
		assertTrue((String) missing[1], ((String) missing[1]).contains("does not have a property of type OUTPUT"));
	}
}
