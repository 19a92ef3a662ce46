/*
 * Converts between a flat map of request parameters with dotted keys and the event stream of a
 * PathKeyTrackerStreamableCommandDelegate. In parsing, parsePrefix groups keys by their first
 * dotted segment and recurses into nested objects, and hands off to parseArray when the next
 * segment is a number. parseArray orders the elements by index and then calls parsePrefix for each
 * one. In writing, write returns a path-tracking delegate whose inner handler stores each
 * primitive as one parameter under the current path key. Both directions share three conventions:
 * '.' separates path segments, a FiZClassId key beside an object carries its class id, and the
 * value $empty marks an empty array or object.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The same primitive codec manager decodes leaf strings in parse and encodes leaf values in write,
 * so a value's string form has to round-trip through it.
 */
public class RequestParamStreamableCodec implements IStreamableCodec<IRequestParamCodecFormat.IRequestParamMap, IRequestParamCodecFormat.IRequestParamMap> {

    private final ApiPrimitiveCodecManager primitiveCodecManager;

    public RequestParamStreamableCodec(ApiPrimitiveCodecManager codecManager) {
        super();
        this.primitiveCodecManager = codecManager;
    }

    @Override
    public void parse(IRequestParamCodecFormat.IRequestParamMap in, PathKeyTrackerStreamableCommandDelegate handler, boolean tolerant) throws IOException,
            FizApiCodecException {
        // The whole map is wrapped in one root object with no class id, and the root prefix is
        // empty so every parameter name matches at the top level.
        handler.startDocument();
        handler.startObject(null);
        parsePrefix("", in, handler, tolerant, false);
        handler.endObject();
        handler.endDocument();
    }

    /**
     * Emits the properties found under prefix, which is empty or ends with '.'; under prefix user.
     * the keys user.name and user.age become the properties name and age. With inPrimitTest true
     * the prefix names one primitive array element: only the key equal to it matches, and its
     * value is emitted bare, with no property wrapper.
     */
    private void parsePrefix(final String prefix, final IRequestParamCodecFormat.IRequestParamMap in, final PathKeyTrackerStreamableCommandDelegate handler, boolean tolerant, boolean inPrimitTest)
            throws IOException, FizApiCodecException {
        Collection<String> parameterNames = in.getParameterNames();
        // Several keys can share one nested property, as user.name and user.age both do, so this
        // set makes each nested property emit once; the first key met handles the whole subtree.
        Set<String> parsedPropertiesKey = new HashSet<String>();
        for (final String key : parameterNames) {
            if ((inPrimitTest && key.equals(prefix)) || (!inPrimitTest && key.startsWith(prefix))) {
                String suffix = key.substring(prefix.length());
                int dotPos = suffix.indexOf('.');
                if (dotPos != -1) {
                    // Keeps the trailing dot, so for suffix items.0.name the property is items.
                    // and can be appended straight onto the prefix.
                    String currentProperty = suffix.substring(0, dotPos + 1);
                    if (currentProperty.equals("FiZClassId")) {
                        continue;
                    }
                    if (parsedPropertiesKey.contains(currentProperty)) {
                        continue;
                    }
                    parsedPropertiesKey.add(currentProperty);

                    // a numeric segment after the property means the property is an array
                    boolean isArray = true;
                    // For items.0.name the rest is 0.name, cut to 0, which parses as a number, so
                    // items is treated as an array; for user.name the rest is name, parsing fails,
                    // and user is an object. Any segment that Integer.parseInt accepts counts
                    // here, including -1.
                    String intPosOrProp = suffix.substring(currentProperty.length());
                    dotPos = intPosOrProp.indexOf('.');
                    if (dotPos != -1) {
                        intPosOrProp = intPosOrProp.substring(0, dotPos);
                    }
                    try {
                        Integer.parseInt(intPosOrProp);
                    } catch (NumberFormatException e) {
                        isArray = false;
                    }

                    handler.startObjectProperty(currentProperty.substring(0, currentProperty.length() - 1));

                    if (isArray) {
                        handler.startArray();
                        parseArray(prefix + currentProperty, in, handler, tolerant);
                        handler.endArray();
                    } else {
                        Integer fizClassId = null;
                        // The class id sits in a sibling key such as user.FiZClassId; an absent
                        // key gives a null id, and a present value that is not an integer stops
                        // parsing with an exception.
                        String fizClassIdString = in.getParameter(prefix + currentProperty + "FiZClassId");
                        if (fizClassIdString != null) {
                            try {
                                fizClassId = Integer.parseInt(fizClassIdString);
                            } catch (NumberFormatException e) {
                                throw new FizApiCodecException("cannot parse fizclassId " + fizClassIdString + " of key " + prefix + currentProperty
                                        + "FiZClassId");
                            }
                        }
                        handler.startObject(fizClassId);
                        // Recurses with the longer prefix; there the sibling FiZClassId key shows
                        // up as a bare suffix and is skipped.
                        parsePrefix(prefix + currentProperty, in, handler, tolerant, false);
                        handler.endObject();
                    }
                    handler.endObjectProperty();

                } else if (suffix.equals("FiZClassId")) {
                    continue;
                } else {
                    if (!inPrimitTest) {
                        handler.startObjectProperty(suffix);
                    }
                    boolean endArray = true;

                    // The handler reports the type expected for the open property; a value is
                    // decoded only when a type is given and that type is not the skipping tag.
                    Class<?> clazz = handler.getPrimitiveClass();
                    String value = in.getParameter(key);
                    // $empty with no primitive type is the marker write produces for an empty
                    // collection. The handler is first offered an empty array, and if it refuses
                    // with FizApiCodecException the marker becomes an empty object. With a null
                    // type and any other value, only the property start and end are emitted.
                    if (clazz == null && value.equals("$empty")) {
                        try {
                            handler.startArray();
                        } catch (FizApiCodecException e) {
                            // not an array: the empty value is an empty object
                            endArray = false;
                            handler.startObject(null);
                            handler.endObject();
                        }
                        // endArray only balances a startArray that succeeded.
                        if (endArray) {
                            handler.endArray();
                        }
                    } else if (clazz != null && !clazz.equals(PathKeyTrackerStreamableCommandDelegate.SkippingPrimitiveTag.class)) {
                        handler.primitive(primitiveCodecManager.decode(String.valueOf(value), clazz), clazz);
                    }
                    if (!inPrimitTest) {
                        handler.endObjectProperty();
                    }
                }
            }
        }

    }

    /**
     * Emits, in index order, the elements of the array whose keys start with prefix, such as
     * items. Elements must be either all primitive (items.0) or all objects (items.0.name), and
     * mixing the two throws. A segment that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void parseArray(final String prefix, final IRequestParamCodecFormat.IRequestParamMap in, final PathKeyTrackerStreamableCommandDelegate handler, boolean tolerant)
            throws IOException, FizApiCodecException {
        Collection<String> parameterNames = in.getParameterNames();
        // Keyed by index, so items.0.name and items.0.age collapse into one entry for index 0, and
        // iteration runs in ascending index order.
        Map<Integer, String> sortedKey = new TreeMap<>();
        Boolean isPrimitive = null;
        for (final String key : parameterNames) {
            if (key.startsWith(prefix)) {
                String indexPrefix = key.substring(prefix.length());
                int dotPos = indexPrefix.indexOf('.');
                if (dotPos != -1) {
                    if (isPrimitive != null && isPrimitive) {
                        throw new FizApiCodecException("array " + prefix + " mixes primitive and non primitive");
                    }
                    isPrimitive = false;
                    indexPrefix = indexPrefix.substring(0, dotPos);
                } else {
                    if (isPrimitive != null && !isPrimitive) {
                        throw new FizApiCodecException("array " + prefix + " mixes non primitive and primitive");
                    }
                    isPrimitive = true;
                }
                int index = Integer.parseInt(indexPrefix);
                sortedKey.put(index, key);
            }
        }

        // Starts at -1 so that missing leading indexes are filled as well.
        Integer prevIndex = -1;
        for (Map.Entry<Integer, String> arrayKeyEntry : sortedKey.entrySet()) {
            String arrayKey = arrayKeyEntry.getValue();
            // The index is read again from the stored key; for an object element the kept segment
            // ends with '.', which gives a child prefix such as items.0.
            String indexPrefix = arrayKey.substring(prefix.length());
            int index;
            int dotPos = indexPrefix.indexOf('.');
            if (dotPos != -1) {
                if (isPrimitive != null && isPrimitive) {
                    throw new FizApiCodecException("array " + prefix + " mixes primitive and non primitive");
                }
                isPrimitive = false;
                indexPrefix = indexPrefix.substring(0, dotPos + 1);
                index = Integer.parseInt(indexPrefix.substring(0, indexPrefix.length() - 1));
            } else {
                if (isPrimitive != null && !isPrimitive) {
                    throw new FizApiCodecException("array " + prefix + " mixes non primitive and primitive");
                }
                isPrimitive = true;
                index = Integer.parseInt(indexPrefix);
            }

            // fill gaps in the indexes with null entries
            if (prevIndex != null && (prevIndex + 1) < index) {
                for (int i = (prevIndex + 1); i < index; i++) {
                    handler.primitive(null, null);
                }
            }
            prevIndex = index;
            String commonPrefix = prefix + indexPrefix;

            // Object elements are wrapped in startObject and endObject, with the class id taken
            // from a key like items.0.FiZClassId; primitive elements get no wrapper.
            if (!isPrimitive) {
                Integer fizClassId = null;
                String fizClassIdString = in.getParameter(commonPrefix + "FiZClassId");
                if (fizClassIdString != null) {
                    try {
                        fizClassId = Integer.parseInt(fizClassIdString);
                    } catch (NumberFormatException e) {
                        throw new FizApiCodecException("cannot parse fizclassId " + fizClassIdString + " of key " + arrayKey + ".FiZClassId");
                    }
                }
                handler.startObject(fizClassId);
            }
            // For a primitive element the prefix is the full key, such as items.0, and
            // inPrimitTest makes parsePrefix emit only that key's value.
            parsePrefix(commonPrefix, in, handler, tolerant, isPrimitive);
            if (!isPrimitive) {
                handler.endObject();
            }
        }
    }

    /**
     * Returns the delegate that callers drive with stream events; it tracks the current path and
     * forwards each event to the handler below, which writes parameters into out.
     */
    @Override
    public PathKeyTrackerStreamableCommandDelegate write(final IRequestParamCodecFormat.IRequestParamMap out) throws IOException, FizApiCodecException {
        // The inner handler needs the delegate that wraps it so it can ask for the current path
        // key, but the delegate can only be built after the handler exists, so this reference is
        // filled in once both are made.
        final AtomicReference<PathKeyTrackerStreamableCommandDelegate> delegateReference = new AtomicReference<>();
        IStreamableCommandHandler handler = new IStreamableCommandHandler() {
            // True from the start of an array or object until any property or primitive arrives;
            // if it is still true at the matching end, the collection had no content and gets the
            // $empty marker.
            boolean emptyCollection = false;

            public boolean endArray() throws IOException, FizApiCodecException {
                if (emptyCollection) {
                    emptyCollection = false;
                    String key = delegateReference.get().buildPathKey();
                    // The path key is cut at its last '.', and $empty is stored under that shorter
                    // key.
                    String arrayKey = key.substring(0, key.lastIndexOf('.'));
                    out.putParameter(arrayKey, "$empty");
                }
                return true;
            }

            public void endDocument() throws IOException, FizApiCodecException {

            }

            public boolean primitive(Object value, Class<?> clazz) throws IOException, FizApiCodecException {
                emptyCollection = false;
                // A null value writes no parameter and so leaves no key in out.
                if (value == null) {
                    return true;
                }
                String key = delegateReference.get().buildPathKey();
                String valueString = primitiveCodecManager.encode(value, clazz);
                out.putParameter(key, valueString);
                return true;
            }

            public boolean endObject() throws IOException, FizApiCodecException {
                if (emptyCollection) {
                    emptyCollection = false;
                    String key = delegateReference.get().buildPathKey();
                    out.putParameter(key, "$empty");
                }
                return true;
            }

            public void startDocument() throws IOException, FizApiCodecException {

            }

            public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
                emptyCollection = false;
                // property names never hold '.', so this is a map key that decoding would split
                if (key.indexOf('.') != -1) {
                    throw new FizApiCodecException("map key must not contain '.' " + key);
                }
                // Returning null reports no expected type for the property.
                return null;
            }

            public boolean endObjectProperty() throws IOException, FizApiCodecException {
                return true;
            }

            public Class<?> startArray() throws IOException, FizApiCodecException {
                emptyCollection = true;
                return null;
            }

            // A class id is written next to the object's own path as a .FiZClassId key, the form
            // that parsePrefix and parseArray look up.
            public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
                if (fizClassId != null) {
                    String keyPath = delegateReference.get().buildPathKey();
                    out.putParameter(keyPath + ".FiZClassId", String.valueOf(fizClassId));
                }
                emptyCollection = true;
            }

        };
        // The reference is set before the delegate is returned, so events sent through the
        // returned delegate find it filled.
        PathKeyTrackerStreamableCommandDelegate pathKeyTrackerHandler = new PathKeyTrackerStreamableCommandDelegate(handler);
        delegateReference.set(pathKeyTrackerHandler);
        return pathKeyTrackerHandler;
    }

}
