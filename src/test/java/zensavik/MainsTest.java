/*
 * Runs the main methods that print generated source (C typedefs, case tables, component wiring,
 * grammar and lexer rules) and sample value encodings. TestUtil.capture collects their System.out,
 * and each expected fragment only has to appear somewhere in it, so other output and the order of
 * fragments go unchecked.
 */
package zensavik;

import static org.junit.Assert.assertTrue;
import static zensavik.TestUtil.capture;

import org.junit.Test;

import zensavik.compiler.tree.BindType;
import zensavik.compiler.tree.ISA;
import zensavik.service.tree.AttributeProperty;
import zensavik.service.tree.DataType;
import zensavik.service.tree.FloatValue;
import zensavik.service.tree.IntValue;
import zensavik.service.tree.PropertyType;
import zensavik.service.tree.Relation;
import zensavik.service.tree.StringValue;
import zensavik.util.ByteUtils;

/** The code-generator mains and the encoding-sample mains. */
public class MainsTest {
	/**
	 * An empty argument array shared by every main call.
	 */
	private static final String[] NONE = new String[0];

	/**
	 * The failure message leads with the whole output so a missing fragment can be seen against
	 * what was printed.
	 */
	private static void assertPrints(String out, String... lines) {
		for (String line : lines)
			assertTrue(out + "\nlacks: " + line, out.contains(line));
	}

	@Test
	public void isaPrintsOpcodesTextsAndWiring() throws Exception {
		// Pins the total count and the hex numbers of several opcodes, plus samples of the name
		// table and the wiring lines.
		assertPrints(capture(() -> ISA.main(NONE))[0], "// Total # instructions: 86\n",
				"\tIOPstrlen = 0x00,\n", "\tIOPpushIntConst = 0x07,\n", "\tIOPrand = 0x53,\n",
				"\tIOPbind = 0x54,\n", "\tIOPsend = 0x55,\n", "} OpCode;",
				"\t\tcase IOPhalt: return \"halt\";\n",
				"\tcomponents OPstringC, OPaddrC, OPpushConstC,",
				"\tEngineC.BasicISA[IOPincInt] -> OPuMathC;\n",
				"\tEngineC.BasicISA[IOPjump] -> OPjumpC;\t//Unconditional Jump\n");
	}

	@Test
	public void errorCodesPrintTheirTypedef() throws Exception {
		assertPrints(capture(() -> ErrorCodes.main(NONE))[0], "// Total # error codes: 28\n",
				"\tZENSAVIK_ENGINE_ERROR = 0,\n", "\tDEBUG_ERROR = 27,\n", "} ErrorCodes;");
	}

	@Test
	public void bindTypesPrintTheirTypedef() throws Exception {
		// The expected typedef gives LAZY and TRANSIENT the same value 0.
		assertPrints(capture(() -> BindType.main(NONE))[0], "\tLAZY = 0,\n\tEAGER = 2,\n\tTRANSIENT = 0,\n\tPERSISTENT = 4,\n",
				"} ServiceBindType_t;");
	}

	@Test
	public void dataTypesPrintTypedefAndGrammarFragments() throws Exception {
		assertPrints(capture(() -> DataType.main(NONE))[0], "\tVOID = 0,\n\tINT = 1,\n\tFLOAT = 2,\n\tSTRING = 3,\n",
				"\t\tcase ANY: return \"ANY\"; break;\n", "terminal Field INT_T, FLOAT_T, STRING_T;\n",
				"nonterminal Field int, float, string;\n",
				"float\t::= FLOAT_T {: RESULT=new Field(DataType.FLOAT, 0); :} | FLOAT_T array:a",
				"STRING_T=\"string_t\"\n",
				"<YYINITIAL> {INT_T} { return new Symbol(sym.INT_T, new StringToken(yytext(), yyline, yychar)); }");
	}

	@Test
	public void propertyTypesPrintTheirTypedef() throws Exception {
		assertPrints(capture(() -> PropertyType.main(NONE))[0],
				"\tPROP_NAME = 0,\n\tPROP_ATTRIBUTE = 1,\n\tPROP_INPUT = 2,\n\tPROP_OUTPUT = 3,\n");
	}

	@Test
	public void relationsPrintTypedefAndLexerAndGrammarFragments() throws Exception {
		assertPrints(capture(() -> Relation.main(NONE))[0], "\tEQ = 0,\n\tLT = 1,\n\tGT = 2,\n\tLTE = 3,\n\tGTE = 4,\n",
				"LTE=\"<=\"\n", "<YYINITIAL> {GTE} { return new Symbol(sym.GTE,",
				"\tGT {: RESULT= Relation.GT; :} | \n");
	}

	@Test
	public void samplesPrintTheirEncodings() throws Exception {
		assertPrints(capture(() -> AttributeProperty.main(NONE))[0], "ATTRIBUTE Reliability > 0.99\n");
		// Values are printed least significant byte first, so 0.25, whose float bits are
		// 0x3e800000, appears as 0x00 0x00 0x80 0x3e.
		assertPrints(capture(() -> FloatValue.main(NONE))[0], "FloatValue: 0.25\n0x00 0x00 0x80 0x3e\n",
				"FloatValue: 3.5\n0x00 0x00 0x60 0x40\n");
		// Integers take four bytes in two's complement, so -32768 (0xffff8000) is 0x00 0x80 0xff
		// 0xff and 131071 (0x0001ffff) is 0xff 0xff 0x01 0x00.
		assertPrints(capture(() -> IntValue.main(NONE))[0], "IntValue: 6\n0x06 0x00 0x00 0x00\n",
				"IntValue: -32768\n0x00 0x80 0xff 0xff\n", "IntValue: 131071\n0xff 0xff 0x01 0x00\n");
		// The string's bytes are followed by a zero terminator.
		assertPrints(capture(() -> StringValue.main(NONE))[0], "StringValue: = \"abc\"\n0x61 0x62 0x63 0x00\n");
		// The same 16 bits read signed and unsigned: -32767 + 65536 = 32769.
		assertPrints(capture(() -> ByteUtils.main(NONE))[0], "int16 = -32767\nuint16 = 32769\n");
	}
}
