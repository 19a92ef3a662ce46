/*
 * Pins MetaId's natural order. External ids of one type compare by their string part. Ids of one
 * type and owner that differ only in object id or occurrence are all distinct, and they sort from
 * the shortest form up.
 */
package com.dranero.fiz.api.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * The order of ids.
 */
public class MetaIdTest {

	@Test
	public void externalIdsOfOneTypeSortByTheirString() {
		MetaId b = new MetaId(MetaIdTypeEnum.externalRecipe, "https://example.org/b");
		MetaId a = new MetaId(MetaIdTypeEnum.externalRecipe, "https://example.org/a");
		List<MetaId> ids = Arrays.asList(b, a);

		// Collections.sort uses MetaId's compareTo, so a comes before b.
		Collections.sort(ids);

		assertEquals(Arrays.asList(a, b), ids);
	}

	@Test
	public void idsThatDifferOnlyInObjectIdOrOccurrenceAreAllKeptInASortedSet() {
		MetaId owner = new MetaId(MetaIdTypeEnum.event, 12L);
		MetaId object = new MetaId(MetaIdTypeEnum.event, 12L, 34L);
		MetaId occurrence5 = new MetaId(MetaIdTypeEnum.event, 12L, 34L, 5L);
		MetaId occurrence6 = new MetaId(MetaIdTypeEnum.event, 12L, 34L, 6L);

		// A TreeSet drops any element whose compareTo with another returns 0, so keeping all four
		// shows that none of them compare equal.
		TreeSet<MetaId> ids = new TreeSet<>(Arrays.asList(occurrence6, object, occurrence5, owner));

		// The owner alone sorts first, then the object, then occurrences 5 and 6 in numeric order.
		assertEquals(Arrays.asList(owner, object, occurrence5, occurrence6), new ArrayList<>(ids));
	}
}
