/*
 * Records each meta API method as a named call in a shared streamable request and does not return
 * its result. Each method opens a call with addCall and wraps the returned stream for debugging.
 * It then writes each argument as a named object property through the engine's encoder and closes
 * the call with endCall. The engine and request are fixed at construction, so successive method
 * calls are appended to the same request in the order they are made. Missing required arguments
 * and encoding or I/O failures all surface as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMetaApi;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Nothing is decoded here: every method returns null, or false for delete, whatever the server
 * would answer, so results have to be read through the request and not from these return values.
 */
class IMetaApiImplem implements IMetaApi {

	private final boolean futuredMode = false;
	private final String apiname = "meta";
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Both collaborators are stored as given without a null check, so a null engine or request
	 * fails only on the first method call.
	 */
	IMetaApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}
	
	@Override
	public boolean delete(MetaId[] ids) throws FizApiModelDoesNotExistException {
		try {
			// addCall must run before any property is written, because the stream it returns
			// receives every later property and is the one handed back to endCall.
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metadelete", false);
			// Debug wrapping is driven by the request's own codec configuration, so whether it has
			// any effect depends on that configuration, not on this class.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			// The null check runs after addCall, so a null ids leaves a call opened but never
			// ended before the exception escapes.
			if(ids==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			// Every parameter in this class is encoded with the trailing arguments false, false,
			// -1, except the text and clientOpId strings, which pass 5000 and 100 as the last
			// argument.
			engine.<MetaId[]>encodeOneParam(GenerifiedClass.<MetaId[]>get(MetaId[].class), ids, s, false, false, -1);
			s.endObjectProperty();
			request.endCall(s);
			return false;
		} catch (IOException e) {
			// Both checked failures are turned into the same unchecked FizRuntimeException, so the
			// declared FizApiModelDoesNotExistException is never thrown by this body itself.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public IHasMetaId get(MetaId id) throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metaget", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), id, s, false, false, -1);
			s.endObjectProperty();
			request.endCall(s);
			// Returns null even though the call asks for an object; the object is not available at
			// this point.
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public List<? extends IHasMetaId> list(MetaIdTypeEnum id) {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metalist", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			// list sends its type enum under the property name "id", the same name get uses for a
			// MetaId.
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaIdTypeEnum>encodeOneParam(GenerifiedClass.<MetaIdTypeEnum>get(MetaIdTypeEnum.class), id, s, false, false, -1);
			s.endObjectProperty();
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public IHasMetaId updatepictures(MetaId id, FizFile[] pictures) throws FizMediaQuotaExceededException {
		try {
			// updatepictures and addpictures write identical properties and differ only in the
			// call names "metapictures" and "metaaddpictures".
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metapictures", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), id, s, false, false, -1);
			s.endObjectProperty();
			// If id is valid but pictures is null, the id property has already been written to the
			// stream when this throws, and endCall is skipped.
			if(pictures==null) { throw new FizApiCodecException("property pictures is null"); }
			s.startObjectProperty("pictures");
			engine.<FizFile[]>encodeOneParam(GenerifiedClass.<FizFile[]>get(FizFile[].class), pictures, s, false, false, -1);
			s.endObjectProperty();
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public ISyncBean<? extends IHasMetaId> listforsync(MetaIdTypeEnum id, MetaId listId, String syncToken, Date syncDate) {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metasync", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			// Only the type is required here; the other three arguments are optional.
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaIdTypeEnum>encodeOneParam(GenerifiedClass.<MetaIdTypeEnum>get(MetaIdTypeEnum.class), id, s, false, false, -1);
			s.endObjectProperty();
			// Optional arguments that are null are left out of the call entirely rather than
			// encoded as null. For example, listforsync(type, null, "t", null) writes only the id
			// and syncToken properties.
			if(listId!=null) {
				s.startObjectProperty("listId");
				engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), listId, s, false, false, -1);
				s.endObjectProperty();
			}
			if(syncToken!=null) {
				s.startObjectProperty("syncToken");
				engine.<String>encodeOneParam(GenerifiedClass.<String>get(String.class), syncToken, s, false, false, -1);
				s.endObjectProperty();
			}
			if(syncDate!=null) {
				// syncDate is sent under the shorter property name "date".
				s.startObjectProperty("date");
				engine.<Date>encodeOneParam(GenerifiedClass.<Date>get(Date.class), syncDate, s, false, false, -1);
				s.endObjectProperty();
			}
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public IHasMetaId addpictures(MetaId id, FizFile[] pictures) throws FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metaaddpictures", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), id, s, false, false, -1);
			s.endObjectProperty();
			if(pictures==null) { throw new FizApiCodecException("property pictures is null"); }
			s.startObjectProperty("pictures");
			engine.<FizFile[]>encodeOneParam(GenerifiedClass.<FizFile[]>get(FizFile[].class), pictures, s, false, false, -1);
			s.endObjectProperty();
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public IComment comment(MetaId id, String message, MoodEnum mood, String clientId) throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metacomment", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			// comment writes its properties in a fixed order: id, text, then mood and clientOpId
			// only when they are present.
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), id, s, false, false, -1);
			s.endObjectProperty();
			// The parameter message travels as property "text", and the error text names the
			// property rather than the parameter.
			if(message==null) { throw new FizApiCodecException("property text is null"); }
			s.startObjectProperty("text");
			// The text is passed 5000 as the last argument, where id and mood pass -1.
			engine.<String>encodeOneParam(GenerifiedClass.<String>get(String.class), message, s, false, false, 5000);
			s.endObjectProperty();
			if(mood!=null) {
				s.startObjectProperty("mood");
				engine.<MoodEnum>encodeOneParam(GenerifiedClass.<MoodEnum>get(MoodEnum.class), mood, s, false, false, -1);
				s.endObjectProperty();
			}
			if(clientId!=null) {
				// clientId is sent under the property name "clientOpId" and passes 100 as the last
				// argument.
				s.startObjectProperty("clientOpId");
				engine.<String>encodeOneParam(GenerifiedClass.<String>get(String.class), clientId, s, false, false, 100);
				s.endObjectProperty();
			}
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public IHasMetaId updatetext(MetaId id, String text, String clientId) throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metaupdatetext", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), id, s, false, false, -1);
			s.endObjectProperty();
			// updatetext has the same text and clientOpId handling as comment, but takes no mood.
			if(text==null) { throw new FizApiCodecException("property text is null"); }
			s.startObjectProperty("text");
			engine.<String>encodeOneParam(GenerifiedClass.<String>get(String.class), text, s, false, false, 5000);
			s.endObjectProperty();
			if(clientId!=null) {
				s.startObjectProperty("clientOpId");
				engine.<String>encodeOneParam(GenerifiedClass.<String>get(String.class), clientId, s, false, false, 100);
				s.endObjectProperty();
			}
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	/**
	 * Unchecked is suppressed because moodsToAdd and moodsToRemove arrive as raw Sets, so the
	 * encoder call below cannot be type-checked.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IHasMetaId setMood(MetaId id, Set moodsToAdd, Set moodsToRemove, String clientId) {
		try {
			PathKeyTrackerStreamableCommandDelegate s = request.addCall("metamood", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
			if(id==null) { throw new FizApiCodecException("property id is null"); }
			s.startObjectProperty("id");
			engine.<MetaId>encodeOneParam(GenerifiedClass.<MetaId>get(MetaId.class), id, s, false, false, -1);
			s.endObjectProperty();
			if(moodsToAdd!=null) {
				s.startObjectProperty("add");
				// A raw Set carries no element type, so the descriptor is built by hand: Set with
				// a single type argument, MoodEnum, bound to the name "E".
				engine.encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)}), moodsToAdd, s, false, false, -1);
				s.endObjectProperty();
			}
			// The add and remove sets are independent: both, either or neither may be sent, and an
			// empty set is still encoded because only null is skipped.
			if(moodsToRemove!=null) {
				s.startObjectProperty("remove");
				engine.encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)}), moodsToRemove, s, false, false, -1);
				s.endObjectProperty();
			}
			if(clientId!=null) {
				s.startObjectProperty("clientOpId");
				engine.<String>encodeOneParam(GenerifiedClass.<String>get(String.class), clientId, s, false, false, 100);
				s.endObjectProperty();
			}
			// endCall closes the call only after all present properties are written; nothing here
			// checks that the add and remove sets have no moods in common.
			request.endCall(s);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

}
