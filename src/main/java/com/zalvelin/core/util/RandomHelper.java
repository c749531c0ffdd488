package com.zalvelin.core.util;

import java.util.Random;

/**
 * Random numbers in a range.
 */
public class RandomHelper {

    private final Random random = new Random();

    /**
     * A random number from min up to max, max included only when inclusive: (0, 10, false) gives
     * 0 to 9.
     */
    public int nextRandomInt(int min, int max, boolean inclusive) {
        // An empty range, such as (5, 5, false), gives min instead of throwing from nextInt.
        int bound = max - min + (inclusive ? 1 : 0);
        if (bound <= 0) {
            return min;
        }
        return min + random.nextInt(bound);
    }
}
