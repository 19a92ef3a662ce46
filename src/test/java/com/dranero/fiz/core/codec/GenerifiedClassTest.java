/*
 * Checks how GenerifiedClass.fromType turns the reflected generic types of the Holder fields into
 * raw classes, and that GenerifiedClassDeprecated tells apart two classes that share a simple
 * name.
 */
package com.dranero.fiz.core.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import org.junit.Test;

import com.dranero.fiz.core.codec.impl.GenerifiedClassDeprecated;

public class GenerifiedClassTest {

	/**
	 * Its fields are read only through reflection, for their generic types; no instance is ever
	 * made.
	 */
	static class Holder {
		public List<? extends List<String>> nested;
		public List<String>[] lists;
	}

	@Test
	public void aWildcardBoundedByAParameterizedTypeBecomesItsRawClass() throws Exception {
		GenerifiedClass<?> nested = GenerifiedClass.fromType(Holder.class.getField("nested").getGenericType());

		// The field's single type argument is the wildcard ? extends List<String>, so its expected
		// raw type is the bound's raw class, List.
		assertEquals(List.class, nested.getTypeParameters()[0].getRawType());
	}

	@Test
	public void aGenericArrayBecomesTheArrayOfItsRawComponent() throws Exception {
		GenerifiedClass<?> lists = GenerifiedClass.fromType(Holder.class.getField("lists").getGenericType());

		// List<String>[] is reflected as a generic array type, so the expected raw type is the
		// array class List[].
		assertEquals(List[].class, lists.getRawType());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void classesOfTheSameSimpleNameInOtherPackagesAreNotEqual() {
		assertNotEquals(new GenerifiedClassDeprecated(java.util.Date.class), new GenerifiedClassDeprecated(java.sql.Date.class));
	}
}
