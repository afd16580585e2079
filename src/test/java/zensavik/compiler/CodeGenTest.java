/*
 * Compiles scripts, through Main -c and through ZensavikScriptC directly, and checks the printed
 * assembly by parsing each instruction line with ASM into address, label, opcode, parameter bytes
 * and comment. checkJumps confirms that each address is the previous one plus that instruction's
 * size, and that every jump follows a pushIntConst whose parameter is a labelled address; param
 * reads such a parameter as a number. Other tests pin the compiler's error text, overload choice,
 * frame sizes and how void calls and exit are emitted. Scripts and service specs are written to a
 * per-test TemporaryFolder.
 */
package zensavik.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static zensavik.TestUtil.capture;
import static zensavik.TestUtil.write;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zensavik.Main;
import zensavik.compiler.tree.AssemblerException;

/** Code generation: Main -c end to end, then the rules it rests on. */
public class CodeGenTest {
	/**
	 * Groups: 1 the address in parentheses, 2 a possibly empty label, 3 the opcode, 4 the
	 * parameter bytes after a tab and space, and 5 an optional comment starting with a tab and
	 * "--". MULTILINE lets ^ and $ match at every line.
	 */
	private static final Pattern ASM = Pattern.compile("^// \\d+ \\((\\d+)\\): (\\S*)\\t+(\\w+)\\t (.*?)(\\t--.*)?$",
			Pattern.MULTILINE);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The script uses an int-to-float assignment, a void call, a string constant, bind, for,
	 * while, invoke in an if/else and send; the spec path names the service in both the
	 * declaration and the calls.
	 */
	private String script(String spec) {
		return "service \"" + spec + "\";\n"
				+ "float scale(int x, float f) {\n  float r;\n  r = x;\n  return r * f;\n}\n"
				+ "void blink() { toggleLED(1); }\n"
				+ "int main() {\n  int i = 0;\n  float t;\n  string s = \"x\";\n"
				+ "  bind(\"" + spec + "\", EAGER, 2);\n  i = RED + RED;\n"
				+ "  for (i = 0; i < 3; i++) { blink(); }\n"
				+ "  while (i > 0) { i--; }\n"
				+ "  if (invoke(\"" + spec + "\"; i, 1.5; t) == 0) { t = scale(i, t); } else { send(i, t); }\n"
				+ "  return i;\n}\n";
	}

	private String spec() throws Exception {
		// A service named T taking an int and a float and returning a float.
		return write(tmp.getRoot(), "t.service", "NAME = \"T\"\nINPUT = { int_t, float_t }\nOUTPUT = { float_t }\n");
	}

	/** Instructions of an assembled program: address, label, opcode, parameter, comment. */
	private static List<String[]> instructions(String asm) {
		List<String[]> result = new ArrayList<String[]>();
		Matcher m = ASM.matcher(asm);
		while (m.find())
			result.add(new String[] { m.group(1), m.group(2), m.group(3), m.group(4), String.valueOf(m.group(5)) });
		return result;
	}

	/**
	 * Bytes are least significant first: "0x08 0x00 0x00 0x00" is read from the end as 0, 0, 0, 8,
	 * giving 8.
	 */
	private static long param(String hex) {
		String[] b = hex.trim().split(" ");
		long v = 0;
		for (int i = b.length - 1; i >= 0; i--)
			v = v << 8 | Long.parseLong(b[i].substring(2), 16);
		return v;
	}

	/** Every jump's target is the address of a labelled instruction; addresses add up. */
	private static int checkJumps(String asm) {
		List<String[]> is = instructions(asm);
		// Labels are keyed by address so a jump's pushed target can be looked up directly.
		Map<Long, String> labels = new HashMap<Long, String>();
		for (String[] i : is)
			if (!i[1].isEmpty())
				labels.put(Long.valueOf(i[0]), i[1]);
		int jumps = 0;
		for (int k = 1; k < is.size(); k++) {
			String[] prev = is.get(k - 1), i = is.get(k);
			// One opcode byte plus one per parameter byte; a pushIntConst with four parameter
			// bytes takes 5, so the next address must be 5 higher.
			int size = prev[3].trim().isEmpty() ? 1 : 1 + prev[3].trim().split(" ").length;
			assertEquals(asm, Long.parseLong(prev[0]) + size, Long.parseLong(i[0]));
			// A jump takes its target from the instruction before it, which must be a pushIntConst
			// pointing at a label.
			if (i[2].startsWith("jump")) {
				assertEquals("pushIntConst", prev[2]);
				assertNotNull(asm + "\nno label at " + param(prev[3]), labels.get(param(prev[3])));
				jumps++;
			}
		}
		return jumps;
	}

	@Test
	public void compileScriptPrintsProgramArraysSpecsAndStack() throws Exception {
		String spec = spec();
		final String file = write(tmp.getRoot(), "s.zs", script(spec));
		String out = capture(() -> Main.main(new String[] { "-c", file }))[0];
		assertTrue(out, Pattern.compile("\n// Script id=\\d+ pc=0 cond=0 fp=0 sp=24 init_sp=24\n").matcher(out).find());
		// Only the text from "Assembled Program" on is parsed, so earlier sections of the output
		// cannot add matching lines.
		assertEquals(6, checkJumps(out.substring(out.indexOf("Assembled Program"))));
		for (String op : new String[] { "castItoF", "setStrConst", "bind", "invoke", "send", "call", "ret", "halt" })
			assertTrue(op, out.contains("\t" + op + "\t"));
		for (String[] i : instructions(out))
			if (i[2].equals("invoke") || i[2].equals("bind"))
				assertEquals(i[2] + " takes a 2-byte handle", 2, i[3].trim().split(" ").length);
		assertTrue(out, out.contains("#define DEFAULT_SCRIPT_INIT_SP 24\n"));
		// The handle (two bytes, then seven of padding), the name "T", the input and output tuples
		// and no attributes.
		assertTrue(out, Pattern.compile("uint8_t specBytes\\[\\] = \\{\n\t0x.., 0x00, (0x00, ){7}0x54, \n"
				+ "\t0x00, 0x02, 0x01, 0x00, 0x02, 0x00, 0x01, 0x02, 0x00, 0x00\n};").matcher(out).find());
		assertTrue(out, out.contains("uint8_t stackBytes[] = {\n\t0x00,"));
		assertTrue(out, out.endsWith("// Done compiling " + file + ".\n"));
	}

	@Test
	public void labelsAreResolvedWithAndWithoutOptimizing() throws Exception {
		String text = script(spec());
		// The flag chooses optimizing; the plain listing keeps noop instructions and the optimized
		// one is shorter, yet both must resolve the same six jumps.
		String plain = new ZensavikScriptC(false).compile("s.zs", text).toString();
		String optimized = new ZensavikScriptC(true).compile("s.zs", text).toString();
		assertEquals(6, checkJumps(plain));
		assertEquals(6, checkJumps(optimized));
		assertTrue(plain.contains("\tnoop\t"));
		assertTrue(optimized.length() < plain.length());
	}

	/**
	 * Compiling must throw AssemblerException; the message it prints on System.err is returned as
	 * the second element of capture's result.
	 */
	private String compileError(final String text) throws Exception {
		return capture(() -> {
			try {
				new ZensavikScriptC().compile("e.zs", text);
				fail("compiled");
			}
			catch (AssemblerException e) { /* printed */ }
		})[1];
	}

	@Test
	public void semanticErrorsNameLineAndCaret() throws Exception {
		// An error gives the file, the line and the message, then the source line and a caret
		// under the offending column.
		assertEquals("e.zs:2: Unknown method \"foo\"\n  int x = foo(1);\n          ^\n",
				compileError("int main() {\n  int x = foo(1);\n  return x;\n}\n"));
		assertEquals("e.zs:3: Type mismatch in PLUS: INT and FLOAT\n  x = x + 1.5;\n      ^\n",
				compileError("int main() {\n  int x = 1;\n  x = x + 1.5;\n  return x;\n}\n"));
		assertTrue(compileError("int main() {\n  bind(\"none.service\", LAZY, 1);\n}\n")
				.startsWith("e.zs:2: Undeclared service \"none.service\"\n"));
	}

	/** The index of the first instruction with that opcode whose comment holds the text. */
	private static int find(List<String[]> is, String opcode, String comment) {
		for (int k = 0; k < is.size(); k++)
			if (is.get(k)[2].equals(opcode) && is.get(k)[4].contains(comment))
				return k;
		throw new AssertionError("no " + opcode + " " + comment);
	}

	@Test
	public void callsReachTheirOverloadAndPassStringsByAddress() throws Exception {
		String asm = new ZensavikScriptC().compile("o.zs", "int f(int a) { return a; }\n"
				+ "int f(float x) { return 2; }\nint g(string s, int k) { return k; }\n"
				+ "int main() {\n  string t = \"hi\";\n  int r = f(1);\n  r = g(t, 7);\n"
				+ "  if (isNbr(3)) { r = 1; }\n  return r;\n}\n").toString();
		List<String[]> is = instructions(asm);
		// The instruction after the frame-size push for f carries f's address, and the listing
		// must have an instruction at that address.
		long fAddr = param(is.get(find(is, "pushIntConst", "Frame size of f") + 1)[3]);
		assertTrue(asm, asm.contains("\n// 1 (" + fAddr + "): "));
		// t's address and 7 take 8 bytes, s's slot and k's.
		assertEquals(8, param(is.get(find(is, "pushIntConst", "Frame size of g"))[3]));
		assertEquals(8, param(is.get(find(is, "call", "Call g"))[3]));
		assertEquals(4, param(is.get(find(is, "pushRelAddr", "Address of k"))[3]));
		// The isNbr call is emitted as isnbr_c followed directly by a pushIntConst.
		assertEquals("pushIntConst", is.get(find(is, "isnbr_c", "Call isNbr") + 1)[2]);
	}

	@Test
	public void voidCallAsStatementPopsNothing() throws Exception {
		String asm = new ZensavikScriptC().compile("v.zs",
				"void f() { }\nint main() {\n  f();\n  exit();\n  return 0;\n}\n").toString();
		// A void function's ret carries four zero bytes.
		assertTrue(asm, asm.contains("\tret\t 0x00 0x00 0x00 0x00"));
		List<String[]> is = instructions(asm);
		// Neither a call nor a halt may be followed directly by a pop.
		for (int k = 0; k < is.size(); k++) {
			if (is.get(k)[2].equals("call") || is.get(k)[2].equals("halt"))
				assertFalse(asm, k + 1 < is.size() && is.get(k + 1)[2].startsWith("pop"));
		}
	}
}
