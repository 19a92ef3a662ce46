/*
 * Base for per-bean serializers. It keeps the AGeneratedSerializer it belongs to and, while being
 * constructed, fetches eleven typed primitive codecs from that serializer's codec manager, so
 * subclasses can write and read bean fields with them. Subclasses define the byte layout in
 * serialize and deserialize. They also supply an id through getFizClassId, which the dynamic path
 * writes after its bean tag.
 */
package com.dranero.fiz.core.codec.serial;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.streamable.ApiPrimitiveCodecManager;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * generic bean serializer
 */
public abstract class ABeanSerializer<T> implements IInternalSerializer<T> {
	/**
	 * Owning serializer; subclasses can reach its public lookups through this field to handle
	 * nested values.
	 */
	protected AGeneratedSerializer mainSerializer;

	//codecs to be used
	protected IApiPrimitiveCodec<String> primitiveStringCodec ;
	protected IApiPrimitiveCodec<Boolean> primitiveBooleanCodec ;
	protected IApiPrimitiveCodec<java.util.Date> primitiveDateCodec ;
	protected IApiPrimitiveCodec<Float> primitiveFloatCodec ;
	protected IApiPrimitiveCodec<Integer> primitiveIntegerCodec ;
	protected IApiPrimitiveCodec<com.dranero.fiz.core.codec.impl.FizJSONObject> primitiveFizJSONObjectCodec ;
	protected IApiPrimitiveCodec<Long> primitiveLongCodec ;
	protected IApiPrimitiveCodec<com.dranero.fiz.api.common.MetaId> primitiveMetaIdCodec ;
	protected IApiPrimitiveCodec<Short> primitiveShortCodec ;
	protected IApiPrimitiveCodec<java.util.TimeZone> primitiveTimeZoneCodec ;
	protected IApiPrimitiveCodec<java.net.URI> primitiveURICodec ;

	public ABeanSerializer(AGeneratedSerializer mainSerializer) {
		this.mainSerializer = mainSerializer;
		
		// mainSerializer must be non-null. The manager is asked once here, so each codec field
		// keeps whatever getCodec returned at construction time.
		ApiPrimitiveCodecManager apiPrimitiveCodecManager = 
				mainSerializer.getApiPrimitiveCodecManager();

		//init the codecs
		this.primitiveStringCodec = apiPrimitiveCodecManager.getCodec(String.class);
		this.primitiveBooleanCodec = apiPrimitiveCodecManager.getCodec(Boolean.class);
		this.primitiveDateCodec = apiPrimitiveCodecManager.getCodec(java.util.Date.class);
		this.primitiveFloatCodec = apiPrimitiveCodecManager.getCodec(Float.class);
		this.primitiveIntegerCodec = apiPrimitiveCodecManager.getCodec(Integer.class);
		this.primitiveFizJSONObjectCodec = apiPrimitiveCodecManager.getCodec(com.dranero.fiz.core.codec.impl.FizJSONObject.class);
		this.primitiveLongCodec = apiPrimitiveCodecManager.getCodec(Long.class);
		this.primitiveMetaIdCodec = apiPrimitiveCodecManager.getCodec(com.dranero.fiz.api.common.MetaId.class);
		this.primitiveShortCodec = apiPrimitiveCodecManager.getCodec(Short.class);
		this.primitiveTimeZoneCodec = apiPrimitiveCodecManager.getCodec(java.util.TimeZone.class);
		this.primitiveURICodec = apiPrimitiveCodecManager.getCodec(java.net.URI.class);
	}

	/**
	 * May return null, but then the dynamic serializer refuses to write this bean, because on read
	 * the id is its only way to find this serializer again.
	 */
	public abstract Integer getFizClassId();

	@Override
	public abstract void serialize(GenerifiedClass<? extends T> fizClass,
			T object, ByteBuffer buffer) throws IOException,
						FizApiCodecException;

	@Override
	public abstract T deserialize(GenerifiedClass<? extends T> fizClass,
			ByteBuffer buffer) throws IOException, FizApiCodecException;

}
