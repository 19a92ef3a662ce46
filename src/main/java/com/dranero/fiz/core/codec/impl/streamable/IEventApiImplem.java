/*
 * Encodes event API calls into a shared streamable request instead of running them. Each method
 * follows the same sequence: addCall opens a named call and returns a delegate, the debug hook is
 * applied to that delegate, each argument is written through the engine, and endCall closes the
 * call. Most arguments are bracketed by startObjectProperty and endObjectProperty under a property
 * name. The bean arguments passed with the inline flag are written without such a name. An
 * IOException or FizApiCodecException from any step leaves the method as an unchecked
 * FizRuntimeException, and that includes the null checks on required arguments.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.IEventApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Streamable stub of the event api: every method only encodes its call into the request,
 * so the value returned here is a placeholder.
 */
class IEventApiImplem implements IEventApi{

	/**
	 * The request that every method of this object opens its call on through addCall, so all calls
	 * made on one stub go into the same request, in the order the methods are invoked.
	 */
	private StreamableRequest<?,?,?>  request;
	private final boolean futuredMode =false;
	private final String apiname="evt";

	/**
	 * Engine that writes each argument to the delegate through encodeOneParam, receiving a
	 * GenerifiedClass descriptor alongside every value.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Package-private, so only code in this package builds the stub. Neither argument is checked
	 * here, so a null one fails only when a method first dereferences it.
	 */
	IEventApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request){
		this.engine=engine;
		this.request=request;
	}
	
			
	/**
	 * Sends calendarBean with the inline flag (the fifth encodeOneParam argument) set and no
	 * startObjectProperty around it, the same form update uses. Unlike update, its null message
	 * names the parameter itself. The result is always false, never an answer from the receiver.
	 */
	@Override
	public boolean calupdate(com.dranero.fiz.api.event.CalendarBean calendarBean){
		try {
			// The string given to addCall names the call, not the Java method name; listforSync,
			// for example, sends evtsync. The second argument is false in every method here.
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtcalupdate",false);
			// Runs after the call is opened and before any argument is written; every method keeps
			// this order.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				// The check runs after addCall. A null calendarBean therefore throws with the call
				// already opened, and the exception is caught below and rethrown as
				// FizRuntimeException without endCall being reached.
				if (calendarBean == null) throw new FizApiCodecException("property calendarBean is null");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.CalendarBean.class),calendarBean,oos,false,true,-1);
			}
			// endCall is reached only after every argument has been written; any earlier exception
			// skips it.
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			// Both catch blocks wrap the cause in FizRuntimeException, which is unchecked since
			// calupdate declares nothing. Callers of this stub therefore never see IOException or
			// FizApiCodecException directly.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Writes three named properties in parameter order: the required timetableId, then srcSliceNb
	 * and destSliceNb. The call name keeps its camel case, evttimetableCopySlice, as does
	 * evttimetableResetSlice, while most other names here are all lowercase.
	 */
	@Override
	public boolean timetableCopySlice(com.dranero.fiz.api.common.MetaId timetableId,int srcSliceNb,int destSliceNb) throws com.dranero.fiz.api.media.FizMediaQuotaExceededException{
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evttimetableCopySlice",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (timetableId == null) throw new FizApiCodecException("property timetableId is null");
				// Every startObjectProperty in this class is matched by an endObjectProperty
				// before the next property or endCall.
				oos.startObjectProperty("timetableId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),timetableId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				// int arguments cannot be null, so both slice numbers are always written,
				// including 0 or negative values; no range check happens here.
				oos.startObjectProperty("srcSliceNb");
				engine.encodeOneParam(GenerifiedClass.get(int.class),srcSliceNb,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				oos.startObjectProperty("destSliceNb");
				engine.encodeOneParam(GenerifiedClass.get(int.class),destSliceNb,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Same layout as timetableCopySlice with a single slice number: timetableId is required and
	 * sliceNb is always written.
	 */
	@Override
	public boolean timetableResetSlice(com.dranero.fiz.api.common.MetaId timetableId,int sliceNb) throws com.dranero.fiz.api.media.FizMediaQuotaExceededException{
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evttimetableResetSlice",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (timetableId == null) throw new FizApiCodecException("property timetableId is null");
				oos.startObjectProperty("timetableId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),timetableId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				oos.startObjectProperty("sliceNb");
				engine.encodeOneParam(GenerifiedClass.get(int.class),sliceNb,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * All three flags are optional, so calList(null, null, null) writes nothing between addCall
	 * and endCall. The wire names withtask, withmeal and withfolder are lowercase and differ from
	 * the Java parameter names; the startObjectProperty string is what gets written. Returns null
	 * rather than a CalendarGroupBean.
	 */
	@Override
	public com.dranero.fiz.api.event.CalendarGroupBean calList(java.lang.Boolean withTask,java.lang.Boolean withMeal,java.lang.Boolean withFolder){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtcallist",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			// A null Boolean leaves the property out entirely rather than sending null or false,
			// so an absent flag and Boolean.FALSE produce different calls.
			if (withTask != null){
				oos.startObjectProperty("withtask");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),withTask,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (withMeal != null){
				oos.startObjectProperty("withmeal");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),withMeal,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (withFolder != null){
				oos.startObjectProperty("withfolder");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),withFolder,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Only metaId is required. activate, shared, color and name are each added only when non-null,
	 * so calActivate(id, true, null, null, null) writes metaId and activate and nothing else.
	 */
	@Override
	public boolean calActivate(com.dranero.fiz.api.common.MetaId metaId,java.lang.Boolean activate,java.lang.Boolean shared,java.lang.String color,java.lang.String name){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtcalactivate",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (metaId == null) throw new FizApiCodecException("property metaId is null");
				oos.startObjectProperty("metaId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),metaId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (activate != null){
				oos.startObjectProperty("activate");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),activate,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (shared != null){
				oos.startObjectProperty("shared");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),shared,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (color != null){
				oos.startObjectProperty("color");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class),color,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (name != null){
				oos.startObjectProperty("name");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class),name,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * The timetable bean is written inline with no property name, like calupdate, and its null
	 * message also names the parameter itself. Returns null, not a TimetableBean.
	 */
	@Override
	public com.dranero.fiz.api.event.TimetableBean timetablePut(com.dranero.fiz.api.event.TimetableInputBean timetable)throws FizApiInvalidParameterException, FizApiDistinctOccurenceIntersectException{
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evttimetableput",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (timetable == null) throw new FizApiCodecException("property timetable is null");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.TimetableInputBean.class),timetable,oos,false,true,-1);
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * option is optional and is written first when present. eventId is required and is passed to
	 * the engine as a single MetaId[] value, so an empty array passes the check and is encoded as
	 * it is.
	 */
	@Override
	public boolean delete(com.dranero.fiz.api.event.RecurrencyActionOptionEnum option,com.dranero.fiz.api.common.MetaId[] eventId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtdelete",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (option != null){
				oos.startObjectProperty("option");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.RecurrencyActionOptionEnum.class),option,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				// This check comes after option may already have been written, so a null eventId
				// throws with part of the call already on the delegate.
				if (eventId == null) throw new FizApiCodecException("property eventId is null");
				oos.startObjectProperty("eventId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId[].class),eventId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * One required metaId property; always returns false.
	 */
	@Override
	public boolean calDelete(com.dranero.fiz.api.common.MetaId metaId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtcaldelete",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (metaId == null) throw new FizApiCodecException("property metaId is null");
				oos.startObjectProperty("metaId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),metaId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * One required eventId property. Returns null rather than a list, so a caller iterating the
	 * result gets a NullPointerException, not an empty loop.
	 */
	@Override
	public java.util.List<com.dranero.fiz.api.event.RecurrencyActionOptionEnum> deleteOption(com.dranero.fiz.api.common.MetaId eventId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtdeleteoption",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (eventId == null) throw new FizApiCodecException("property eventId is null");
				oos.startObjectProperty("eventId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),eventId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Takes no arguments, so the call is opened and closed with nothing in between. Only addCall,
	 * the debug hook or endCall can end it early.
	 */
	@Override
	public boolean icalvisibleurldelete(){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evticalvisibleurldelete",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			request.endCall(oos);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * eventId and text are required and clientOpId is optional. These are the only encodeOneParam
	 * calls in the class whose last argument is not -1: 5000 for text and 100 for clientOpId.
	 * Changing those numbers changes what the engine receives for these two strings only.
	 */
	@Override
	public com.dranero.fiz.api.common.IComment comment(com.dranero.fiz.api.common.MetaId eventId,java.lang.String text,java.lang.String clientOpId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtcomment",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (eventId == null) throw new FizApiCodecException("property eventId is null");
				oos.startObjectProperty("eventId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),eventId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				// text is checked only against null, so an empty string passes and is encoded.
				if (text == null) throw new FizApiCodecException("property text is null");
				oos.startObjectProperty("text");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class),text,oos,false,false,5000);
				oos.endObjectProperty();
			}
			if (clientOpId != null){
				oos.startObjectProperty("clientOpId");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class),clientOpId,oos,false,false,100);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Every argument is optional, so a call with all nulls writes no property. The raw List
	 * parameters let the compiler accept elements of any type, and they reach encodeOneParam as
	 * they are.
	 */
	@Override
	public java.util.List<? extends com.dranero.fiz.api.event.IEvent> listInterval(java.util.Date from,java.util.Date to,
		java.util.List accountId,
		java.util.List attendeeId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtlistinterval",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (from != null){
				oos.startObjectProperty("from");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),from,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (to != null){
				oos.startObjectProperty("to");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),to,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (accountId != null){
				oos.startObjectProperty("accountId");
				// The descriptor here is java.util.List with one type argument, Long, bound to
				// List's type variable E. It gives the engine the element type that the raw
				// parameter type does not carry.
				engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),accountId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (attendeeId != null){
				oos.startObjectProperty("attendeeId");
				engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),attendeeId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * option is optional and is written as a named property before the inline event body. Returns
	 * null in place of the updated IEvent.
	 */
	@Override
	public com.dranero.fiz.api.event.IEvent update(com.dranero.fiz.api.event.RecurrencyActionOptionEnum option,
		com.dranero.fiz.api.event.EventInputBean event)throws FizApiDistinctOccurenceIntersectException, com.dranero.fiz.api.media.FizMediaQuotaExceededException{
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtupdate",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (option != null){
				oos.startObjectProperty("option");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.RecurrencyActionOptionEnum.class),option,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				// event has no surrounding startObjectProperty. With the inline flag set, its own
				// properties are written straight into the call. That is why the null message
				// carries the generated name ComDraneroFizGeneratedForInline1 rather than
				// "event".
				if (event == null) throw new FizApiCodecException("property ComDraneroFizGeneratedForInline1 is null");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.EventInputBean.class),event,oos,false,true,-1);
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Encodes only the inline event, with no option property. Returns null in place of the list of
	 * options.
	 */
	@Override
	public java.util.List<com.dranero.fiz.api.event.RecurrencyActionOptionEnum> updateOption(com.dranero.fiz.api.event.EventInputBean event){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtupdateoption",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				// Same inline encoding as in update, but this null message names
				// ComDraneroFizGeneratedForInline0.
				if (event == null) throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.EventInputBean.class),event,oos,false,true,-1);
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * One required contactId property; returns null in place of an IEvent.
	 */
	@Override
	public com.dranero.fiz.api.event.IEvent getBirthDay(com.dranero.fiz.api.common.MetaId contactId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtgetbirthday",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (contactId == null) throw new FizApiCodecException("property contactId is null");
				oos.startObjectProperty("contactId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),contactId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * An empty call like icalvisibleurldelete; returns null rather than a URI.
	 */
	@Override
	public java.net.URI icalurl(){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evticalurl",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Sends the call name evtsync. All four arguments are optional and are written in parameter
	 * order when present, so syncToken, when given, always comes before date, calendarId and
	 * attendeeIds.
	 */
	@Override
	public com.dranero.fiz.api.event.EventSyncBean listforSync(java.lang.String syncToken,java.util.Date date,com.dranero.fiz.api.common.MetaId calendarId,
		java.lang.Boolean attendeeIds){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtsync",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (syncToken != null){
				oos.startObjectProperty("syncToken");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class),syncToken,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (date != null){
				oos.startObjectProperty("date");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),date,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (calendarId != null){
				oos.startObjectProperty("calendarId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),calendarId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (attendeeIds != null){
				oos.startObjectProperty("attendeeIds");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),attendeeIds,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * eventId is optional here, unlike in get, and is written only when non-null. offset is an int
	 * and is always written, so a null eventId still produces a call carrying offset.
	 */
	@Override
	public java.util.List<? extends com.dranero.fiz.api.event.IEvent> navigate(com.dranero.fiz.api.common.MetaId eventId,int offset,
		java.util.List accountIds){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtnavigate",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (eventId != null){
				oos.startObjectProperty("eventId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),eventId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			{
				oos.startObjectProperty("offset");
				engine.encodeOneParam(GenerifiedClass.get(int.class),offset,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (accountIds != null){
				// The property is written as the singular accountId while the parameter is
				// accountIds, matching the name listInterval uses.
				oos.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),accountIds,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * One required eventId property. It has the same shape as getBirthDay, with a different call
	 * and property name.
	 */
	@Override
	public com.dranero.fiz.api.event.IEvent get(com.dranero.fiz.api.common.MetaId eventId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtget",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (eventId == null) throw new FizApiCodecException("property eventId is null");
				oos.startObjectProperty("eventId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),eventId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Uses the same inline encoding and the same ComDraneroFizGeneratedForInline0 null message as
	 * updateOption. There is no option property, since create takes only the event. Returns null
	 * rather than the created event.
	 */
	@Override
	public com.dranero.fiz.api.event.IEvent create(com.dranero.fiz.api.event.EventInputBean event)throws com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException, com.dranero.fiz.api.media.FizMediaQuotaExceededException{
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtcreate",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (event == null) throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.EventInputBean.class),event,oos,false,true,-1);
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * refresh is optional; when it is null the call carries no property, like icalurl, but under
	 * its own call name.
	 */
	@Override
	public java.net.URI icalvisibleurl(java.lang.Boolean refresh){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evticalvisibleurl",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (refresh != null){
				oos.startObjectProperty("refresh");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),refresh,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * Writes listInterval's four properties and then calendarId, described as a Collection whose
	 * element type E is MetaId. Like the lists, it is written only when non-null, so an empty
	 * collection is still encoded.
	 */
	@Override
	public java.util.List<? extends com.dranero.fiz.api.event.IEvent> listInterval2(java.util.Date from,java.util.Date to,
		java.util.List accountId,
		java.util.List attendeeId,
		java.util.Collection calendarId){
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtlistinterval2",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			if (from != null){
				oos.startObjectProperty("from");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),from,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (to != null){
				oos.startObjectProperty("to");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),to,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (accountId != null){
				oos.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),accountId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (attendeeId != null){
				oos.startObjectProperty("attendeeId");
				engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),attendeeId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (calendarId != null){
				oos.startObjectProperty("calendarId");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Collection.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class,"E",null,null)}),calendarId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/**
	 * placeId is required and is written first; from and to are optional. Because the placeId
	 * check runs before any property is written, a null placeId throws with the call opened but
	 * empty and never closed by endCall.
	 */
	@Override
	public java.util.List<? extends com.dranero.fiz.api.event.IEvent> getByPlace(com.dranero.fiz.api.common.MetaId placeId,java.util.Date from,java.util.Date to)throws AFizApiUnattendedException{
		try {
			PathKeyTrackerStreamableCommandDelegate oos = request.addCall("evtgetbyplace",false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),oos);
			{
				if (placeId == null) throw new FizApiCodecException("property placeId is null");
				oos.startObjectProperty("placeId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),placeId,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (from != null){
				oos.startObjectProperty("from");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),from,oos,false,false,-1);
				oos.endObjectProperty();
			}
			if (to != null){
				oos.startObjectProperty("to");
				engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class),to,oos,false,false,-1);
				oos.endObjectProperty();
			}
			request.endCall(oos);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	
}
