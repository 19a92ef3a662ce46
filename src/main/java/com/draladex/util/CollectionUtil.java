/*
 * Static conversions between primitive arrays and their boxed forms or lists, plus a copy of a map
 * reordered by its values. Each method returns new containers and leaves its input as it was.
 */
package com.draladex.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CollectionUtil {

    /**
     * A null array throws here, unlike wrap and unwrap, which pass null through.
     */
    public static List<Integer> asList(int[] items) {
        List<Integer> list = new ArrayList<>(items.length);
        for (int item : items) {
            list.add(item);
        }
        return list;
    }

    public static List<Long> asList(long[] items) {
        List<Long> list = new ArrayList<>(items.length);
        for (long item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * The entries are copied and then sorted, so the input map is left untouched. A null
     * comparator falls back to the values' natural order, where a null value would throw. The sort
     * is stable, so equal values keep the map's iteration order.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> getMapSortedByValue(Map<K, V> map, final Comparator<V> comparator) {
        List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(map.entrySet());
        class EntryComparator implements Comparator<Map.Entry<K, V>> {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                if (comparator == null) {
                    return (o1.getValue()).compareTo(o2.getValue());
                } else {
                    return comparator.compare(o1.getValue(), o2.getValue());
                }
            }
        }
        Collections.sort(list, new EntryComparator());

        // A LinkedHashMap keeps insertion order, which is the sorted order.
        Map<K, V> result = new LinkedHashMap<K, V>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public static Integer[] wrap(int[] ints) {
        if (ints == null) return null;
        Integer[] result = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++)
            result[i] = ints[i];
        return result;
    }

    /**
     * A null element throws when it is unboxed. The same holds for the other unwrap overloads.
     */
    public static int[] unwrap(Integer[] Integers) {
        if (Integers == null) return null;
        int[] result = new int[Integers.length];
        for (int i = 0; i < Integers.length; i++)
            result[i] = Integers[i];
        return result;
    }

    public static Long[] wrap(long[] longs) {
        if (longs == null) return null;
        Long[] result = new Long[longs.length];
        for (int i = 0; i < longs.length; i++)
            result[i] = longs[i];
        return result;
    }

    public static long[] unwrap(Long[] Longs) {
        if (Longs == null) return null;
        long[] result = new long[Longs.length];
        for (int i = 0; i < Longs.length; i++)
            result[i] = Longs[i];
        return result;
    }

    public static Double[] wrap(double[] doubles) {
        if (doubles == null) return null;
        Double[] result = new Double[doubles.length];
        for (int i = 0; i < doubles.length; i++)
            result[i] = doubles[i];
        return result;
    }

    public static double[] unwrap(Double[] Doubles) {
        if (Doubles == null) return null;
        double[] result = new double[Doubles.length];
        for (int i = 0; i < Doubles.length; i++)
            result[i] = Doubles[i];
        return result;
    }
}
