/*
 * Encodes calls to the event and calendar API into a shared streamable request and hands back an
 * empty FutureResult for each answer. Every method takes the same path: request.addCall opens a
 * call whose name is "evt" plus an operation name, and the call's root goes through the debug
 * wrapper with the request's codec configuration. Each argument then goes to
 * engine.encodeOneParam, and request.endCall closes the call. Compulsory arguments are
 * null-checked and optional ones are left out when null. IOException and FizApiCodecException
 * leave as FizRuntimeException. The future is created and registered under request.getCallPrefix()
 * only after endCall returns.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Holds one engine and one request for its whole life, and every method writes into that same
 * request object, so all calls made through an instance go into it in the order the methods are
 * invoked.
 */
@SuppressWarnings("all")
class IEventApiFuturedImplem implements IEventApiFutured{

  private final boolean futuredMode=true;
  private final String apiname="evt";
  /**
   * Does the actual encoding. Each method passes it the argument's GenerifiedClass type, the
   * value, the call's root delegate, two booleans and a final int, which is -1 everywhere except
   * for the two strings in comment.
   */
  private AbstractStreamableGeneratedEngine engine;
  /**
   * Collects every encoded call and the futures registered for them. addCall, endCall,
   * getCallPrefix and addFutureResult are all called on this one object.
   */
  private StreamableRequest<?, ?, ?> request;

  /**
   * Package-private, so instances are created from within this package. Neither argument is
   * checked. A null request fails with NullPointerException at the first addCall, and a null
   * engine fails only once some argument is actually encoded.
   */
  IEventApiFuturedImplem(AbstractStreamableGeneratedEngine e,StreamableRequest<?, ?, ?> req){
    this.engine=e;
    this.request=req;
  }


  /**
   * @param calendarBean CalendarBean 
   *    Compulsory.
   */
  public FutureResult<Boolean> calupdate(final CalendarBean calendarBean){
    // The whole span from addCall to endCall sits in one try, so a checked exception from opening,
    // encoding or closing the call leaves as FizRuntimeException and no future is created.
    try{
      // Opens the call named evtcalupdate. The returned delegate is the root that everything this
      // call writes goes into.
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtcalupdate", true);
      // Hands the root and the request's codec configuration to the debug wrapper before anything
      // is written to the root, so the wrapping applies to all of this call's output.
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// The null check runs after addCall has already opened the call. The throw skips both
	  	// endCall and the future registration and reaches the caller as FizRuntimeException.
	  	if( calendarBean== null)
        throw new FizApiCodecException("property calendarBean is null");
	  	// The bean is written straight into the root with no named property around it. The fifth
	  	// argument is true here, where scalar arguments pass false.
	  	engine.encodeOneParam(GenerifiedClass.get(CalendarBean.class), calendarBean,objRoot, false, true,-1);
      // Closes the call. This must come after every write into the root, because later steps in
      // the method only create and register the future.
      this.request.endCall(objRoot);
    }catch (IOException e){
      // The I/O failure is wrapped, so the method lets it out without declaring a checked
      // exception.
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    // Reached only when the call was encoded and closed without error. The future starts empty,
    // and this class never sets its value; it only creates and registers it.
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    // getCallPrefix is read after endCall, so the key is whatever the request reports once this
    // call has been closed.
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * Both slice numbers are primitive ints, so they are always written, with no range check here.
   * Example: copying slice 2 to slice 5 writes timetableId, then srcSliceNb 2, then destSliceNb 5,
   * in that order.
   */
  public FutureResult<Boolean> timetableCopySlice(final MetaId timetableId,final int srcSliceNb,final int destSliceNb){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evttimetableCopySlice", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// timetableId is the only argument that can be null. It is checked before anything is
	  	// written, and the call is left open when the check throws.
	  	if( timetableId== null)
        throw new FizApiCodecException("property timetableId is null");
      // Each scalar argument is wrapped in a startObjectProperty and endObjectProperty pair
      // carrying its wire name. The two calls must stay paired around every encodeOneParam.
      objRoot.startObjectProperty("timetableId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), timetableId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      objRoot.startObjectProperty("srcSliceNb");
      engine.encodeOneParam(GenerifiedClass.get(int.class), srcSliceNb,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      objRoot.startObjectProperty("destSliceNb");
      engine.encodeOneParam(GenerifiedClass.get(int.class), destSliceNb,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * Same shape as timetableCopySlice, with one slice number instead of two, under the call name
   * evttimetableResetSlice.
   */
  public FutureResult<Boolean> timetableResetSlice(final MetaId timetableId,final int sliceNb){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evttimetableResetSlice", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	if( timetableId== null)
        throw new FizApiCodecException("property timetableId is null");
      objRoot.startObjectProperty("timetableId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), timetableId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      // sliceNb is an int, so it is always present, even as 0 or a negative value.
      objRoot.startObjectProperty("sliceNb");
      engine.encodeOneParam(GenerifiedClass.get(int.class), sliceNb,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param withTask Boolean 
   *    Optional.
   * @param withMeal Boolean 
   *    Optional.
   * @param withFolder Boolean 
   *    Optional.
   */
  public FutureResult<CalendarGroupBean> calList(final Boolean withTask,final Boolean withMeal,final Boolean withFolder){
    // All three flags are optional. With all three null, the call is opened and closed with no
    // properties at all.
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtcallist", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // Only null leaves a flag out. Boolean.FALSE is sent just like TRUE.
      if( withTask!= null){
        // The wire names here are lowercase as written (withtask, withmeal, withfolder), not the
        // camel-case parameter names.
        objRoot.startObjectProperty("withtask");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), withTask,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( withMeal!= null){
        objRoot.startObjectProperty("withmeal");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), withMeal,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( withFolder!= null){
        objRoot.startObjectProperty("withfolder");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), withFolder,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<CalendarGroupBean> fr=new FutureResult<CalendarGroupBean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param metaId MetaId 
   *    Compulsory.
   * @param activate Boolean 
   *    Optional.
   * @param shared Boolean 
   *    Optional.
   * @param color String 
   *    Optional.
   * @param name String 
   *    Optional.
   */
  public FutureResult<Boolean> calActivate(final MetaId metaId,final Boolean activate,final Boolean shared,final String color,final String name){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtcalactivate", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// metaId is the only compulsory argument and is checked and written first. The four
	  	// optional arguments follow in parameter order, and each is left out only when null, so an
	  	// empty color or name string is still sent.
	  	if( metaId== null)
        throw new FizApiCodecException("property metaId is null");
      objRoot.startObjectProperty("metaId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), metaId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      if( activate!= null){
        objRoot.startObjectProperty("activate");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), activate,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( shared!= null){
        objRoot.startObjectProperty("shared");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), shared,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( color!= null){
        objRoot.startObjectProperty("color");
        engine.encodeOneParam(GenerifiedClass.get(String.class), color,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( name!= null){
        objRoot.startObjectProperty("name");
        engine.encodeOneParam(GenerifiedClass.get(String.class), name,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param timetable TimetableInputBean 
   *    Compulsory.
   */
  public FutureResult<TimetableBean> timetablePut(final TimetableInputBean timetable){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evttimetableput", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	if( timetable== null)
        throw new FizApiCodecException("property timetable is null");
	  	// Written inline into the root like the bean in calupdate, with no property name around
	  	// it.
	  	engine.encodeOneParam(GenerifiedClass.get(TimetableInputBean.class), timetable,objRoot, false, true,-1);
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<TimetableBean> fr=new FutureResult<TimetableBean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param option RecurrencyActionOptionEnum 
   *    Optional.
   * @param eventId MetaId[] 
   *    Compulsory.
   */
  public FutureResult<Boolean> delete(final RecurrencyActionOptionEnum option,final MetaId... eventId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtdelete", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // option is written before the eventId check runs, so a null eventId throws after option is
      // already in the stream.
      if( option!= null){
        objRoot.startObjectProperty("option");
        engine.encodeOneParam(GenerifiedClass.get(RecurrencyActionOptionEnum.class), option,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
	  	// eventId is varargs. Calling delete(option) with no ids passes an empty array, which
	  	// passes this check and is written as an empty MetaId[]. Only an explicit null array is
	  	// rejected.
	  	if( eventId== null)
        throw new FizApiCodecException("property eventId is null");
      objRoot.startObjectProperty("eventId");
      // The whole array is encoded as one MetaId[] value under a single eventId property, not as
      // one property per id.
      engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), eventId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param metaId MetaId 
   *    Compulsory.
   */
  public FutureResult<Boolean> calDelete(final MetaId metaId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtcaldelete", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// Compulsory, like every other MetaId that identifies the target of a call in this class.
	  	if( metaId== null)
        throw new FizApiCodecException("property metaId is null");
      objRoot.startObjectProperty("metaId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), metaId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param eventId MetaId 
   *    Compulsory.
   */
  public FutureResult<List<RecurrencyActionOptionEnum>> deleteOption(final MetaId eventId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtdeleteoption", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// eventId is the single compulsory argument. A null throws before any property is written.
	  	if( eventId== null)
        throw new FizApiCodecException("property eventId is null");
      objRoot.startObjectProperty("eventId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), eventId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<List<RecurrencyActionOptionEnum>> fr=new FutureResult<List<RecurrencyActionOptionEnum>>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  public FutureResult<Boolean> icalvisibleurldelete(){
    try{
      // Has no arguments, so nothing is written between addCall and endCall, and the call consists
      // of its name alone.
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evticalvisibleurldelete", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<Boolean> fr=new FutureResult<Boolean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param eventId MetaId 
   *    Compulsory.
   * @param text String 
   *    Compulsory.
   *    Typed compliance: max length: 5000.
   * @param clientOpId String 
   *    Optional.
   *    Typed compliance: max length: 100.
   */
  public FutureResult<IComment> comment(final MetaId eventId,final String text,final String clientOpId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtcomment", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// Arguments are checked and written one at a time in parameter order. A null text
	  	// therefore throws after eventId has already been written.
	  	if( eventId== null)
        throw new FizApiCodecException("property eventId is null");
      objRoot.startObjectProperty("eventId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), eventId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
	  	if( text== null)
        throw new FizApiCodecException("property text is null");
      objRoot.startObjectProperty("text");
      // The 5000 passed here matches the max length the Javadoc gives for text.
      engine.encodeOneParam(GenerifiedClass.get(String.class), text,objRoot, false, false,5000);
      objRoot.endObjectProperty();
      if( clientOpId!= null){
        objRoot.startObjectProperty("clientOpId");
        // The 100 passed here matches the max length the Javadoc gives for clientOpId. It applies
        // only when clientOpId is not null, because a null one is left out.
        engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId,objRoot, false, false,100);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<IComment> fr=new FutureResult<IComment>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param from Date 
   *    Optional.
   * @param to Date 
   *    Optional.
   * @param accountId List<Long> 
   *    Optional.
   * @param attendeeId List<Long> 
   *    Optional.
   */
  public FutureResult<List<? extends IEvent>> listInterval(final Date from,final Date to,final List<Long> accountId,final List<Long> attendeeId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtlistinterval", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // Every argument is optional, and each is left out when null. Passing only from and
      // accountId, for example, writes those two properties in that order and nothing else.
      if( from!= null){
        objRoot.startObjectProperty("from");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), from,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( to!= null){
        objRoot.startObjectProperty("to");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), to,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( accountId!= null){
        objRoot.startObjectProperty("accountId");
        // The type passed describes a List whose element type Long is bound to List's type
        // variable E. The engine is handed the element type that erasure removes from the list
        // object itself.
        engine.encodeOneParam(GenerifiedClass.get(List.class,null,null,GenerifiedClass.get(Long.class,"E",null,null)), accountId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( attendeeId!= null){
        objRoot.startObjectProperty("attendeeId");
        engine.encodeOneParam(GenerifiedClass.get(List.class,null,null,GenerifiedClass.get(Long.class,"E",null,null)), attendeeId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<List<? extends IEvent>> fr=new FutureResult<List<? extends IEvent>>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param option RecurrencyActionOptionEnum 
   *    Optional.
   * @param eventToUpdate EventInputBean 
   *    Compulsory.
   */
  public FutureResult<IEvent> update(final RecurrencyActionOptionEnum option,final EventInputBean eventToUpdate){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtupdate", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // option is optional and is written first. A null option is left out, while the bean below
      // must still be present.
      if( option!= null){
        objRoot.startObjectProperty("option");
        engine.encodeOneParam(GenerifiedClass.get(RecurrencyActionOptionEnum.class), option,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
	  	// The message names ComDraneroFizGeneratedForInline1, not the parameter eventToUpdate.
	  	if( eventToUpdate== null)
        throw new FizApiCodecException("property ComDraneroFizGeneratedForInline1 is null");
	  	// The bean is encoded inline into the root, with the fifth argument true, after the
	  	// optional option property.
	  	engine.encodeOneParam(GenerifiedClass.get(EventInputBean.class), eventToUpdate,objRoot, false, true,-1);
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<IEvent> fr=new FutureResult<IEvent>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param event EventInputBean 
   *    Compulsory.
   */
  public FutureResult<List<RecurrencyActionOptionEnum>> updateOption(final EventInputBean event){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtupdateoption", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// The message names ComDraneroFizGeneratedForInline0, the same name that create uses.
	  	if( event== null)
        throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");
	  	// Encodes the event exactly as create and update do. Only the call name evtupdateoption
	  	// differs, along with the future's List result type.
	  	engine.encodeOneParam(GenerifiedClass.get(EventInputBean.class), event,objRoot, false, true,-1);
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<List<RecurrencyActionOptionEnum>> fr=new FutureResult<List<RecurrencyActionOptionEnum>>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param contactId MetaId 
   *    Compulsory.
   */
  public FutureResult<IEvent> getBirthDay(final MetaId contactId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtgetbirthday", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// contactId is compulsory and is written under the property name contactId.
	  	if( contactId== null)
        throw new FizApiCodecException("property contactId is null");
      objRoot.startObjectProperty("contactId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<IEvent> fr=new FutureResult<IEvent>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  public FutureResult<URI> icalurl(){
    try{
      // Like icalvisibleurldelete, it writes nothing but the call itself. Its future is typed URI.
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evticalurl", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<URI> fr=new FutureResult<URI>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param syncToken String 
   *    Optional.
   * @param date Date 
   *    Optional.
   * @param calendarId MetaId 
   *    Optional.
   * @param withAttendeeIds Boolean 
   *    Optional.
   */
  public FutureResult<EventSyncBean> listforSync(final String syncToken,final Date date,final MetaId calendarId,final Boolean withAttendeeIds){
    try{
      // The call name is evtsync, not a name built from the method name listforSync.
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtsync", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // All four arguments are optional and are written in parameter order, each left out when
      // null.
      if( syncToken!= null){
        objRoot.startObjectProperty("syncToken");
        engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( date!= null){
        objRoot.startObjectProperty("date");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), date,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( calendarId!= null){
        objRoot.startObjectProperty("calendarId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), calendarId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( withAttendeeIds!= null){
        // withAttendeeIds goes on the wire under the name attendeeIds.
        objRoot.startObjectProperty("attendeeIds");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), withAttendeeIds,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<EventSyncBean> fr=new FutureResult<EventSyncBean>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param referenceId MetaId 
   *    Optional.
   * @param count int 
   *    Compulsory.
   * @param accountId List<Long> 
   *    Optional.
   */
  public FutureResult<List<? extends IEvent>> navigate(final MetaId referenceId,final int count,final List<Long> accountId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtnavigate", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // referenceId is optional and goes on the wire under the name eventId.
      if( referenceId!= null){
        objRoot.startObjectProperty("eventId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), referenceId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      // count is written under the name offset. Being an int, it is always present, so a count of
      // 0 is sent as 0, not left out.
      objRoot.startObjectProperty("offset");
      engine.encodeOneParam(GenerifiedClass.get(int.class), count,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      if( accountId!= null){
        objRoot.startObjectProperty("accountId");
        // Uses the same List-of-Long type description as listInterval, with Long bound to E.
        engine.encodeOneParam(GenerifiedClass.get(List.class,null,null,GenerifiedClass.get(Long.class,"E",null,null)), accountId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<List<? extends IEvent>> fr=new FutureResult<List<? extends IEvent>>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param eventId MetaId 
   *    Compulsory.
   */
  public FutureResult<IEvent> get(final MetaId eventId){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtget", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// eventId is compulsory. A null throws before anything is written into the open call.
	  	if( eventId== null)
        throw new FizApiCodecException("property eventId is null");
      objRoot.startObjectProperty("eventId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), eventId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<IEvent> fr=new FutureResult<IEvent>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param eventToAdd EventInputBean 
   *    Compulsory.
   */
  public FutureResult<IEvent> create(final EventInputBean eventToAdd){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtcreate", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// The same null message as updateOption. The bean is then encoded inline with the fifth
	  	// argument true.
	  	if( eventToAdd== null)
        throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");
	  	engine.encodeOneParam(GenerifiedClass.get(EventInputBean.class), eventToAdd,objRoot, false, true,-1);
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<IEvent> fr=new FutureResult<IEvent>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param refresh Boolean 
   *    Optional.
   */
  public FutureResult<URI> icalvisibleurl(final Boolean refresh){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evticalvisibleurl", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      // Only null leaves refresh out, so false is sent explicitly. With refresh null, the call
      // carries no properties.
      if( refresh!= null){
        objRoot.startObjectProperty("refresh");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), refresh,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<URI> fr=new FutureResult<URI>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param from Date 
   *    Optional.
   * @param to Date 
   *    Optional.
   * @param accountId List<Long> 
   *    Optional.
   * @param attendeeId List<Long> 
   *    Optional.
   * @param calendarId Collection<MetaId> 
   *    Optional.
   */
  public FutureResult<List<? extends IEvent>> listInterval2(final Date from,final Date to,final List<Long> accountId,final List<Long> attendeeId,final Collection<MetaId> calendarId){
    try{
      // Writes the same four optional properties in the same order as listInterval, then adds
      // calendarId last, under the call name evtlistinterval2.
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtlistinterval2", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
      if( from!= null){
        objRoot.startObjectProperty("from");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), from,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( to!= null){
        objRoot.startObjectProperty("to");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), to,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( accountId!= null){
        objRoot.startObjectProperty("accountId");
        engine.encodeOneParam(GenerifiedClass.get(List.class,null,null,GenerifiedClass.get(Long.class,"E",null,null)), accountId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( attendeeId!= null){
        objRoot.startObjectProperty("attendeeId");
        engine.encodeOneParam(GenerifiedClass.get(List.class,null,null,GenerifiedClass.get(Long.class,"E",null,null)), attendeeId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( calendarId!= null){
        objRoot.startObjectProperty("calendarId");
        // calendarId is described as a Collection whose MetaId elements are bound to E, so the
        // engine receives it as a Collection type, not as a List.
        engine.encodeOneParam(GenerifiedClass.get(Collection.class,null,null,GenerifiedClass.get(MetaId.class,"E",null,null)), calendarId,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    FutureResult<List<? extends IEvent>> fr=new FutureResult<List<? extends IEvent>>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

  /**
   * @param placeId MetaId 
   *    Compulsory.
   * @param from Date 
   *    Optional.
   * @param to Date 
   *    Optional.
   */
  public FutureResult<List<? extends IEvent>> getByPlace(final MetaId placeId,final Date from,final Date to){
    try{
      PathKeyTrackerStreamableCommandDelegate objRoot=this.request.addCall("evtgetbyplace", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),objRoot);
	  	// placeId is compulsory and written first. from and to are optional, so a range with only
	  	// from is sent as placeId and from, with no to property.
	  	if( placeId== null)
        throw new FizApiCodecException("property placeId is null");
      objRoot.startObjectProperty("placeId");
      engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,objRoot, false, false,-1);
      objRoot.endObjectProperty();
      if( from!= null){
        objRoot.startObjectProperty("from");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), from,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      if( to!= null){
        objRoot.startObjectProperty("to");
        engine.encodeOneParam(GenerifiedClass.get(Date.class), to,objRoot, false, false,-1);
        objRoot.endObjectProperty();
      }
      this.request.endCall(objRoot);
    }catch (IOException e){
      throw new FizRuntimeException(e);
    }catch (FizApiCodecException e){
      throw new FizRuntimeException(e);
    }
    
    // As in every method here, the future exists only if encoding succeeded. The caller receives
    // it empty, and this class never fills it.
    FutureResult<List<? extends IEvent>> fr=new FutureResult<List<? extends IEvent>>();
    this.request.addFutureResult(this.request.getCallPrefix(), fr);
    return fr;
  }

}
