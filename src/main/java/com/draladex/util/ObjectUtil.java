package com.draladex.util;

public class ObjectUtil {

    public static boolean equals(Object a, Object b) {
        // Two nulls are equal. A null and a non-null are never equal.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * @param b a boolean, may be null
     * @return false if b is null, otherwise return the boolean value of b
     */
    public static boolean notNull(Boolean b) {
        return b != null ? b.booleanValue() : false;
    }


}
