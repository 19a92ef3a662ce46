/*
 * Builds the annotation-driven model of a class whose annotated setter implements a generic
 * interface method. Checks that the class yields a single property of type String, not a second
 * one from the bridge method javac adds.
 */
package com.dranero.fiz.core.codec.impl;

import static org.junit.Assert.assertEquals;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.core.codec.config.CodecConfiguration;

import org.junit.Test;

public class BeanUtilsTest {

	public interface IHolder<T> {
		void setValue(T value);
	}

	/** javac adds a bridge setValue(Object), carrying the same annotation. */
	@EncodableClass
	public static class Holder implements IHolder<String> {
		private String value;

		public String getValue() {
			return value;
		}

		@Override
		@Encodable("value")
		public void setValue(String value) {
			this.value = value;
		}
	}

	@Test
	public void aSetterImplementingAGenericInterfaceMethodIsModelledOnce() {
		CodecConfiguration configuration = new CodecConfiguration();
		CodecServiceImpl service = new CodecServiceImpl();
		// The registrar and the introspector below both work from this same configuration.
		service.initCodecConfiguration(configuration);
		RegistrarImpl registrar = (RegistrarImpl) service.getRegistrarByIntrospection();

		EncodableClassModel model = registrar.getOrDeclareModel(Holder.class, new IntrospectorByAnnotation(configuration));

		// A size of one shows that the bridge setValue(Object) was not modelled as a second
		// property typed Object.
		assertEquals(1, model.getProperties().size());
		assertEquals(String.class, model.getProperties().get("value").getClassModelOfType().getDeclaringClass().getRawType());
	}
}
