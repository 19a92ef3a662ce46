package com.dranero.fiz.api.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

		Collections.sort(ids);

		assertEquals(Arrays.asList(a, b), ids);
	}
}
