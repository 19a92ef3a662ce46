/*
 * Pins Multimap's contract: each key maps to a set, so repeated values collapse. A get on a
 * missing key adds that key with an empty set, and putAll from another multimap copies the values
 * instead of sharing the source's sets.
 */
package com.draladex.util;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MultimapTest {

	@Test
	public void valuesOfAKeyAreASet() {
		Multimap<String, Integer> map = new Multimap<>();
		map.put("a", 1);
		// The second 1 adds nothing, because the values of a key form a set.
		map.put("a", 1);
		map.putAll("a", Arrays.asList(2, 3));
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), map.get("a"));
	}

	@Test
	public void readingAnUnknownKeyCreatesItEmpty() {
		Multimap<String, Integer> map = new Multimap<>();
		assertTrue(map.get("b").isEmpty());
		// The key read only through get now shows up in keySet.
		assertEquals(Collections.singleton("b"), map.keySet());
	}

	@Test
	public void putAllCopiesTheValuesWithoutSharingTheSets() {
		Multimap<String, Integer> source = new Multimap<>();
		source.put("a", 1);
		Multimap<String, Integer> target = new Multimap<>();
		target.put("a", 2);
		target.putAll(source);
		// Adding 3 to the source after the copy must not reach the target's set.
		source.put("a", 3);
		assertEquals(new HashSet<>(Arrays.asList(1, 2)), target.get("a"));
	}
}
