/*
 * Decodes one value of the type in objectClass from a stream of parse events: primitive, object,
 * property and array events. Each event goes to the handler on top of decoderStack. Nested values
 * are decoded by child handlers that this one pushes on the stack. Each child hands its result
 * back through an IConsumer, which either stores it in currentValue for the next endObjectProperty
 * or adds it to currentCollection. Maps and collections are built here directly, while bean types
 * rely on subclasses overriding the property callbacks. The boolean each event returns tells the
 * parser whether to go on.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BaseDecodeParamHandler
    extends DefaultErrorStreamableCommandHandler
{

  /**
   * Collection filled by the element handler pushed in startArray; non-null only between
   * startArray and the matching endArray, which hands it on and resets it.
   */
  private Collection<Object> currentCollection = null;

  /**
   * Non-null while a Map target is open: created by the first startObject and moved into
   * currentValue by endObject. While set, primitive, startObjectProperty, endObjectProperty and
   * nested startObject calls treat events as map entries.
   */
  private Map<Object, Object> currentMap = null;

  /**
   * Last value decoded for this handler: a primitive, a child handler's result, or a finished map
   * or collection. endObjectProperty and endObject read it.
   */
  protected Object currentValue = null;

  /**
   * Raw key of the property being decoded; for maps it is turned into the key type only in
   * endObjectProperty.
   */
  protected String currentKey = null;

  protected final AbstractStreamableGeneratedEngine engine;

  protected final GenerifiedClass<?> objectClass;

  protected final StackAndStreamableCommandDelegate decoderStack;

  /**
   * When true, the concrete handler is chosen from the class id carried by the stream rather than
   * from objectClass alone.
   */
  protected final boolean isDynamic;

  protected final boolean isInline;

  protected final IConsumer<Object> resultConsumer;

  /**
   * When true, delivering this handler's value makes its event method return false so the parser
   * stops.
   */
  protected final boolean shallStopParsingWhenComplete;

  public BaseDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> objectClass, boolean isDynamic, boolean isInline, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    this.engine = engine;
    this.objectClass = objectClass;
    this.decoderStack = decoderStack;
    this.isDynamic = isDynamic;
    this.isInline = isInline;
    this.resultConsumer = resultConsumer;
    this.shallStopParsingWhenComplete = shallStopParsingWhenComplete;
  }

  @Override
  public boolean primitive(Object currentValue, Class<?> valueClass) throws IOException,
      FizApiCodecException {
    // The value is kept even when not delivered, so a map entry can still be stored later by
    // endObjectProperty.
    this.currentValue = currentValue;
    // a non-primitive target only completes here when the value is null outside an open map
    if (engine.getApiPrimitiveCodecManager().isPrimitive(objectClass.getRawType()) || (currentValue == null && currentMap == null)) {
      resultConsumer.accept(this.currentValue);
      return !shallStopParsingWhenComplete;
    } else {
      // A non-null value for a non-primitive target only waits in currentValue, and parsing
      // continues.
      return true;
    }
  }

  @Override
  public void startObject(final Integer classId) throws IOException, FizApiCodecException {
    Class<?> rawType = objectClass.getRawType();
    GenerifiedClass<?>[] typeParameters = objectClass.getTypeParameters();
    // For a Map target, the first startObject opens the map. Any later one, while the map is open,
    // is an object-valued entry and is decoded by a child handler for the value type V.
    if (Map.class.isAssignableFrom(rawType)) {
      // Anything other than exactly two type parameters, such as a raw Map, fails with
      // FizRuntimeException.
      if (typeParameters != null && typeParameters.length == 2) {
        GenerifiedClass<?> keyClass = typeParameters[0];
        GenerifiedClass<?> valueClass = typeParameters[1];
        if (currentMap == null) {
          currentMap = new HashMap<Object, Object>();
        } else {
          // The child's result becomes the pending entry value and the child pops itself, so
          // endObjectProperty reaches this handler again.
          IConsumer<Object> consumer = new IConsumer<Object>() {
            
            @Override
            public void accept(Object currentValue) {
              BaseDecodeParamHandler.this.currentValue = currentValue;
              decoderStack.pop();
            }
          };
          BaseDecodeParamHandler handler;
          if (isDynamic) {
            handler = engine.lookupDecodeParamHandlerByFizClassId(decoderStack,
                valueClass,
                classId,
                isDynamic,
                false,
                consumer,
                 /*shallStopParsingWhenComplete*/ false);
          } else {
            handler = engine.lookupDecodeParamHandlerByGenerifiedClass(decoderStack,
                valueClass,
                isDynamic,
                false,
                consumer,
                 /*shallStopParsingWhenComplete*/ false);
          }
          // The child is given this startObject directly because the event was already dispatched
          // here; once pushed, later events reach it as top of the stack.
          handler.startObject(classId);
          decoderStack.push(handler);
        }
      } else {
        throw new FizRuntimeException("wrong type parameters for the map:" + objectClass);
      }
    } else if (isDynamic) {
      BaseDecodeParamHandler handler = engine.lookupDecodeParamHandlerByFizClassId(decoderStack,
          objectClass,
          classId,
          /* isDynamic */false,
          /*isInline*/false,
          new IConsumer<Object>() {
            
            @Override
            public void accept(Object o) {
              decoderStack.pop();
              resultConsumer.accept(o);
            }
          },
          shallStopParsingWhenComplete);
      handler.startObject(classId);
      decoderStack.push(handler);
    }
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    // For a map target the finished map replaces currentValue, and clearing currentMap ends
    // map-entry mode for later events.
    if (currentMap != null) {
      currentValue = currentMap;
      currentMap = null;
    }
    resultConsumer.accept(currentValue);
    return !shallStopParsingWhenComplete;
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    // Inside a map every key is accepted. The returned class asks the parser for a primitive value
    // of type V; null means the value arrives as a nested object or array instead.
    if (currentMap != null) {
      GenerifiedClass<?>[] typeParameters = objectClass.getTypeParameters();
      currentKey = key;
      GenerifiedClass<?> valueClass = typeParameters[1];
      if (engine.getApiPrimitiveCodecManager().isPrimitive(valueClass.getRawType())) {
        return valueClass.getRawType();
      } else {
        return null;
      }
    } else {
      return super.startObjectProperty(key);
    }
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if (currentMap != null) {
      GenerifiedClass<?> keyClass = objectClass.getTypeParameters()[0];
      // For a Map<Long, ...> the key text is decoded into a Long by the primitive codec manager
      // before put. A repeated key overwrites the earlier entry, as HashMap.put does.
      Object o = engine.apiPrimitiveCodecManager.decode(currentKey, keyClass.getRawType());
      currentMap.put(o, currentValue);
      // Returning true keeps parsing, since the map is only complete at endObject.
      return true;
    } else {
      return super.endObjectProperty();
    }
  }

  @Override
  public Class<?> startArray() throws IOException, FizApiCodecException {
    Class<?> rawType = objectClass.getRawType();
    GenerifiedClass<?>[] typeParameters = objectClass.getTypeParameters();
    GenerifiedClass<?> valueClass;
    GenerifiedClass<?> collectionClass;
    // The element type is resolved by case: Map<K, Collection<E>> gives E for an array-valued
    // entry, Collection<E> gives E, and an array type gives its component type. Other targets fall
    // back to the parent behaviour.
    if (Map.class.isAssignableFrom(rawType)) {
      collectionClass = typeParameters[1];
      if (Collection.class.isAssignableFrom(collectionClass.getRawType())) {
        valueClass = collectionClass.getTypeParameters()[0];
      } else {
        throw new FizApiCodecException(
            "startArray encountered during decoding of a map which is not a Map<?,Collection<>>");
      }
    } else if (Collection.class.isAssignableFrom(rawType)) {
      collectionClass = objectClass;
      if (typeParameters != null && typeParameters.length == 1) {
        valueClass = typeParameters[0];
      } else {
        throw new FizRuntimeException("wrong type parameters for the array:" + objectClass);
      }
    } else if (rawType.isArray()) {
      collectionClass = objectClass;
      valueClass = GenerifiedClass.get(rawType.getComponentType());
    } else {
      return super.startArray();
    }
    // Array targets are gathered into an ArrayList; collection targets get the instance
    // newCollection builds for their declared type.
    if (collectionClass.getRawType().isArray()) {
      currentCollection = new ArrayList<Object>();
    } else {
      currentCollection = AbstractStreamableGeneratedEngine.newCollection(collectionClass);
    }
    // Each element result is appended without popping. The element handler stays on top for the
    // whole array and is removed in endArray.
    IConsumer<Object> consumer = new IConsumer<Object>() {
      
      @Override
      public void accept(Object o) {
        currentCollection.add(o);
      }
    };
    // Primitive elements get a plain handler and return their type so the parser decodes them
    // directly. Other elements return null and arrive as object events on the looked-up handler.
    if (engine.getApiPrimitiveCodecManager().isPrimitive(valueClass.getRawType())) {
      BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
          valueClass,
          /*isDynamic*/false,
          /*isInline*/false,
          consumer,
          /*shallStopParsingWhenComplete*/false);
      decoderStack.push(handler);
      return valueClass.getRawType();
    } else {
      BaseDecodeParamHandler handler = engine.lookupDecodeParamHandlerByGenerifiedClass(
          decoderStack,
          valueClass,
          isDynamic,
          /*isInline*/false,
          consumer,
          /*shallStopParsingWhenComplete*/false);
      decoderStack.push(handler);
      return null;
    }
  }

  @Override
  public boolean endArray() throws IOException, FizApiCodecException {
    // This runs on the element handler pushed by startArray, which is on top. It pops itself and
    // then works on the handler owning the array, which must be a BaseDecodeParamHandler for the
    // cast to succeed.
    decoderStack.pop();
    BaseDecodeParamHandler handler = (BaseDecodeParamHandler) decoderStack.peek();
    // Inside a map the collection becomes the pending entry value and parsing continues, so the
    // owner's endObjectProperty stores it under the current key.
    if (handler.currentMap != null) {
      if (handler.currentCollection != null) {
        handler.currentValue = handler.currentCollection;
        handler.currentCollection = null;
        return true;
      }
    }
    // Otherwise the collection is the owner's result: it is delivered and cleared, and the owner's
    // stop flag decides whether parsing goes on.
    if (handler.currentCollection != null) {
      handler.resultConsumer.accept(handler.currentCollection);
      handler.currentCollection = null;
      return !handler.shallStopParsingWhenComplete;
    } else {
      super.endArray();
      return true;
    }
  }

  /**
   * Used for property names a handler does not know. The skipping handler takes the property's
   * events and pops itself when done, and the tag class is returned in place of a value type.
   */
  public Class<?> skipProperty() {
    SkippingPropertyCommandHandler handler = new SkippingPropertyCommandHandler(decoderStack,
        true, new Runnable() {
          
          @Override
          public void run() {
            decoderStack.pop();// remove the skipping handler pushed below
          }
        });
    decoderStack.push(handler); // pushed on top of the stack since it is a property and not an object
    return PathKeyTrackerStreamableCommandDelegate.SkippingPrimitiveTag.class;
  }

}
