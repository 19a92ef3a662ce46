/*
 * Connects the json-simple streaming parser and a JSON writer to the framework's streamable
 * command handlers. parse turns parser events into calls on a
 * PathKeyTrackerStreamableCommandDelegate. It turns a leading "FiZClassId" entry into the class id
 * passed to startObject, and decodes each primitive to the type the delegate currently expects.
 * When that type is FizJSONObject, it instead collects the whole subtree as one value. write
 * returns a tracker that wraps a handler emitting JSON text, and that handler uses the tracker's
 * path stack to place commas between array elements. Checked codec exceptions are wrapped in
 * FizRuntimeException inside the parser callbacks and unwrapped again when parse returns.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.FizJSONObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ContentHandler;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JsonStreamableCodec implements IStreamableCodec<Reader, Writer> {

	/**
	 * When true, Number and Boolean values are written as JSON literals, and parsed values already
	 * of the expected type are used as they are. When false, every primitive is converted to or
	 * from a string through the codec manager.
	 */
	private boolean truePrimitiveInJson = false;

	private final JSONParser parser;
	private final ApiPrimitiveCodecManager primitiveCodecManager;

	public JsonStreamableCodec(JSONParser parser, ApiPrimitiveCodecManager primitiveCodecManager) {
		this.parser = parser;
		this.primitiveCodecManager = primitiveCodecManager;
	}

	public boolean isTruePrimitiveInJson() {
		return truePrimitiveInJson;
	}

	public void setTruePrimitiveInJson(boolean truePrimitiveInJson) {
		this.truePrimitiveInJson = truePrimitiveInJson;
	}

	@Override
	public void parse(Reader input, final PathKeyTrackerStreamableCommandDelegate contentHandler, boolean isAClass) throws IOException, FizApiCodecException {
		try {
			parser.parse(input, new ContentHandler() {
				// Set when an object has opened but startObject has not yet been sent to the
				// delegate, because the first key may carry the class id.
				private boolean isStartObject = false;
				// Set after the "FiZClassId" key, so that the next primitive is treated as the
				// class id.
				private boolean isFizClassIdRead = false;
				// Set once the class id is consumed, so that the matching endObjectEntry is
				// swallowed.
				private boolean isFizClassIdFinished = false;

				// While non-null, every parser event is routed into this collector until the
				// FizJSONObject subtree is complete.
				private FizJSONObjectContentHandler fizJsonObjectContentHandler = null;

				@SuppressWarnings("unchecked")
				@Override
				public boolean startObjectEntry(String key) throws ParseException, IOException {
					if (fizJsonObjectContentHandler != null) {
						return fizJsonObjectContentHandler.startObjectEntry(key);
					}
					try {
						if (isStartObject) {
							// a leading FiZClassId entry carries the class id of the object being opened
							if (key.equals("FiZClassId")) {
								isFizClassIdRead = true;
								isStartObject = false;
								return true;
							}

							// Any other first key means the object carries no class id, so the
							// delegate receives startObject(null) before its first property.
							isStartObject = false;
							contentHandler.startObject(null);

						}

						contentHandler.startObjectProperty(key);

						return true;
					} catch (FizApiCodecException e) {
						// ContentHandler methods may only throw ParseException or IOException, so
						// the checked exception is wrapped here and unwrapped in the catch at the
						// end of parse.
						throw new FizRuntimeException(e);
					}
				}

				@Override
				public boolean startObject() throws ParseException, IOException {
					if (fizJsonObjectContentHandler != null) {
						return fizJsonObjectContentHandler.startObject();
					}

					Class<?> primitiveClass = contentHandler.getPrimitiveClass();
					// When the delegate expects a FizJSONObject, the object is collected as a raw
					// JSON tree instead of being decoded field by field.
					if (primitiveClass != null && FizJSONObject.class.isAssignableFrom(primitiveClass)) {
						fizJsonObjectContentHandler = new FizJSONObjectContentHandler();
						fizJsonObjectContentHandler.startJSON();
						fizJsonObjectContentHandler.startObject();
					} else {
						// The delegate's startObject is deferred until the first key arrives, or
						// until the object ends if it is empty.
						isStartObject = true;
					}
					return true;
				}

				@Override
				public void startJSON() throws ParseException, IOException {
					try {
						contentHandler.startDocument();
					} catch (FizApiCodecException e) {
						throw new FizRuntimeException(e);
					}
				}

				@SuppressWarnings("unchecked")
				@Override
				public boolean startArray() throws ParseException, IOException {
					if (fizJsonObjectContentHandler != null) {
						return fizJsonObjectContentHandler.startArray();
					}
					Class<?> primitiveClass = contentHandler.getPrimitiveClass();
					if (primitiveClass != null && FizJSONObject.class.isAssignableFrom(primitiveClass)) {
						fizJsonObjectContentHandler = new FizJSONObjectContentHandler();
						fizJsonObjectContentHandler.startJSON();
						fizJsonObjectContentHandler.startArray();
						return true;
					} else {
						try {
							contentHandler.startArray();
						} catch (FizApiCodecException e) {
							throw new FizRuntimeException(e);
						}
					}
					return true;
				}

				@SuppressWarnings("unchecked")
				@Override
				public boolean primitive(Object value) throws ParseException, IOException {
					if (fizJsonObjectContentHandler != null) {
						return fizJsonObjectContentHandler.primitive(value);
					}
					try {
						Class<?> propertyType = null;
						if (isFizClassIdRead) {
							// The class id value is always decoded as an Integer, whatever type
							// the delegate expects.
							propertyType = Integer.class;
						} else {
							propertyType = contentHandler.getPrimitiveClass();
						}

						if (value != null && propertyType == null) {
							throw new FizApiCodecException("cannot decode primitive " + value + " while type is null");
						}
						// Values of properties the tracker is skipping are consumed without
						// reaching the delegate.
						if (value != null && propertyType.equals(PathKeyTrackerStreamableCommandDelegate.SkippingPrimitiveTag.class)) {
							return true;
						}

						Object decodedValue = null;
						if (value == null) {
							decodedValue = null;
						} else {
							// json-simple yields integers as Long. With this flag set and Long
							// expected, a parsed 5 is used directly. With Integer expected, Long
							// is not assignable, so the value is re-decoded from the string "5" by
							// the codec manager.
							if (truePrimitiveInJson) {
								if (!propertyType.isAssignableFrom(value.getClass())) {
									decodedValue = primitiveCodecManager.decode(String.valueOf(value), propertyType);
								} else {
									decodedValue = value;
								}
							} else {
								decodedValue = primitiveCodecManager.decode(String.valueOf(value), propertyType);
							}
						}
						if (isFizClassIdRead) {
							// The class id goes to startObject rather than primitive. The flags
							// then move on, so that the "FiZClassId" entry's end is not reported
							// as a property end.
							contentHandler.startObject((Integer) decodedValue);
							isFizClassIdRead = false;
							isFizClassIdFinished = true;
							return true;
						}

						// The delegate's return value is returned to the parser, which stops
						// parsing when it is false.
						return contentHandler.primitive(decodedValue, propertyType);
					} catch (FizApiCodecException e) {
						throw new FizRuntimeException(e);
					}

				}

				@Override
				public boolean endObjectEntry() throws ParseException, IOException {
					if (fizJsonObjectContentHandler != null) {
						return fizJsonObjectContentHandler.endObjectEntry();
					}
					try {
						// No property was started for "FiZClassId", so its entry end must not
						// reach endObjectProperty.
						if (isFizClassIdFinished) {
							isFizClassIdFinished = false;
							return true;
						}
						return contentHandler.endObjectProperty();
					} catch (FizApiCodecException e) {
						throw new FizRuntimeException(e);
					}
				}

				@Override
				public boolean endObject() throws ParseException, IOException {

					if (fizJsonObjectContentHandler != null) {
						FizJSONObject fizjsonobject = fizJsonObjectContentHandler.getResult();

						if (fizjsonobject != null) {
							// The collector is dropped before the result is reported, so later
							// events go back to normal decoding.
							fizJsonObjectContentHandler = null;

							Class<?> primitiveClass = contentHandler.getPrimitiveClass();
							try {

								if (primitiveClass == null) {
									throw new FizApiCodecException("cannot decode primitive fizjsonobject! while type is null");
								} else if (primitiveClass.isAssignableFrom(FizJSONObject.class)) {
									new FizApiCodecException("cannot decode primitive fizjsonobject! while type is not fizjsonobject but " + primitiveClass);
								}
								return contentHandler.primitive(fizjsonobject, primitiveClass);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
						} else {
							return fizJsonObjectContentHandler.endObject();
						}
					}

					try {
						// An empty object never receives a key, so the deferred startObject(null)
						// is sent here. For example, "{}" yields startObject(null) followed by
						// endObject.
						if (isStartObject) {
							isStartObject = false;
							contentHandler.startObject(null);
						}
						return contentHandler.endObject();
					} catch (FizApiCodecException e) {
						throw new FizRuntimeException(e);
					}
				}

				@Override
				public void endJSON() throws ParseException, IOException {
					try {
						contentHandler.endDocument();
					} catch (FizApiCodecException e) {
						throw new FizRuntimeException(e);
					}
				}

				@SuppressWarnings("unchecked")
				@Override
				public boolean endArray() throws ParseException, IOException {
					if (fizJsonObjectContentHandler != null) {
						FizJSONObject fizjsonobject = fizJsonObjectContentHandler.getResult();

						if (fizjsonobject != null) {
							fizJsonObjectContentHandler = null;

							Class<?> primitiveClass = contentHandler.getPrimitiveClass();
							try {

								if (primitiveClass == null) {
									throw new FizApiCodecException("cannot decode primitive fizjsonobject! while type is null");
								} else if (primitiveClass.isAssignableFrom(FizJSONObject.class)) {
									new FizApiCodecException("cannot decode primitive fizjsonobject! while type is not fizjsonobject but " + primitiveClass);
								}
								return contentHandler.primitive(fizjsonobject, primitiveClass);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
						} else {
							return fizJsonObjectContentHandler.endArray();
						}
					}

					try {
						return contentHandler.endArray();
					} catch (FizApiCodecException e) {
						throw new FizRuntimeException(e);
					}
				}
			}, isAClass);

		} catch (FizRuntimeException e) {
			// Callers receive the original FizApiCodecException. Other runtime exceptions are
			// rethrown unchanged.
			if (e.getCause() instanceof FizApiCodecException) {
				throw (FizApiCodecException) e.getCause();
			}
			throw e;
		} catch (ParseException e) {
			// json-simple syntax errors are reported as codec exceptions.
			throw new FizApiCodecException("json parse exception", e);
		}
	}

	@Override
	public PathKeyTrackerStreamableCommandDelegate write(final Writer writer) throws IOException, FizApiCodecException {
		// The handler needs the tracker that wraps it, but the tracker can only be built after the
		// handler exists. The reference is filled in just before the tracker is returned.
		final AtomicReference<PathKeyTrackerStreamableCommandDelegate> trackerReference = new AtomicReference<PathKeyTrackerStreamableCommandDelegate>();
		IStreamableCommandHandler delegate = new IStreamableCommandHandler() {
			// Decides whether a comma goes before the next object key. It is reset on each '{'.
			private boolean firstProperty = true;

			@Override
			public void startDocument() throws IOException, FizApiCodecException {
			}

			@Override
			public Class<?> startObjectProperty(String name) throws IOException, FizApiCodecException {
				// For {"a":1,"b":2}, "a" finds firstProperty true. endObjectProperty then clears
				// it, so "b" is written after a comma.
				if (firstProperty) {
					firstProperty = false;
				} else {
					writer.write(",");
				}
				JSONValue.writeJSONString(name, writer);
				writer.write(':');
				return null;
			}

			// For an opening container (isMore) the array index is read from the second entry from
			// the top of the path stack. For a primitive it is read from the top entry. A comma is
			// written only when that entry is a nonzero Integer, that is, when the element is not
			// the first in its array. A path ending in index 2 gets a comma, and one ending in 0
			// does not.
			private void addCommaBetweenArrayElements(boolean isMore) throws IOException {
				Stack<Object> pathAsArray = trackerReference.get().getStack();
				Object keyOrIndex = null;
				if (isMore) {
					if (pathAsArray.size() >= 2) {
						keyOrIndex = pathAsArray.elementAt(pathAsArray.size() - 2);
					}
				} else {
					keyOrIndex = pathAsArray.peek();
				}

				// String keys never trigger a comma here, because commas between object members
				// come from firstProperty.
				if (keyOrIndex != null && keyOrIndex instanceof Integer && (Integer) keyOrIndex != 0) {
					writer.write(",");
				}
			}

			@Override
			public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
				addCommaBetweenArrayElements(true);
				writer.write('{');
				firstProperty = true;

				// A class id is written as a leading "FiZClassId" member, which parse recognises
				// when reading. Clearing firstProperty makes the next key start with a comma.
				if (fizClassId != null) {
					JSONValue.writeJSONString("FiZClassId", writer);
					writer.write(':');
					JSONValue.writeJSONString(fizClassId, writer);
					firstProperty = false;
				}

			}

			@Override
			public Class<?> startArray() throws IOException, FizApiCodecException {
				firstProperty = false;
				// Unlike startObject, the tracker does not count an array as an element of the
				// enclosing array, so its index is advanced here before the comma check.
				Stack<Object> pathAsArray = trackerReference.get().getStack();
				if (pathAsArray.size() >= 2 && pathAsArray.elementAt(pathAsArray.size() - 2) instanceof Integer) {
					pathAsArray.setElementAt((Integer) pathAsArray.elementAt(pathAsArray.size() - 2) + 1, pathAsArray.size() - 2);
				}
				addCommaBetweenArrayElements(true);
				writer.write('[');
				return null;
			}

			@Override
			public boolean primitive(Object primitiveObject, Class<?> primitiveClass) throws IOException, FizApiCodecException {
				addCommaBetweenArrayElements(false);
				if (primitiveObject == null) {
					JSONValue.writeJSONString(primitiveObject, writer);
				} else {
					// Numbers and Booleans are written as literals only in true-primitive mode. A
					// FizJSONObject writes its own JSON text. Everything else is encoded by the
					// codec manager and then written through JSONValue.
					if (truePrimitiveInJson && (Number.class.isAssignableFrom(primitiveClass) || Boolean.class.isAssignableFrom(primitiveClass))) {
						JSONValue.writeJSONString(primitiveObject, writer);
					} else if (FizJSONObject.class.isAssignableFrom(primitiveClass)) {
						writer.write(((FizJSONObject) primitiveObject).toJSON());
					} else {
						JSONValue.writeJSONString(primitiveCodecManager.encode(primitiveObject, primitiveClass), writer);
					}
				}
				return false;
			}

			@Override
			public boolean endObjectProperty() throws IOException, FizApiCodecException {
				firstProperty = false;
				return false;
			}

			@Override
			public boolean endObject() throws IOException, FizApiCodecException {
				firstProperty = false;
				writer.write('}');
				return false;
			}

			@Override
			public void endDocument() throws IOException, FizApiCodecException {
				firstProperty = false;
				// The writer is flushed so all text reaches it. It is not closed here.
				writer.flush();
			}

			@Override
			public boolean endArray() throws IOException, FizApiCodecException {
				writer.write(']');
				return false;
			}

		};

		PathKeyTrackerStreamableCommandDelegate pathTracker = new PathKeyTrackerStreamableCommandDelegate(delegate);
		trackerReference.set(pathTracker);
		return pathTracker;
	}

	/**
	 * Builds a json-simple JSONObject or JSONArray tree from parser events on a stack, so that a
	 * whole subtree can be handed to the delegate as one FizJSONObject value.
	 */
	private class FizJSONObjectContentHandler implements ContentHandler {
		private Stack valueStack;

		public Object getTempResult() {
			if (valueStack != null && valueStack.size() != 0) {
				return valueStack.peek();
			} else {
				return null;
			}
		}

		public FizJSONObject getResult() {
			// The outermost container is pushed twice, once as the root value and once as the open
			// collector, so a stack of exactly two at a closing event means the root is ending.
			// For {"a":1}, the stack goes [obj,obj,"a",1] and, after endObjectEntry, [obj,obj], so
			// endObject sees a size of 2.
			if (valueStack != null && valueStack.size() == 2) {
				Object valueCollector = valueStack.peek();

				if (valueCollector instanceof JSONObject) {
					return new FizJSONObject((JSONObject) valueCollector);
				} else if (valueCollector instanceof JSONArray) {
					return new FizJSONObject((JSONArray) valueCollector);
				} else {
					throw new FizRuntimeException("fiz json object primitive parsing not balanced, bug in the prgram!");
				}
			} else {
				return null;
			}
		}

		public void startJSON() throws ParseException, IOException {
			valueStack = new Stack();
		}

		public void endJSON() throws ParseException, IOException {

		}

		public boolean endObject() throws ParseException, IOException {
			trackBack();
			return true;
		}

		public boolean endArray() throws ParseException, IOException {
			trackBack();
			return true;
		}

		@SuppressWarnings("unchecked")
		public boolean endObjectEntry() throws ParseException, IOException {
			// The value and then the key sit above their enclosing object, which receives the
			// pair.
			Object value = valueStack.pop();
			Object key = valueStack.pop();
			((Map) valueStack.peek()).put(key, value);
			return true;
		}

		private void trackBack() {
			// Removes the closing container's extra stack copy, leaving one copy for
			// endObjectEntry or the enclosing array.
			if (valueStack.size() > 1) {
				Object object = valueStack.pop();
				if (valueStack.peek() instanceof String) {
					valueStack.push(object);
				}
			}
		}

		private void consumeValue(Object value) {
			if (valueStack.size() == 0) {
				valueStack.push(value);
			} else {
				Object valueCollector = valueStack.peek();
				// Inside an array the value is appended directly. Otherwise it is pushed, either
				// as the root or as an entry value waiting for endObjectEntry.
				if (valueCollector instanceof List) {
					List array = (List) valueCollector;
					array.add(value);
				} else {
					valueStack.push(value);
				}
			}
		}

		@Override
		public boolean primitive(Object value) throws ParseException, IOException {
			consumeValue(value);
			return true;
		}

		@SuppressWarnings("unchecked")
		public boolean startArray() throws ParseException, IOException {
			JSONArray array = new JSONArray();
			consumeValue(array);
			// Pushed a second time as the open container, so the values that follow land inside
			// it.
			valueStack.push(array);
			return true;
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean startObject() throws ParseException, IOException {
			JSONObject object = new JSONObject();
			consumeValue(object);
			valueStack.push(object);
			return true;
		}

		@Override
		public boolean startObjectEntry(String key) throws ParseException, IOException {
			valueStack.push(key);
			return true;
		}
	}
}
