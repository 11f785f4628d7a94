/*
 * Checks Define's gem prices against fixed expectations: every pack amount must cost exactly its
 * listed gems, amounts between packs land on the rounded line joining them, and amounts beyond the
 * largest pack are priced as whole largest packs plus the rest.
 */
package com.priremex.thecalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefineTest {
	@Test
	public void amountEqualToAPackCostsThatPack() {
		// The one index walks the gold and dark arrays together, so all four pack arrays must be
		// at least as long as PACK_GOLD_VALUES.
		for (int i = 0; i < Define.PACK_GOLD_VALUES.length; i++) {
			assertEquals(Define.PACK_GOLD_GEMS[i], Define.calculateGold(Define.PACK_GOLD_VALUES[i]));
			assertEquals(Define.PACK_DARK_GEMS[i], Define.calculateDarkElixir(Define.PACK_DARK_VALUES[i]));
		}
		assertEquals(1, Define.calculateTime(0, 0, 1));
		assertEquals(20, Define.calculateTime(0, 1, 0));
		assertEquals(260, Define.calculateTime(1, 0, 0));
		assertEquals(1000, Define.calculateTime(7, 0, 0));
	}

	@Test
	public void amountBetweenPacksIsRoundedOnTheStraightLine() {
		assertEquals(15, Define.calculateGold(5500));
		// 1 + 100 / 225 = 1.44 rounds down, 1 + 125 / 225 = 1.56 up.
		assertEquals(1, Define.calculateGold(200));
		assertEquals(2, Define.calculateGold(225));
	}

	@Test
	public void amountAboveTheLargestPackIsWholePacksPlusTheRest() {
		assertEquals(7667, Define.calculateGold(25000000));
		assertEquals(1260, Define.calculateTime(8, 0, 0));
		// An exact multiple leaves no rest, and no rest costs no gems.
		assertEquals(6000, Define.calculateGold(20000000));
	}
}
