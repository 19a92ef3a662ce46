/*
 * Turns each wall operation into a recorded call on a shared StreamableRequest instead of running
 * it locally. Every method follows one order: addCall opens a named call and returns a delegate,
 * the debug hook gets that delegate, each argument is written as a named property through
 * engine.encodeOneParam between startObjectProperty and endObjectProperty, and endCall closes the
 * call. A null optional argument is skipped, while a null required argument raises
 * FizApiCodecException. Both that exception and IOException are rethrown as FizRuntimeException.
 * Every method returns null, except delete, which returns false.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApi;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

class IWallMessageApiImplem
  implements IWallMessageApi
{
  /**
   * Set to false in the constructor and passed unchanged to every addCall and encodeOneParam call,
   * so all calls from this instance use the same mode.
   */
  private final boolean futuredMode;
  private final String apiname;
  /**
   * Encoder shared by all methods. Each property value goes through its encodeOneParam, together
   * with a type descriptor built from GenerifiedClass.
   */
  private AbstractStreamableGeneratedEngine engine;
  /**
   * Request that collects the calls. Every method adds its call to this same object, so calls made
   * one after another on one instance land in the same request in that order.
   */
  private StreamableRequest< ?, ?, ? > request;

  /**
   * Takes engine and request as given, with no null check. A null request fails with
   * NullPointerException at the first addCall, which the catch blocks do not handle.
   */
  IWallMessageApiImplem(final AbstractStreamableGeneratedEngine engine, final StreamableRequest< ?, ?, ? > request)
  {
    this.futuredMode = false;
    this.apiname = "wall";
    this.engine = engine;
    this.request = request;
  }
  
  /**
   * Sends the "walletags" call with no properties. addCall is followed at once by endCall, and the
   * method returns null rather than a map.
   */
  @Override
  public Map< RefObjectTypeEnum, String > getEtags()
  {
    try
    {      
      // addCall comes first in every method because the delegate it returns is the only stream the
      // later property writes and endCall use.
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("walletags", futuredMode);
      // Runs after addCall and before any property is written, with the request's codec
      // configuration and the delegate.
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
    
      // Closes the call that addCall opened. It is reached only if no exception was thrown earlier
      // in the try block.
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      // IOException from the delegate or request is wrapped in the unchecked FizRuntimeException,
      // so callers of this interface method never see a checked IOException.
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      // FizApiCodecException is wrapped the same way, so encoding failures and the null-argument
      // checks in the other methods all reach the caller as FizRuntimeException.
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * Every one of the ten arguments is optional. Non-null ones are written in parameter order. For
   * example, description "hi" with only clientPicId "p1" set gives two properties, description
   * then clientPicId, and the other eight are absent rather than written as null. Returns null.
   */
  @Override
  public IWallMessage publishMultiplePics(final String description,final FizFile picture,final Integer nbOfPicturesUpload,final String wallMessageClientId,final String clientPicId,final Boolean finishUpload,final MetaId albumId,final Boolean createAlbum,final MetaId[] familyIds,final String comment)
    throws AFizApiUnattendedException, FizApiPremiumRequiredException, FizMediaQuotaExceededException
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallpublishmultiplepics", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (description != null)
      {
        delegate.startObjectProperty("description");
        // The last encodeOneParam argument differs per property: 5000 here, 128 for clientPicId,
        // 100 for clientOpId elsewhere and -1 for most others. Each value is passed to the engine
        // as given.
        engine.encodeOneParam(GenerifiedClass.get(String.class), description, delegate, false, futuredMode, 5000);
        delegate.endObjectProperty();
      }
      if (picture != null)
      {
        delegate.startObjectProperty("picture");
        engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (nbOfPicturesUpload != null)
      {
        delegate.startObjectProperty("nbOfPicturesUpload");
        engine.encodeOneParam(GenerifiedClass.get(Integer.class), nbOfPicturesUpload, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (wallMessageClientId != null)
      {
        delegate.startObjectProperty("wallMessageClientId");
        engine.encodeOneParam(GenerifiedClass.get(String.class), wallMessageClientId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (clientPicId != null)
      {
        delegate.startObjectProperty("clientPicId");
        // Uses 128 where the other string properties of this call use 5000 or -1.
        engine.encodeOneParam(GenerifiedClass.get(String.class), clientPicId, delegate, false, futuredMode, 128);
        delegate.endObjectProperty();
      }
      if (finishUpload != null)
      {
        // The key is all lower case, "finishupload", unlike the camelCase parameter. Only this
        // string decides the encoded name, so renaming the parameter has no effect on it.
        delegate.startObjectProperty("finishupload");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), finishUpload, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (albumId != null)
      {
        delegate.startObjectProperty("albumId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), albumId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (createAlbum != null)
      {
        // Written as "createalbum" in lower case, just like "finishupload" above.
        delegate.startObjectProperty("createalbum");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), createAlbum, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (familyIds != null)
      {
        delegate.startObjectProperty("familyIds");
        // The array class MetaId[].class is the descriptor, so the engine is told the element type
        // without any generic parameter list.
        engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), familyIds, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (comment != null)
      {
        delegate.startObjectProperty("comment");
        engine.encodeOneParam(GenerifiedClass.get(String.class), comment, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * wallMessageIds is required. The method sends "walldelete" with that array and then returns
   * false whatever the request does.
   */
  @Override
  public boolean delete(final MetaId[] wallMessageIds)
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("walldelete", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      // A null array throws here, after addCall has opened the call, so endCall is skipped. The
      // catch below turns the exception into FizRuntimeException with the message naming
      // wallMessageId.
      if (wallMessageIds == null)
      {
        throw new FizApiCodecException("property wallMessageId is null");
      }
      else
      {
        // The key is singular, "wallMessageId", though it carries the whole array.
        delegate.startObjectProperty("wallMessageId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), wallMessageIds, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return false;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * accountId is required and masterNested is optional. The "wallactivityget" call gets accountId
   * first and, if given, masterNested. Returns null.
   */
  @Override
  public AccountActivityBean activityGet(final Long accountId,final Boolean masterNested)
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallactivityget", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      // Checked before masterNested is looked at, so a null accountId throws even when
      // masterNested is set.
      if (accountId == null)
      {
        throw new FizApiCodecException("property accountId is null");
      }
      else
      {
        delegate.startObjectProperty("accountId");
        engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (masterNested != null)
      {
        delegate.startObjectProperty("masterNested");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), masterNested, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * wallMessageId and comment are required and clientOpId is optional. They are checked in
   * parameter order, so when both required values are null the message names wall_message_id.
   * Returns null.
   */
  @Override
  public IComment comment(final MetaId wallMessageId,final String comment,final String clientOpId)
    throws AFizApiUnattendedException
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallcomment", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (wallMessageId == null)
      {
        throw new FizApiCodecException("property wall_message_id is null");
      }
      else
      {
        // The key here is snake_case, "wall_message_id", while other calls in this class use
        // camelCase "wallMessageId". Each key has to stay exactly as written.
        delegate.startObjectProperty("wall_message_id");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), wallMessageId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (comment == null)
      {
        throw new FizApiCodecException("property comment is null");
      }
      else
      {
        delegate.startObjectProperty("comment");
        // The comment text is encoded with 5000, the same value description and tagline use.
        engine.encodeOneParam(GenerifiedClass.get(String.class), comment, delegate, false, futuredMode, 5000);
        delegate.endObjectProperty();
      }
      if (clientOpId != null)
      {
        delegate.startObjectProperty("clientOpId");
        // clientOpId is encoded with 100, the same as in setMood.
        engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, delegate, false, futuredMode, 100);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * All three arguments are optional. With all of them null, "wallpublishphoto" is still opened
   * and closed with no properties at all. Returns null.
   */
  @Override
  public IWallMessage publishPhoto(final String description,final FizFile picture,final MetaId wallMessageId)
    throws AFizApiUnattendedException, FizApiPremiumRequiredException, FizMediaQuotaExceededException
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallpublishphoto", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (description != null)
      {
        delegate.startObjectProperty("description");
        engine.encodeOneParam(GenerifiedClass.get(String.class), description, delegate, false, futuredMode, 5000);
        delegate.endObjectProperty();
      }
      if (picture != null)
      {
        delegate.startObjectProperty("picture");
        engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (wallMessageId != null)
      {
        delegate.startObjectProperty("wallMessageId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), wallMessageId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * All three arguments are required and checked in order: tagline, then refObjectType, then
   * refObjectId. The first null one decides the message, and the properties before it have already
   * been written to the delegate. Returns null.
   */
  @Override
  public IWallMessage publishRef(final String tagline,final RefObjectTypeEnum refObjectType,final MetaId refObjectId)
    throws AFizApiUnattendedException
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallpublishref", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (tagline == null)
      {
        throw new FizApiCodecException("property tagline is null");
      }
      else
      {
        delegate.startObjectProperty("tagline");
        engine.encodeOneParam(GenerifiedClass.get(String.class), tagline, delegate, false, futuredMode, 5000);
        delegate.endObjectProperty();
      }
      if (refObjectType == null)
      {
        throw new FizApiCodecException("property refObjectType is null");
      }
      else
      {
        delegate.startObjectProperty("refObjectType");
        engine.encodeOneParam(GenerifiedClass.get(RefObjectTypeEnum.class), refObjectType, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (refObjectId == null)
      {
        throw new FizApiCodecException("property refObjectId is null");
      }
      else
      {
        delegate.startObjectProperty("refObjectId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), refObjectId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * add and remove are raw Sets, so the compiler does not check their elements. The descriptor
   * built below tells the engine to treat them as MoodEnum. Only wallMessageId is required.
   * Returns null.
   */
  @Override
  public IWallMessage setMood(final MetaId wallMessageId,final Set add,final Set remove,final String clientOpId)
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallmood", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (wallMessageId == null)
      {
        throw new FizApiCodecException("property wall_message_id is null");
      }
      else
      {
        delegate.startObjectProperty("wall_message_id");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), wallMessageId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (add != null)
      {
        delegate.startObjectProperty("add");
        // Describes Set<MoodEnum>. The outer get takes the container class with a one-entry
        // type-argument array, and the inner get binds MoodEnum to the type variable named "E".
        // The runtime Set object carries no element type, so without this descriptor the engine
        // would not know it.
        engine.encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }), add, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (remove != null)
      {
        delegate.startObjectProperty("remove");
        engine.encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }), remove, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (clientOpId != null)
      {
        delegate.startObjectProperty("clientOpId");
        engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, delegate, false, futuredMode, 100);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * Sends "wallget" with up to eleven optional filters, each written only when non-null and in
   * parameter order. With every argument null, the call goes out with no properties. Returns null.
   */
  @Override
  public List< IWallMessage > list(final Date date,final List accountIds,final Set types,final Boolean hasJoin,final MoodEnum mood,final Boolean bestMoment,final MetaId afterId,final Integer nb,final Boolean nested,final Boolean masterNested,final String sortBy)
    throws AFizApiUnattendedException
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallget", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (date != null)
      {
        delegate.startObjectProperty("date");
        engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), date, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (accountIds != null)
      {
        // The plural parameter accountIds goes out under the singular key "accountId". In the same
        // way, types goes out as "type" below.
        delegate.startObjectProperty("accountId");
        // Describes List<Long> for the raw accountIds list, in the same nested form as the Set
        // descriptors.
        engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E", null, null) }), accountIds, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (types != null)
      {
        delegate.startObjectProperty("type");
        // Describes Set<RefObjectTypeEnum>. lastByAccount builds the same descriptor for its
        // filter.
        engine.encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(RefObjectTypeEnum.class, "E", null, null) }), types, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (hasJoin != null)
      {
        delegate.startObjectProperty("hasJoin");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), hasJoin, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (mood != null)
      {
        delegate.startObjectProperty("mood");
        engine.encodeOneParam(GenerifiedClass.get(MoodEnum.class), mood, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (bestMoment != null)
      {
        delegate.startObjectProperty("bestMoment");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), bestMoment, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (afterId != null)
      {
        delegate.startObjectProperty("afterId");
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), afterId, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (nb != null)
      {
        delegate.startObjectProperty("nb");
        engine.encodeOneParam(GenerifiedClass.get(Integer.class), nb, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (nested != null)
      {
        delegate.startObjectProperty("nested");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), nested, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (masterNested != null)
      {
        delegate.startObjectProperty("masterNested");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), masterNested, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (sortBy != null)
      {
        delegate.startObjectProperty("sortBy");
        engine.encodeOneParam(GenerifiedClass.get(String.class), sortBy, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * Uses the call name "wallpublish", not one that follows the method name. tagline is required
   * and encoded with 5000, as in publishRef. Returns null.
   */
  @Override
  public IWallMessage publishTagLine(final String tagline)
    throws AFizApiUnattendedException, FizMediaQuotaExceededException
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallpublish", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (tagline == null)
      {
        throw new FizApiCodecException("property tagline is null");
      }
      else
      {
        delegate.startObjectProperty("tagline");
        engine.encodeOneParam(GenerifiedClass.get(String.class), tagline, delegate, false, futuredMode, 5000);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * Both arguments are optional. If ids is null, "wallbyids" is sent without the "id" property.
   * Returns null.
   */
  @Override
  public List< IWallMessage > listbyids(final List ids,final Boolean masterNested)
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallbyids", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (ids != null)
      {
        delegate.startObjectProperty("id");
        // Describes List<MetaId> for the raw ids list. The key is the singular "id".
        engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), ids, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
      if (masterNested != null)
      {
        delegate.startObjectProperty("masterNested");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), masterNested, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * filter is optional. Without it, "walllastbyaccount" goes out empty. Returns null rather than a
   * map.
   */
  @Override
  public Map< Long, IWallMessage > lastByAccount(final Set filter)
  {
    try
    {      
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("walllastbyaccount", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (filter != null)
      {
        delegate.startObjectProperty("filter");
        engine.encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(RefObjectTypeEnum.class, "E", null, null) }), filter, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
  /**
   * Only masterNested may be sent, and only when non-null. Returns null.
   */
  @Override
  public Map< Long, AccountActivityBean > activityById(final Boolean masterNested)
  {
    try
    {      
      // The call name has camelCase "ById", unlike the all-lowercase names of the other calls. It
      // is passed to addCall exactly as written.
      final PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("wallactivityById", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
     
      if (masterNested != null)
      {
        delegate.startObjectProperty("masterNested");
        engine.encodeOneParam(GenerifiedClass.get(Boolean.class), masterNested, delegate, false, futuredMode, -1);
        delegate.endObjectProperty();
      }
    
      this.request.endCall(delegate);
       return null;
    }
    catch (java.io.IOException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new com.dranero.fiz.core.FizRuntimeException(e);
    }
  }
  
}
