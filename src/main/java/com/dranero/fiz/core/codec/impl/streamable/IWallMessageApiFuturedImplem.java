/*
 * Turns each wall API call into an entry added to a shared streamable request, and hands back an
 * unfilled FutureResult for its answer. Every method takes the same path: it opens a named call on
 * the request with addCall and passes the returned command to the debug helper. It then writes
 * each argument as a named object property through the engine, closes the call with endCall, and
 * finally creates a FutureResult and registers it on the request under the current call prefix.
 * The engine and request given to the constructor are used by every method, so calls made on one
 * instance are added to the same request in the order they are invoked. Checked IOException and
 * FizApiCodecException are rethrown as the unchecked FizRuntimeException, and in that case no
 * future is registered for the call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ApiFutured implementation for IWallMessageApiFutured interface
 */
class IWallMessageApiFuturedImplem
    implements IWallMessageApiFutured {
    
    private final boolean futuredMode = true;
    private final String apiname = "wall";
    /**
     * Encodes each argument value into the command of the call being built. It is set once by the
     * constructor and used by every method that writes a property.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * Receives every call this instance builds and every future it creates. Each method adds
     * exactly one call and, on success, registers exactly one future, so this state is shared with
     * any other code holding the same request.
     */
    private StreamableRequest<?,?,?> request;
    
    /**
     * Stores both collaborators as given, with no null checks. A null engine or request is not
     * noticed here; it only fails when a method first dereferences it.
     */
    IWallMessageApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }
            
    /**
     * Sends the walletags call with no properties, so addCall opens it and endCall closes it
     * straight away. The returned future is typed as a map from reference object type to string
     * and is left unfilled here.
     */
    @Override
    public FutureResult<Map<com.dranero.fiz.api.wall.RefObjectTypeEnum, String>> getEtags(){
        try {
            // addCall returns the command delegate that every property of this call is written to.
            // The second argument is true in every method of this class.
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("walletags", true);
            // Hands the codec configuration and the fresh command to the debug helper before any
            // property is written. Every method does this in the same position, right after
            // addCall.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(),
                cmd);
            // no parameter
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            // Both checked exception types get the same treatment: they are wrapped in the
            // unchecked FizRuntimeException. Callers of the interface therefore see no checked
            // exceptions, and control leaves before a future is created.
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // The future is created only after the call was fully written, then registered under the
        // value request.getCallPrefix() returns at this point. Moving registration before addCall
        // or endCall would read that key at a different point in the request's life.
        FutureResult<Map<com.dranero.fiz.api.wall.RefObjectTypeEnum, String>> _future = new FutureResult<Map<com.dranero.fiz.api.wall.RefObjectTypeEnum, String>>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
    }

    /**
     * Publish a photo on someone's wall, possibly as part of a multi-picture upload.
     * @param description image description
     * @param picture picture handle
     * @param nbOfPicturesUpload number of pictures to be uploaded
     * @param wallMessageClientId client generated wall message id
     * @param clientPicId client generated picture id
     * @param finishUpload whether this is the last picture of the upload
     * @param albumId the album to link the photo to
     * @param createAlbum whether to create a new album
     * @param familyIds the families the message is shared with
     * @param comment an optional comment created with the photo
     */
    public FutureResult<com.dranero.fiz.api.wall.IWallMessage> publishMultiplePics(String description,final com.dranero.fiz.api.media.FizFile picture,final Integer nbOfPicturesUpload,final String wallMessageClientId,final String clientPicId,final Boolean finishUpload,final com.dranero.fiz.api.common.MetaId albumId,final Boolean createAlbum,final com.dranero.fiz.api.common.MetaId[] familyIds,String comment){
        // Every argument of this method is optional, and a null one is simply left out of the
        // call. A call where all ten are null still sends an empty wallpublishmultiplepics entry
        // and still registers a future. Properties are written in parameter order, each between a
        // startObjectProperty and its matching endObjectProperty.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallpublishmultiplepics", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // Every property in this class must be wrapped as start, encode, end. A missing
            // endObjectProperty would leave the next property or endCall nested inside this one.
            if( description != null ) {
                cmd.startObjectProperty("description");
                // description passes 5000 as the last argument to encodeOneParam, whereas comment
                // at the end of this method passes -1. The two boolean flags are false for every
                // parameter in this class.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), description, cmd, false, false, 5000);
                cmd.endObjectProperty();
            }
            if( picture != null ) {
                cmd.startObjectProperty("picture");
                // The FizFile picture is handed to the engine like any other value, described by a
                // GenerifiedClass built from its class. Nothing here reads or checks the file
                // itself.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), picture, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( nbOfPicturesUpload != null ) {
                cmd.startObjectProperty("nbOfPicturesUpload");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Integer.class), nbOfPicturesUpload, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( wallMessageClientId != null ) {
                cmd.startObjectProperty("wallMessageClientId");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), wallMessageClientId, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( clientPicId != null ) {
                cmd.startObjectProperty("clientPicId");
                // clientPicId passes 128 as the last encodeOneParam argument, while
                // wallMessageClientId just above passes -1, although both are strings.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), clientPicId, cmd, false, false, 128);
                cmd.endObjectProperty();
            }
            if( finishUpload != null ) {
                // The key written is the all-lowercase finishupload rather than the parameter's
                // camel-case name, and createalbum below follows the same pattern. Renaming either
                // key changes what is written into the request.
                cmd.startObjectProperty("finishupload");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), finishUpload, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( albumId != null ) {
                cmd.startObjectProperty("albumId");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), albumId, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( createAlbum != null ) {
                cmd.startObjectProperty("createalbum");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), createAlbum, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            // Any non-null array is written, including an empty one. The MetaId[] descriptor tells
            // the engine the element type.
            if( familyIds != null ) {
                cmd.startObjectProperty("familyIds");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId[].class), familyIds, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( comment != null ) {
                cmd.startObjectProperty("comment");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), comment, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            // endCall is reached only when every property was written without an exception. On any
            // failure the call stays open and the catch blocks below take over.
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // This future has no link to the arguments; the request is what must later supply its
        // IWallMessage, found by the prefix key it is registered under.
        FutureResult<com.dranero.fiz.api.wall.IWallMessage> _future = new FutureResult<com.dranero.fiz.api.wall.IWallMessage>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    
    /**
     * Delete wall messages.
     * @param wallMessageId the messages to delete
     */
    public FutureResult<Boolean> delete(com.dranero.fiz.api.common.MetaId[] wallMessageId){
        // Here wallMessageId is required, unlike the fully optional publish methods.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("walldelete", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // The null check runs after addCall and the debug call, so a null argument throws with
            // the call already opened and endCall never reached. That FizApiCodecException is
            // caught below and rethrown as FizRuntimeException. An empty array passes the check
            // and is sent.
            if( wallMessageId == null ) {
                throw new FizApiCodecException("property wallMessageId is null");
            }
            cmd.startObjectProperty("wallMessageId");
            // The whole array goes out as one property under a single key, so a batch of ids needs
            // only one walldelete call.
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId[].class), wallMessageId, cmd, false, false, -1);
            cmd.endObjectProperty();
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // The Boolean future is registered the same way as in every other method. Nothing in this
        // method fills it.
        FutureResult<Boolean> _future = new FutureResult<Boolean>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Get the detailed activity of an account.
     * @param accountId the account Id to use
     * @param masterNested the api parameter allowing to indicate that the following data is to be fetched : master only
     */
    public FutureResult<com.dranero.fiz.api.wall.AccountActivityBean> activityGet(Long accountId,Boolean masterNested){
        // The call is named wallactivityget. It takes one required account id and one optional
        // flag.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallactivityget", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // accountId is checked and written first. masterNested is written only when non-null,
            // so passing null omits the property rather than sending false.
            if( accountId == null ) {
                throw new FizApiCodecException("property accountId is null");
            }
            cmd.startObjectProperty("accountId");
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Long.class), accountId, cmd, false, false, -1);
            cmd.endObjectProperty();
            if( masterNested != null ) {
                cmd.startObjectProperty("masterNested");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), masterNested, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // The future is typed for a single AccountActivityBean. activityById at the end of the
        // class registers a map of them keyed by Long instead.
        FutureResult<com.dranero.fiz.api.wall.AccountActivityBean> _future = new FutureResult<com.dranero.fiz.api.wall.AccountActivityBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Add a comment to a message.
     * @param wallMessageId the target message
     * @param comment content to add
     * @param clientOpId is a caller opaque operation identifier
     */
    public FutureResult<com.dranero.fiz.api.common.IComment> comment(com.dranero.fiz.api.common.MetaId wallMessageId,String comment,String clientOpId){
        // This method checks two required arguments in order and then writes one optional one.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallcomment", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // The key written here is wall_message_id with underscores, while delete and
            // publishPhoto write wallMessageId. The error message uses the key, not the parameter
            // name.
            if( wallMessageId == null ) {
                throw new FizApiCodecException("property wall_message_id is null");
            }
            cmd.startObjectProperty("wall_message_id");
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), wallMessageId, cmd, false, false, -1);
            cmd.endObjectProperty();
            // comment is checked only after wall_message_id has been written. A null comment
            // therefore throws with that property already in the command and endCall not reached.
            // An empty string is not null and is sent.
            if( comment == null ) {
                throw new FizApiCodecException("property comment is null");
            }
            cmd.startObjectProperty("comment");
            // The comment text passes 5000 as the last encodeOneParam argument, the same value
            // used for description and tagline elsewhere in this class.
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), comment, cmd, false, false, 5000);
            cmd.endObjectProperty();
            if( clientOpId != null ) {
                cmd.startObjectProperty("clientOpId");
                // clientOpId is optional and passes 100 as the last encodeOneParam argument. It is
                // omitted entirely when null.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), clientOpId, cmd, false, false, 100);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        FutureResult<com.dranero.fiz.api.common.IComment> _future = new FutureResult<com.dranero.fiz.api.common.IComment>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Publish a photo on someone's wall.
     * @param description image description (the tagline)
     * @param picture picture handle
     * @param wallMessageId wall message identifier
     */
    public FutureResult<com.dranero.fiz.api.wall.IWallMessage> publishPhoto(String description,final com.dranero.fiz.api.media.FizFile picture,final com.dranero.fiz.api.common.MetaId wallMessageId){
        // All three arguments are optional, so nothing is checked here, unlike publishRef. A null
        // picture simply drops the picture property, and the call is still sent.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallpublishphoto", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            if( description != null ) {
                cmd.startObjectProperty("description");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), description, cmd, false, false, 5000);
                cmd.endObjectProperty();
            }
            if( picture != null ) {
                cmd.startObjectProperty("picture");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), picture, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            // wallMessageId is written under its camel-case key here, not as wall_message_id.
            if( wallMessageId != null ) {
                cmd.startObjectProperty("wallMessageId");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), wallMessageId, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        FutureResult<com.dranero.fiz.api.wall.IWallMessage> _future = new FutureResult<com.dranero.fiz.api.wall.IWallMessage>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Publish a Reference on someone's wall.
     * @param tagline image description (the tagline)
     * @param refObjectType the type of referenced object
     * @param refObjectId a reference to the published object
     */
    public FutureResult<com.dranero.fiz.api.wall.IWallMessage> publishRef(String tagline,final com.dranero.fiz.api.wall.RefObjectTypeEnum refObjectType,final com.dranero.fiz.api.common.MetaId refObjectId){
        // The three required arguments are checked one at a time, each right before its own
        // property. A failure on refObjectType or refObjectId therefore leaves the earlier
        // properties already written. For example, tagline "hi" with a null refObjectType writes
        // tagline, throws, and registers no future.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallpublishref", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            if( tagline == null ) {
                throw new FizApiCodecException("property tagline is null");
            }
            cmd.startObjectProperty("tagline");
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), tagline, cmd, false, false, 5000);
            cmd.endObjectProperty();
            if( refObjectType == null ) {
                throw new FizApiCodecException("property refObjectType is null");
            }
            cmd.startObjectProperty("refObjectType");
            // The enum value goes through the same encodeOneParam path, described by its enum
            // class alone.
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectTypeEnum.class), refObjectType, cmd, false, false, -1);
            cmd.endObjectProperty();
            if( refObjectId == null ) {
                throw new FizApiCodecException("property refObjectId is null");
            }
            cmd.startObjectProperty("refObjectId");
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), refObjectId, cmd, false, false, -1);
            cmd.endObjectProperty();
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // Reaching this line means all three references were non-null and encoded.
        FutureResult<com.dranero.fiz.api.wall.IWallMessage> _future = new FutureResult<com.dranero.fiz.api.wall.IWallMessage>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Set mood to a message..
     * @param wallMessageId the target message
     * @param add addition moods.
     * @param remove moods to remove.
     * @param clientOpId is a caller opaque operation identifier
     */
    public FutureResult<com.dranero.fiz.api.wall.IWallMessage> setMood(com.dranero.fiz.api.common.MetaId wallMessageId,Set<com.dranero.fiz.api.wall.MoodEnum> add,Set<com.dranero.fiz.api.wall.MoodEnum> remove,String clientOpId){
        // The call is named wallmood. It requires the message id; both mood sets and the operation
        // id are optional.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallmood", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // This method uses the underscore key wall_message_id, the same as comment().
            if( wallMessageId == null ) {
                throw new FizApiCodecException("property wall_message_id is null");
            }
            cmd.startObjectProperty("wall_message_id");
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), wallMessageId, cmd, false, false, -1);
            cmd.endObjectProperty();
            if( add != null ) {
                cmd.startObjectProperty("add");
                // The Set descriptor carries one type argument: MoodEnum bound to the name E,
                // which is the type variable of java.util.Set<E>. This gives the engine the
                // element type that erasure removes from the Set class. An empty set is non-null
                // and is still written, so an empty add is sent while a null add is left out.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Set.class, null, null, new com.dranero.fiz.core.codec.GenerifiedClass[]{com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)}), add, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( remove != null ) {
                cmd.startObjectProperty("remove");
                // remove gets the same descriptor as add. A mood present in both sets is written
                // in both, since nothing here compares them.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Set.class, null, null, new com.dranero.fiz.core.codec.GenerifiedClass[]{com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)}), remove, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( clientOpId != null ) {
                cmd.startObjectProperty("clientOpId");
                // As in comment(), clientOpId passes 100 as the last encodeOneParam argument.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), clientOpId, cmd, false, false, 100);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        FutureResult<com.dranero.fiz.api.wall.IWallMessage> _future = new FutureResult<com.dranero.fiz.api.wall.IWallMessage>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Ask for some messages for a list od specified accounts..
     * @param date optional param to ask for specific message date.
     * @param accountId optional param to ask for specific message author.
     * @param type optional param to filter message types.
     * @param hasJoin optional param to filter messages that own a joint.
     * @param mood optional param to filter messages that that have a specific mood.
     * @param bestMoment optional param to filter the messages to get only the ones that have the best moment mood
     * @param afterId optional param to ask for MetaIds following the given one.
     * @param nb optional param to ask for a limited number of result.
     * @param nested the api parameter allowing to indicate that the following data is to be fetched :
     * @param masterNested the api parameter allowing to indicate that the following data is to be fetched : master only
     * @param sortBy optional param to specify the sort criteria
     */
    public FutureResult<List<com.dranero.fiz.api.wall.IWallMessage>> list(Date date,List<Long> accountId,Set<com.dranero.fiz.api.wall.RefObjectTypeEnum> type,Boolean hasJoin,com.dranero.fiz.api.wall.MoodEnum mood,Boolean bestMoment,com.dranero.fiz.api.common.MetaId afterId,Integer nb,Boolean nested,Boolean masterNested,String sortBy){
        // All eleven filters are optional, and each is dropped when null. The call name is
        // wallget, not the method's name. Calling with every argument null sends a bare wallget
        // entry.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallget", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            if( date != null ) {
                cmd.startObjectProperty("date");
                // The Date is passed to the engine as is; any conversion of it happens there.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Date.class), date, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( accountId != null ) {
                cmd.startObjectProperty("accountId");
                // The List descriptor pairs Long with the type variable name E, as for the sets
                // elsewhere, so the engine knows the element type. An empty list is non-null and
                // is still written.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(List.class, null, null, new com.dranero.fiz.core.codec.GenerifiedClass[]{com.dranero.fiz.core.codec.GenerifiedClass.get(Long.class, "E", null, null)}), accountId, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( type != null ) {
                cmd.startObjectProperty("type");
                // The type filter uses the same Set-with-E descriptor shape as lastByAccount's
                // filter, with RefObjectTypeEnum as the element class.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Set.class, null, null, new com.dranero.fiz.core.codec.GenerifiedClass[]{com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectTypeEnum.class, "E", null, null)}), type, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( hasJoin != null ) {
                cmd.startObjectProperty("hasJoin");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), hasJoin, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( mood != null ) {
                cmd.startObjectProperty("mood");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class), mood, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( bestMoment != null ) {
                cmd.startObjectProperty("bestMoment");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), bestMoment, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( afterId != null ) {
                cmd.startObjectProperty("afterId");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), afterId, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( nb != null ) {
                cmd.startObjectProperty("nb");
                // nb is sent as given. No range check is made here, so zero or a negative count
                // reaches the request unchanged.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Integer.class), nb, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( nested != null ) {
                cmd.startObjectProperty("nested");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), nested, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( masterNested != null ) {
                cmd.startObjectProperty("masterNested");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), masterNested, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( sortBy != null ) {
                cmd.startObjectProperty("sortBy");
                // sortBy is any string, passed with -1 as the last argument. Nothing here checks
                // it against a set of allowed values.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), sortBy, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // The future expects a list of messages, keyed by the call prefix in the same way as the
        // single-message calls.
        FutureResult<List<com.dranero.fiz.api.wall.IWallMessage>> _future = new FutureResult<List<com.dranero.fiz.api.wall.IWallMessage>>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    
    /**
     * Publish a Tagline on someone's wall.
     * @param tagline image description (the tagline)
     */
    public FutureResult<com.dranero.fiz.api.wall.IWallMessage> publishTagLine(String tagline){
        // The call name is wallpublish, not the method's name. Its one required argument follows
        // the same check-then-write steps as publishRef's tagline.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallpublish", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            if( tagline == null ) {
                throw new FizApiCodecException("property tagline is null");
            }
            cmd.startObjectProperty("tagline");
            // This tagline passes 5000 as the last encodeOneParam argument, matching the tagline
            // in publishRef.
            this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(String.class), tagline, cmd, false, false, 5000);
            cmd.endObjectProperty();
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        FutureResult<com.dranero.fiz.api.wall.IWallMessage> _future = new FutureResult<com.dranero.fiz.api.wall.IWallMessage>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Give message based on their Id LIST.
     * @param id the target messages to get
     * @param masterNested the api parameter allowing to indicate that the following data is to be fetched : master only
     */
    public FutureResult<List<com.dranero.fiz.api.wall.IWallMessage>> listbyids(List<com.dranero.fiz.api.common.MetaId> id,Boolean masterNested){
        // The call name is wallbyids, and both arguments are optional.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallbyids", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // A null id list sends the call with no id property at all, while an empty list sends
            // an empty one. The element descriptor pairs MetaId with E.
            if( id != null ) {
                cmd.startObjectProperty("id");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(List.class, null, null, new com.dranero.fiz.core.codec.GenerifiedClass[]{com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), id, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            if( masterNested != null ) {
                cmd.startObjectProperty("masterNested");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), masterNested, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // The future expects a list of messages. Whether its order follows the id list is not set
        // here.
        FutureResult<List<com.dranero.fiz.api.wall.IWallMessage>> _future = new FutureResult<List<com.dranero.fiz.api.wall.IWallMessage>>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Give the last message according to account.
     * @param filter filter message categories
     */
    public FutureResult<Map<Long, com.dranero.fiz.api.wall.IWallMessage>> lastByAccount(Set<com.dranero.fiz.api.wall.RefObjectTypeEnum> filter){
        // The call name is walllastbyaccount, and the single filter is optional.
        try {
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("walllastbyaccount", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            if( filter != null ) {
                cmd.startObjectProperty("filter");
                // A non-null filter is written even when empty, using the same
                // Set-of-RefObjectTypeEnum descriptor as list's type filter.
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Set.class, null, null, new com.dranero.fiz.core.codec.GenerifiedClass[]{com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectTypeEnum.class, "E", null, null)}), filter, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        // The future is typed as a map from Long to message and is registered like every other.
        FutureResult<Map<Long, com.dranero.fiz.api.wall.IWallMessage>> _future = new FutureResult<Map<Long, com.dranero.fiz.api.wall.IWallMessage>>();
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    /**
     * Get the detailed activity by account.
     * @param masterNested the api parameter allowing to indicate that the following data is to be fetched : master only
     */
    public FutureResult<Map<Long, com.dranero.fiz.api.wall.AccountActivityBean>> activityById(Boolean masterNested){
        try {
            // The call name keeps a capital B, wallactivityById, unlike the all-lowercase names
            // elsewhere, and it is written exactly as given.
            PathKeyTrackerStreamableCommandDelegate cmd = this.request.addCall("wallactivityById", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                this.request.getCodecConfiguration(), 
                cmd);
            // Only masterNested can be sent, and it is left out when null.
            if( masterNested != null ) {
                cmd.startObjectProperty("masterNested");
                this.engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(Boolean.class), masterNested, cmd, false, false, -1);
                cmd.endObjectProperty();
            }
            this.request.endCall(cmd);
        } catch(java.io.IOException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new com.dranero.fiz.core.FizRuntimeException(e);
        }
        FutureResult<Map<Long, com.dranero.fiz.api.wall.AccountActivityBean>> _future = new FutureResult<Map<Long, com.dranero.fiz.api.wall.AccountActivityBean>>();
        // The future here is a map of AccountActivityBean keyed by Long, where activityGet above
        // registers a single bean for one account.
        this.request.addFutureResult(this.request.getCallPrefix(), _future);
        return _future;
        
    }
    
}
