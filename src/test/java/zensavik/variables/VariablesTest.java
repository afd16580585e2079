/*
 * Checks each variable kind's DataType, its byte encoding as a short array with the least
 * significant byte first, its size, and matches: plain values match only the same kind holding an
 * equal value, while a TypeVar matches any variable of its DataType.
 */
package zensavik.variables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zensavik.service.tree.DataType;

/** Each variable kind's type, size, bytes and matching. */
public class VariablesTest {

	@Test
	public void typesSizesAndBytes() {
		assertEquals(DataType.INT, new Int16Var(-2).getType());
		// -2 is 0xFFFE in 16 bits, so the low byte 0xFE comes first.
		assertArrayEquals(new short[] { 0xFE, 0xFF }, new Int16Var(-2).toBytes());
		assertEquals(DataType.INT, new Uint16Var((short) 0x1234).getType());
		assertArrayEquals(new short[] { 0x34, 0x12 }, new Uint16Var((short) 0x1234).toBytes());
		assertEquals(DataType.FLOAT, new Float32Var(1.0f).getType());
		// 1.0f has float bits 0x3F800000, listed low byte first.
		assertArrayEquals(new short[] { 0x00, 0x00, 0x80, 0x3F }, new Float32Var(1.0f).toBytes());
		assertEquals(4, new Float32Var(1.0f).getSize());
		assertEquals(DataType.STRING, new StringVar("ab").getType());
		// The zero terminator counts in the size, so "ab" takes 3.
		assertArrayEquals(new short[] { 'a', 'b', 0 }, new StringVar("ab").toBytes());
		assertEquals(3, new StringVar("ab").getSize());
		assertEquals(DataType.TYPE, new TypeVar(DataType.FLOAT).getType());
		assertArrayEquals(new short[] { DataType.FLOAT.value() }, new TypeVar(DataType.FLOAT).toBytes());
		assertEquals(0, new InvalidVar().toBytes().length);
	}

	@Test
	public void valuesMatchByKindAndValue() {
		// An Int16Var built from two arguments still matches a one-argument Int16Var holding 5.
		assertTrue(new Int16Var((short) 1, 5).matches(new Int16Var(5)));
		// Equal values of different kinds do not match.
		assertFalse(new Int16Var(5).matches(new Uint16Var((short) 5)));
		assertFalse(new Float32Var(1.5f).matches(new Float32Var(2.5f)));
		assertTrue(new StringVar("x").matches(new StringVar("x")));
		assertTrue(new Float32Var(1.5f).matches(new Float32Var(1.5f).deepClone()));
	}

	@Test
	public void typeVarMatchesVariablesOfItsType() {
		assertTrue(new TypeVar(DataType.INT).matches(new Int16Var(3)));
		// Both Int16Var and Uint16Var report INT, so one TypeVar matches either.
		assertTrue(new TypeVar(DataType.INT).matches(new Uint16Var((short) 3)));
		assertTrue(new TypeVar(DataType.FLOAT).matches(new Float32Var(3f)));
		assertTrue(new TypeVar(DataType.STRING).matches(new StringVar("s")));
		assertFalse(new TypeVar(DataType.FLOAT).matches(new Int16Var(3)));
		assertFalse(new TypeVar(DataType.INT).matches(new InvalidVar()));
	}
}
