package com.priremex.thecalculator;

public class Define {
	/* Package data */
	public static final int PACK_GOLD_VALUES[] = {100, 1000, 10000, 100000, 
	                                              1000000, 10000000};
	public static final int PACK_GOLD_GEMS[] = {1, 5, 25, 125, 600, 3000};
	public static final int PACK_DARK_VALUES[] = {1, 10, 100, 1000, 10000, 100000};
	public static final int PACK_DARK_GEMS[] = {1, 5, 25, 125, 600, 3000};
	public static final int PACK_TIME_VALUES[] = {1*60, 1*60*60, 1*24*60*60, 7*24*60*60};
	public static final int PACK_TIME_GEMS[] = {1, 20, 260, 1000};
	
	public static int calculateGold(int gold) {
		return calculate(gold, PACK_GOLD_VALUES, PACK_GOLD_GEMS);
	}
	
	public static int calculateDarkElixir(int dark) {
		return calculate(dark, PACK_DARK_VALUES, PACK_DARK_GEMS);
	}
	
	public static int calculateTime(int day, int hour, int min) {
		// Counted in long, since a long time overflows an int of seconds.
		long sec = day * 86400L + hour * 3600L + min * 60L;
		if (sec > Integer.MAX_VALUE)
			throw new ArithmeticException("Time too long: " + sec + " seconds");
		return calculate((int) sec, PACK_TIME_VALUES, PACK_TIME_GEMS);
	}
	
	/**
	 * Whole multiples of the last (largest) pack are charged at its gem price, and only the
	 * remainder is interpolated. This keeps the value passed on at or below the last entry. For
	 * 25,000,000 gold that is 2 × 3000 = 6000 gems, plus 1667 for the remaining 5,000,000.
	 */
	private static int calculate(int value, int[] x, int[] y) {
		int result = 0;
		int length = x.length;
		// Compare array input to get element near biggest value
		int biggestValue = x[length-1];
		if (value > biggestValue) {
			// Divide for biggest value in array
			int base = value / biggestValue;
			// Count amount
			result += base * y[length-1];
			// Count remain amount
			value -= base * biggestValue;
			result += countGems(value, x, y);
		} else {
			result += countGems(value, x, y);
		}
		return result;
	}
	
	private static int countGems(int value, int[] x, int[] y) {
		int index = 0, x1, x2, y1, y2;
		
		// No amount left, such as the rest of an exact multiple of the last pack, costs nothing.
		if (value == 0)
			return 0;
		
		// index ends at the last pack strictly below value, or 0 when none is, so value must not
		// exceed the last value.
		for(int i = 0; i < x.length; i++) {
			if (x[i] < value)
				index = i;
		}
		// Get the surrounding points x1, x2, y1, y2
		x1 = x[index];
		x2 = x[index + 1];
		y1 = y[index];
		y2 = y[index + 1];

		// Linear interpolation between the two surrounding packs
		float step = (x2 - x1) * 1.0f / (y2 - y1);
		// Math.round gives the nearest whole gem. For example, 5500 gold gives 4500 / 450 + 5 = 15.
		float gems = (value - x1) * 1.0f / step + y1;
		return Math.round(gems);
	}
}
