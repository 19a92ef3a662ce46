/*
 * Encodes geocoding requests into a shared streamable request without waiting for any answer. Each
 * method opens a named call with addCall(…, false) and routes it through the debug wrapper. For
 * each parameter it writes one object property: it opens the property, has the engine encode the
 * value against a GenerifiedClass type descriptor, then closes the property. It closes the call
 * with endCall and returns null. Encoding and I/O failures are rethrown as the unchecked
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IGeoApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

class IGeoApiImplem
implements IGeoApi
{
    /**
     * Set to false. The calls below also pass false as the second argument of addCall, and no
     * method registers a result holder, which is why every geocode variant returns null.
     */
    @SuppressWarnings("hiding") private final boolean futuredMode =  false;
    @SuppressWarnings("hiding") private final String apiname     = "geo";

    /**
     * The engine encodes parameter values, and the request receives the calls. Both come from the
     * constructor and are shared by every method, so each method opens its call on this same
     * request object.
     */
    private       AbstractStreamableGeneratedEngine engine;
    private       StreamableRequest<?,?,?> request;

    IGeoApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?>  request)
    {
        this.engine = engine;
        this.request = request;
    }
 @Override
    public GeocodedAddress geocode ( String country, String state, String zipCode, String town, String line)
    {
        try {
            // Opens the "geodetailedaddress" call. The returned delegate receives every property
            // written below and must be handed back to request.endCall once the last property is
            // written.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "geodetailedaddress", false );
            // Applied right after the call is opened and before any property is written, using the
            // request's codec configuration.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            // All five parameters are required. The first null one throws, so for geocode("FR",
            // null, …) the country property is already written when the state check fails and
            // endCall is never reached.
            if ( country == null) throw new FizApiCodecException( "property country is null");
            // Every property follows the same order: start, encode, end. Skipping the end step
            // would leave the property open while the next one starts.
            call.startObjectProperty( "country" );
            GenerifiedClass<String> countrygc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( countrygc, country, call, false, false, -1 );
            call.endObjectProperty();
            if ( state == null) throw new FizApiCodecException( "property state is null");
            call.startObjectProperty( "state" );
            GenerifiedClass<String> stategc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( stategc, state, call, false, false, -1 );
            call.endObjectProperty();
            if ( zipCode == null) throw new FizApiCodecException( "property zipCode is null");
            call.startObjectProperty( "zipCode" );
            GenerifiedClass<String> zipCodegc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( zipCodegc, zipCode, call, false, false, -1 );
            call.endObjectProperty();
            if ( town == null) throw new FizApiCodecException( "property town is null");
            call.startObjectProperty( "town" );
            GenerifiedClass<String> towngc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( towngc, town, call, false, false, -1 );
            call.endObjectProperty();
            if ( line == null) throw new FizApiCodecException( "property line is null");
            call.startObjectProperty( "line" );
            GenerifiedClass<String> linegc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( linegc, line, call, false, false, -1 );
            call.endObjectProperty();
            // Closes the call only after all five properties are written.
            request.endCall( call );
            return null;
 } catch (java.io.IOException e)
    {
        // These methods declare no checked exceptions, so both the IOException raised while
        // writing and the codec validation error are wrapped unchecked, keeping the cause.
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
    }
 @Override
    public PaginatedCollection<GeocodedAddress> geocode ( String address, Integer latitude, Integer longitude, Integer start, Integer count)
    {
        try {
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "geoaddresswithcontext", false );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            // Only address is required. The other four parameters are optional: a null one is
            // simply left out of the call, so geocode("x", null, null, 0, 20) writes address,
            // start and count only.
            if ( address == null) throw new FizApiCodecException( "property address is null");
            call.startObjectProperty( "address" );
            GenerifiedClass<String> addressgc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( addressgc, address, call, false, false, -1 );
            call.endObjectProperty();
            if ( latitude != null) {
                // The wire property is named "latitudeE6", not after the Java parameter. The
                // longitude block below uses "longitudeE6" the same way.
                call.startObjectProperty( "latitudeE6" );
                GenerifiedClass<Integer> latitudegc = GenerifiedClass.get(Integer.class );
                engine.encodeOneParam( latitudegc, latitude, call, false, false, -1 );
                call.endObjectProperty();
            }
            if ( longitude != null) {
                call.startObjectProperty( "longitudeE6" );
                GenerifiedClass<Integer> longitudegc = GenerifiedClass.get(Integer.class );
                engine.encodeOneParam( longitudegc, longitude, call, false, false, -1 );
                call.endObjectProperty();
            }
            if ( start != null) {
                call.startObjectProperty( "start" );
                GenerifiedClass<Integer> startgc = GenerifiedClass.get(Integer.class );
                engine.encodeOneParam( startgc, start, call, false, false, -1 );
                call.endObjectProperty();
            }
            if ( count != null) {
                call.startObjectProperty( "count" );
                GenerifiedClass<Integer> countgc = GenerifiedClass.get(Integer.class );
                engine.encodeOneParam( countgc, count, call, false, false, -1 );
                call.endObjectProperty();
            }
            // Reached only if address was non-null. The optional properties, when present, are
            // written in a fixed order: latitude, longitude, start, count.
            request.endCall( call );
            return null;
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
    }
 @Override
    public GeocodedAddress geocode ( String address)
    {
        try {
            // Single-parameter variant that writes only the required "address" property under the
            // call name "geoaddress".
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "geoaddress", false );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            if ( address == null) throw new FizApiCodecException( "property address is null");
            call.startObjectProperty( "address" );
            GenerifiedClass<String> addressgc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( addressgc, address, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
            return null;
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
    }
 @Override
    public GeocodedAddress geocode ( GeocodedAddress address)
    {
        try {
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "geocheck", false );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            // The error message and the property use the name "geocodedAddress" rather than the
            // parameter name "address". The whole object is encoded as one property value.
            if ( address == null) throw new FizApiCodecException( "property geocodedAddress is null");
            call.startObjectProperty( "geocodedAddress" );
            GenerifiedClass<GeocodedAddress> addressgc = GenerifiedClass.get(GeocodedAddress.class );
            engine.encodeOneParam( addressgc, address, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
            return null;
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
    }
 @Override
    public GeocodedAddress geocode ( int latitude, int longitude)
    {
        try {
            // Both parameters are primitive ints, so no null checks are needed and both properties
            // are always written.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "georeverse", false );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            call.startObjectProperty( "latitudeE6" );
            // The descriptor is built from int.class while the variable is typed
            // GenerifiedClass<java.lang.Integer>.
            GenerifiedClass<java.lang.Integer> latitudegc = GenerifiedClass.get(int.class );
            engine.encodeOneParam( latitudegc, latitude, call, false, false, -1 );
            call.endObjectProperty();
            call.startObjectProperty( "longitudeE6" );
            GenerifiedClass<java.lang.Integer> longitudegc = GenerifiedClass.get(int.class );
            engine.encodeOneParam( longitudegc, longitude, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
            // As in every method of this class, null is returned even on success.
            return null;
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
    }
}
