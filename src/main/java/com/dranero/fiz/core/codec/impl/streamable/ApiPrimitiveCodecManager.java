/*
 * Keeps a registry of primitive codecs keyed by the class each one encodes, and uses it to convert
 * values of those classes to and from strings. Registration rejects a second codec for the same
 * class. Lookup boxes primitive types and then climbs the superclass chain, so encode, decode and
 * isPrimitive all share the same search rule.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.BeanUtils;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A small class that declares and manage the primitive codec.
 *
 */
public class ApiPrimitiveCodecManager {

  private final Map<Class<?>, IApiPrimitiveCodec<?>> primitiveCodecRegistry = new HashMap<>();

  @SuppressWarnings("unchecked")
  public synchronized <T> void declarePrimitiveCodec(IApiPrimitiveCodec<T> codec) {
    Class<?> clazz = codec.getEncodingClass();
    if (primitiveCodecRegistry.containsKey(clazz)) {
      throw new FizRuntimeException("In Api registrar," + " the class " + clazz + " is registered twice with a primitive codec");
    }
    primitiveCodecRegistry.put(clazz, codec);
  }

  public synchronized void declarePrimitiveCodec(Collection<IApiPrimitiveCodec<?>> codecs) {
    // Codecs are added one by one, so if a later one is a duplicate, the earlier ones from the
    // collection stay registered.
    for (IApiPrimitiveCodec<?> codec : codecs) {
      declarePrimitiveCodec(codec);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> IApiPrimitiveCodec<T> getCodec(Class<?> c) {
    if (c.isPrimitive()) {
      c = BeanUtils.getPrimitiveBoxedClass(c);
    }
    @SuppressWarnings("rawtypes")
    IApiPrimitiveCodec codec = null;
    // We look first for the class itself
    // then for the superclasses
    Class<?> currentClass = c;
    // Example: with a codec declared for Number, asking for int boxes to Integer, misses on
    // Integer, then finds Number. Only superclasses are searched, never interfaces, and a codec
    // registered for Object is never reached; null comes back when nothing matches.
    while (currentClass != null && !currentClass.equals(Object.class)) {
      codec = primitiveCodecRegistry.get(currentClass);
      if (codec != null) {
        return codec;
      }
      currentClass = currentClass.getSuperclass();
    }
    return codec;
  }

  public Collection<IApiPrimitiveCodec<?>> getAllCodecs() {
    // Returns the map's values view, not a copy.
    return primitiveCodecRegistry.values();
  }

  public <T> boolean isPrimitive(Class<T> c) {
    return getCodec(c) != null;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public String encode(Object value, Class<?> clazz) throws FizApiCodecException {
    if (clazz.isPrimitive()) {
      clazz = BeanUtils.getPrimitiveBoxedClass(clazz);
    }
    IApiPrimitiveCodec codec = getCodec(clazz);
    if (codec != null) {
      return (String) codec.encode(value);
    } else {
      throw new FizApiCodecException("type not primitive of " + value + " is " + clazz);
    }
  }

  public <T> T decode(String encodedValue, Class<T> clazz) throws FizApiCodecException {
    Class<?> clazzToLook = clazz;
    if (clazz.isPrimitive()) {
      clazzToLook = BeanUtils.getPrimitiveBoxedClass(clazz);
    }
    IApiPrimitiveCodec<T> codec = getCodec(clazzToLook);
    if (codec != null) {
      return codec.decode(encodedValue);
    } else {
      throw new FizApiCodecException("type not primitive of " + encodedValue + " is " + clazz);
    }
  }



}
