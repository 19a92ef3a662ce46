/*
 * Encodes calls to the meta API into one shared streamable request instead of running them at
 * once, and returns a FutureResult for each call. Every method follows the same sequence: open a
 * named call on the request, wrap its delegate for debug output, write each argument as a named
 * object property through the engine, close the call, then register a new FutureResult under the
 * request's call prefix. Required arguments are checked for null before they are written, while
 * optional ones are left out when null. I/O and codec failures are rethrown as
 * FizRuntimeException, so callers see only unchecked exceptions. Because every method appends to
 * the same request, the order of method calls is the order in which calls are written.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
* Class IMetaApiFuturedImplem. IFutured api implementation.
*/
class IMetaApiFuturedImplem implements IMetaApiFutured {
	/**
	 * Passed to every addCall; it is final and true, so each call is added in futured mode.
	 */
	private final boolean futuredMode = true;
	private final String apiname = "meta";
	/**
	 * Set once by the constructor and shared by every method, together with the request below.
	 */
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Package-private, so only code in this package creates it; neither argument is checked, so a
	 * null one fails with a NullPointerException on the first method call.
	 */
	IMetaApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> req) {
		this.engine = engine;
		this.request = req;
	}

	/** Code auto generated for call method FutureResult<Boolean> delete(MetaId[] id). */
	public FutureResult<Boolean> delete(MetaId[] id) {
		// encode request IMetaApi.delete
		try {
			// Opens the call named "metadelete"; the type argument fixes the delegate type that
			// addCall returns, and every property below is written into that delegate.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metadelete", futuredMode);
			// Applies debug wrapping according to the request's codec configuration before any
			// property is written.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			// The check runs after addCall, so a null id leaves the call opened but never ended;
			// the codec exception is caught below, rethrown as FizRuntimeException, and no future
			// is registered.
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				// Each argument is framed by startObjectProperty and endObjectProperty so the
				// engine writes its value under that property name.
				cd.startObjectProperty("id");
				// The GenerifiedClass gives the engine the declared type, an array of MetaId,
				// which it uses to encode the value.
				engine.encodeOneParam(GenerifiedClass.<MetaId[]> get(MetaId [].class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			// Closes the call; it must follow the last property, and the future is only created
			// once it has returned.
			request.endCall(cd);
		} catch (IOException e) {
			// Both checked exception types are wrapped the same way, so callers cannot tell an I/O
			// failure from a null argument by type alone.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> fr = new FutureResult<Boolean>();
		// getCallPrefix() is read after endCall, so the future is keyed to the prefix the request
		// reports at that point.
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<IHasMetaId> get(MetaId id). */
	public FutureResult<IHasMetaId> get(MetaId id) {
		// encode request IMetaApi.get
		try {
			// Same sequence as delete, with call name "metaget" and a single MetaId instead of an
			// array.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metaget", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IHasMetaId> fr = new FutureResult<IHasMetaId>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<List<? extends IHasMetaId>> list(MetaIdTypeEnum mite). */
	public FutureResult<List<? extends IHasMetaId>> list(MetaIdTypeEnum mite) {
		// encode request IMetaApi.list
		try {
			// Call name is "metalist"; the enum argument is the only property written.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metalist", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (mite == null) throw new FizApiCodecException("property id is null");
			{
				// The enum value is written under the property name "id".
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaIdTypeEnum> get(MetaIdTypeEnum.class), mite, cd, false, false, -1);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The future is typed as a list of IHasMetaId, unlike the single-object result of get.
		FutureResult<List<? extends IHasMetaId>> fr = new FutureResult<List<? extends IHasMetaId>>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<IHasMetaId> updatepictures(MetaId id, FizFile[] pictures). */
	public FutureResult<IHasMetaId> updatepictures(MetaId id, FizFile[] pictures) {
		// encode request IMetaApi.updatepictures
		try {
			// Call name is "metapictures"; both arguments are required.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metapictures", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			// id is written before this check, so a null pictures array fails after id is already
			// in the open call.
			if (pictures == null) throw new FizApiCodecException("property pictures is null");
			{
				cd.startObjectProperty("pictures");
				engine.encodeOneParam(GenerifiedClass.<FizFile[]> get(FizFile [].class), pictures, cd, false, false, -1);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IHasMetaId> fr = new FutureResult<IHasMetaId>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/**
	Code auto generated for call method FutureResult<ISyncBean<? extends IHasMetaId>> listforsync(MetaIdTypeEnum mite,
	MetaId idf, String syncToken, Date date).
	*/
	public FutureResult<ISyncBean<? extends IHasMetaId>> listforsync(MetaIdTypeEnum mite, MetaId idf, String syncToken, Date date) {
		// encode request IMetaApi.listforsync
		try {
			// Call name is "metasync"; only mite is required and the other three arguments are
			// optional.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metasync", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (mite == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaIdTypeEnum> get(MetaIdTypeEnum.class), mite, cd, false, false, -1);
				cd.endObjectProperty();
			}
			// Optional arguments are left out entirely when null rather than written as null; for
			// example listforsync(mite, null, token, null) writes only the "id" and "syncToken"
			// properties.
			if (idf != null) {
				// idf is written under the property name "listId".
				cd.startObjectProperty("listId");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), idf, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (syncToken != null) {
				cd.startObjectProperty("syncToken");
				engine.encodeOneParam(GenerifiedClass.<String> get(String.class), syncToken, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (date != null) {
				cd.startObjectProperty("date");
				// Date is encoded through the engine with its own GenerifiedClass, like every
				// other value here.
				engine.encodeOneParam(GenerifiedClass.<Date> get(Date.class), date, cd, false, false, -1);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The result is an ISyncBean of IHasMetaId, returned through the same future registration
		// as the other methods.
		FutureResult<ISyncBean<? extends IHasMetaId>> fr = new FutureResult<ISyncBean<? extends IHasMetaId>>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<IHasMetaId> addpictures(MetaId id, FizFile[] pictures). */
	public FutureResult<IHasMetaId> addpictures(MetaId id, FizFile[] pictures) {
		// encode request IMetaApi.addpictures
		try {
			// Encodes exactly like updatepictures, but under the call name "metaaddpictures".
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metaaddpictures", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (pictures == null) throw new FizApiCodecException("property pictures is null");
			{
				cd.startObjectProperty("pictures");
				engine.encodeOneParam(GenerifiedClass.<FizFile[]> get(FizFile [].class), pictures, cd, false, false, -1);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IHasMetaId> fr = new FutureResult<IHasMetaId>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<IComment> comment(MetaId id, String text, MoodEnum mood, String clientOpId). */
	public FutureResult<IComment> comment(MetaId id, String text, MoodEnum mood, String clientOpId) {
		// encode request IMetaApi.comment
		try {
			// Call name is "metacomment"; id and text are required, mood and clientOpId optional.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metacomment", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (text == null) throw new FizApiCodecException("property text is null");
			{
				cd.startObjectProperty("text");
				// Where most parameters pass -1 as the last argument, text passes 5000; the engine
				// receives this value along with the string.
				engine.encodeOneParam(GenerifiedClass.<String> get(String.class), text, cd, false, false, 5000);
				cd.endObjectProperty();
			}
			// mood is written only when non-null, so the property is absent from the call
			// otherwise.
			if (mood != null) {
				cd.startObjectProperty("mood");
				engine.encodeOneParam(GenerifiedClass.<MoodEnum> get(MoodEnum.class), mood, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (clientOpId != null) {
				cd.startObjectProperty("clientOpId");
				// clientOpId passes 100 as the last argument, the same value used for it in
				// updatetext and setMood.
				engine.encodeOneParam(GenerifiedClass.<String> get(String.class), clientOpId, cd, false, false, 100);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The future's type is IComment, unlike the IHasMetaId results of the other editing calls.
		FutureResult<IComment> fr = new FutureResult<IComment>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<IHasMetaId> updatetext(MetaId id, String text, String clientOpId). */
	public FutureResult<IHasMetaId> updatetext(MetaId id, String text, String clientOpId) {
		// encode request IMetaApi.updatetext
		try {
			// Same encoding as comment without the mood property, under the call name
			// "metaupdatetext".
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metaupdatetext", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (text == null) throw new FizApiCodecException("property text is null");
			{
				cd.startObjectProperty("text");
				// text again passes 5000 and clientOpId below passes 100, matching comment.
				engine.encodeOneParam(GenerifiedClass.<String> get(String.class), text, cd, false, false, 5000);
				cd.endObjectProperty();
			}
			if (clientOpId != null) {
				cd.startObjectProperty("clientOpId");
				engine.encodeOneParam(GenerifiedClass.<String> get(String.class), clientOpId, cd, false, false, 100);
				cd.endObjectProperty();
			}
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IHasMetaId> fr = new FutureResult<IHasMetaId>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}

	/** Code auto generated for call method FutureResult<IHasMetaId> setMood(MetaId id, Set add, Set remove, String clientOpId). */
	public FutureResult<IHasMetaId> setMood(MetaId id, Set add, Set remove, String clientOpId) {
		// encode request IMetaApi.setMood
		try {
			// Call name is "metamood"; only id is required.
			PathKeyTrackerStreamableCommandDelegate cd =
				request.<PathKeyTrackerStreamableCommandDelegate> addCall("metamood", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), cd);
			if (id == null) throw new FizApiCodecException("property id is null");
			{
				cd.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.<MetaId> get(MetaId.class), id, cd, false, false, -1);
				cd.endObjectProperty();
			}
			// add and remove are raw Sets, each optional; an empty set is still non-null, so it is
			// written as an empty property rather than left out.
			if (add != null) {
				cd.startObjectProperty("add");
				// A raw Set carries no element type at runtime, so the descriptor adds one type
				// argument giving MoodEnum as the element type for the engine.
				engine.encodeOneParam(GenerifiedClass.<Set> get(Set.class, null, null,
					new GenerifiedClass[] {
						GenerifiedClass.<MoodEnum> get(MoodEnum.class, "E", null, null) }),
					add, cd, false, false, -1);
				cd.endObjectProperty();
			}
			if (remove != null) {
				cd.startObjectProperty("remove");
				// remove uses the same Set-of-MoodEnum descriptor as add.
				engine.encodeOneParam(GenerifiedClass.<Set> get(Set.class, null, null,
					new GenerifiedClass[] {
						GenerifiedClass.<MoodEnum> get(MoodEnum.class, "E", null, null) }),
					remove, cd, false, false, -1);
				cd.endObjectProperty();
			}
			// clientOpId is optional here as in comment and updatetext, and is written last.
			if (clientOpId != null) {
				cd.startObjectProperty("clientOpId");
				engine.encodeOneParam(GenerifiedClass.<String> get(String.class), clientOpId, cd, false, false, 100);
				cd.endObjectProperty();
			}
			// endCall runs only after every present property has been written, keeping the
			// property order id, add, remove, clientOpId.
			request.endCall(cd);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// As in every method, the future is registered only when encoding succeeded.
		FutureResult<IHasMetaId> fr = new FutureResult<IHasMetaId>();
		request.addFutureResult(request.getCallPrefix(), fr);
		return fr;
	}
}
