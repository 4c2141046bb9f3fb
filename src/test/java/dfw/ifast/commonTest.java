/*
 * Checks common's array helpers with plain JUnit, mostly on a byte array and an int array each
 * holding 3, 0, -5, 9. Conversions keep the low eight bits as a signed byte. A miss answers -1
 * from the int search and 0 from the byte search. The selectors return the max or the min, or 1
 * for any other selector code. Sorting returns a new order and leaves the input as it was.
 */
package dfw.ifast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class commonTest {
	private final byte[] bytes = {3, 0, -5, 9};
	private final int[] ints = {3, 0, -5, 9};

	@Test
	public void conversionsKeepTheLowByteAndSign() {
		// 300 is 0x12C, whose low byte 0x2C is 44; 200 is 0xC8, which read as signed is -56.
		assertArrayEquals(new byte[] {44, -56}, common.convertIntAryToByteAry(new int[] {300, 200}));
		assertArrayEquals(new int[] {-56}, common.convertByteAryToIntAry(new byte[] {-56}));
	}

	@Test
	public void searchesAndTheirNotFoundAnswers() {
		assertEquals(3, common.getNumIndexInIntAry(ints, 9));
		assertEquals(-1, common.getNumIndexInIntAry(ints, 7));
		assertEquals(2, common.getNumIndexInByteAry(bytes, (byte) -5));
		// The byte search answers 0 for a missing value, where the int search answers -1.
		assertEquals(0, common.getNumIndexInByteAry(bytes, (byte) 7));
		assertTrue(common.isNumInByteAry(bytes, (byte) 9));
		assertFalse(common.isNumInByteAry(bytes, (byte) 7));
		assertTrue(common.isNumInIntAry(ints, -5));
		assertFalse(common.isNumInIntAry(ints, 7));
		assertTrue(common.isStringInAry("b", new String[] {"a", "b"}));
		assertFalse(common.isStringInAry("c", new String[] {"a", "b"}));
		assertTrue(common.isPointInRect(5, 5, 5, 0, 10, 5));
		assertFalse(common.isPointInRect(11, 5, 5, 0, 10, 5));
	}

	@Test
	public void eachSelector() {
		assertEquals(9, common.getMaxAndMinInArray(bytes, common.GET_MAX));
		assertEquals(-5, common.getMaxAndMinInArray(bytes, common.GET_MIN));
		assertEquals(1, common.getMaxAndMinInArray(bytes, (byte) 3));
		assertEquals(9, common.getMaxAndMinInArray(ints, common.GET_MAX, false));
		assertEquals(-5, common.getMaxAndMinInArray(ints, common.GET_MIN, false));
		assertEquals(2, common.getMaxAndMinInArray(new int[] {4, 0, 2}, common.GET_MIN, true));
		assertEquals(1, common.getMaxAndMinInArray(ints, (byte) 3, false));
		assertArrayEquals(new byte[] {9, 3, 0, -5}, common.sortMaxAndMinInArray(bytes, common.GET_MAX));
		assertArrayEquals(new byte[] {-5, 0, 3, 9}, common.sortMaxAndMinInArray(bytes, common.GET_MIN));
		assertArrayEquals(bytes, common.sortMaxAndMinInArray(bytes, (byte) 3));
		assertArrayEquals(new byte[] {3, 0, -5, 9}, bytes);
	}

	@Test
	public void zerosAndRemovals() {
		// Every 0 is dropped, the listed values 3 and 9 are removed, and the non-zero length of 3,
		// 0, -5, 9 is 3.
		assertArrayEquals(new byte[] {3, -5, 9}, common.deleteZeroInArray(bytes));
		assertArrayEquals(new byte[] {-5}, common.deleteArrayInArray(new byte[] {3, 9}, bytes));
		assertEquals(3, common.getByteAryLengthWithoutZero(bytes));
	}
}
