/*
 * Rounds up to a power of two: 5 gives 8, 8 stays 8.
 */
package com.draladex.util;

public class MathUtil {

    public static int roundUpToPowerOfTwo(int x) {
        x = x - 1;
        x |= (x >>> 1);
        x |= (x >>> 2);
        x |= (x >>> 4);
        x |= (x >>> 8);
        x |= (x >>> 16);
        return x + 1;
    }

}
