/*
 * Records Verizon media API calls onto a shared streamable request and hands back a FutureResult
 * for each one instead of a value. Every method follows the same sequence: addCall opens a call
 * named apiname plus a suffix, the debug helper is given the call's writer, each argument is
 * written as a named property through the engine, endCall closes the call, and only then is an
 * empty FutureResult created and registered on the request under the current call prefix. The
 * engine and request are shared by every method, so calls land on the request in the order the
 * methods are invoked.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.verizon.VerizonAlbum;
import com.dranero.fiz.api.verizon.VerizonMedia;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Package-private; instances are built only with an engine and a request, and a single instance
 * can add any number of calls to that one request.
 */
class IVerizonMediaApi2FuturedImplem implements com.dranero.fiz.api.verizon.IVerizonMediaApi2Futured
{
	/**
	 * Passed as the second argument of every addCall here; IVerizonMediaApi2Implem passes false
	 * and otherwise writes the same call names and properties.
	 */
	private final boolean futuredMode = true;
	/**
	 * Prefix for every call name, so list sends "verizon2list" and getSettings sends
	 * "verizon2settingsget".
	 */
	private final String apiname = "verizon2";
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest < ?, ?, ?> request;
	/**
	 * Both references are stored without checks; a null engine or request only fails later, when a
	 * method first uses it.
	 */
	IVerizonMediaApi2FuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest < ?, ?, ?> request)
	{
		this.engine = engine;
		this.request = request;

	}

	/**
	 * All three arguments are optional: a null argument is skipped and its property is never
	 * opened, so it is left out of the call rather than written as null. For example, list(null,
	 * "u1", null) writes only a "uid" property.
	 */
	@Override
	public FutureResult < PaginatedCollection < VerizonMedia >> list(String filter, String uid, SimplePaginationRequest pg)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "list", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (filter != null) { w.startObjectProperty("filter");
engine.encodeOneParam(GenerifiedClass.get(String.class), filter, w, false, false, -1);
w.endObjectProperty(); } 
		if (uid != null) { w.startObjectProperty("uid");
engine.encodeOneParam(GenerifiedClass.get(String.class), uid, w, false, false, -1);
w.endObjectProperty(); } 
		if (pg != null) { w.startObjectProperty("pg");
engine.encodeOneParam(GenerifiedClass.get(SimplePaginationRequest.class), pg, w, false, false, -1);
w.endObjectProperty(); } 
		// IOException and FizApiCodecException both become the unchecked FizRuntimeException, so
		// callers of this interface see no checked exceptions from encoding.
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		// This point is reached only if encoding and endCall succeeded; after any exception no
		// FutureResult is created or registered.
		FutureResult < PaginatedCollection < VerizonMedia >> fr = new FutureResult < PaginatedCollection < VerizonMedia  >>();
		// The prefix is read after endCall, so the future is keyed by whatever prefix the request
		// reports once this call has been closed.
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * All five arguments are required and are checked one at a time, in parameter order, as they
	 * are written. A null value further along is found only after the earlier properties are
	 * already in the writer: with expires null, "scope" and "type" have been written before the
	 * exception.
	 */
	@Override
	public FutureResult < Boolean > saveToken(String scope, String type, Date expires, String refreshToken, String accessToken)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "savetoken", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (scope == null) {
			throw new FizApiCodecException("property scope is null");
		}
		w.startObjectProperty("scope");
engine.encodeOneParam(GenerifiedClass.get(String.class), scope, w, false, false, -1);
w.endObjectProperty();
 
		if (type == null) {
			throw new FizApiCodecException("property type is null");
		}
		w.startObjectProperty("type");
engine.encodeOneParam(GenerifiedClass.get(String.class), type, w, false, false, -1);
w.endObjectProperty();
 
		if (expires == null) {
			throw new FizApiCodecException("property expires is null");
		}
		w.startObjectProperty("expires");
engine.encodeOneParam(GenerifiedClass.get(Date.class), expires, w, false, false, -1);
w.endObjectProperty();
 
		if (refreshToken == null) {
			throw new FizApiCodecException("property refreshToken is null");
		}
		w.startObjectProperty("refreshToken");
engine.encodeOneParam(GenerifiedClass.get(String.class), refreshToken, w, false, false, -1);
w.endObjectProperty();
 
		if (accessToken == null) {
			throw new FizApiCodecException("property accessToken is null");
		}
		w.startObjectProperty("accessToken");
engine.encodeOneParam(GenerifiedClass.get(String.class), accessToken, w, false, false, -1);
w.endObjectProperty();
 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < Boolean > fr = new FutureResult < Boolean >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * Takes no arguments, so the call carries no properties between addCall and endCall.
	 */
	@Override
	public FutureResult < String > webviewurl()
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "webviewurl", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < String > fr = new FutureResult < String >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * The call suffix is "settingsget", not the method name, so the request receives
	 * "verizon2settingsget".
	 */
	@Override
	public FutureResult < CloudSettings > getSettings()
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "settingsget", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < CloudSettings > fr = new FutureResult < CloudSettings >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * Only a null array is rejected. The whole array, including an empty one, goes to a single
	 * encodeOneParam call typed as FizFile[] under one "file" property. uid is optional and is
	 * left out when null.
	 */
	@Override
	public FutureResult < Boolean > bulkupload(FizFile[] file, String uid)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "bulkupload", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (file == null) {
			throw new FizApiCodecException("property file is null");
		}
		w.startObjectProperty("file");
engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), file, w, false, false, -1);
w.endObjectProperty();
 
		if (uid != null) { w.startObjectProperty("uid");
engine.encodeOneParam(GenerifiedClass.get(String.class), uid, w, false, false, -1);
w.endObjectProperty(); } 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < Boolean > fr = new FutureResult < Boolean >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * The call suffix is "albumlist", so this sends "verizon2albumlist". A null filter produces a
	 * call with no properties.
	 */
	@Override
	public FutureResult < List < VerizonAlbum >> listAlbum(String filter)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "albumlist", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (filter != null) { w.startObjectProperty("filter");
engine.encodeOneParam(GenerifiedClass.get(String.class), filter, w, false, false, -1);
w.endObjectProperty(); } 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < List < VerizonAlbum  >> fr = new FutureResult < List < VerizonAlbum  >>();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * The code argument is required; a null value is rejected before anything is written, but
	 * after addCall has already opened the call.
	 */
	@Override
	public FutureResult < Boolean > login(String code)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "login", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (code == null) {
			throw new FizApiCodecException("property code is null");
		}
		w.startObjectProperty("code");
engine.encodeOneParam(GenerifiedClass.get(String.class), code, w, false, false, -1);
w.endObjectProperty();
 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < Boolean > fr = new FutureResult < Boolean >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * Same layout as bulkupload, but the single file is encoded as FizFile instead of FizFile[].
	 */
	@Override
	public FutureResult < VerizonMedia > upload(FizFile file, String uid)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "upload", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (file == null) {
			throw new FizApiCodecException("property file is null");
		}
		w.startObjectProperty("file");
engine.encodeOneParam(GenerifiedClass.get(FizFile.class), file, w, false, false, -1);
w.endObjectProperty();
 
		if (uid != null) { w.startObjectProperty("uid");
engine.encodeOneParam(GenerifiedClass.get(String.class), uid, w, false, false, -1);
w.endObjectProperty(); } 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < VerizonMedia > fr = new FutureResult < VerizonMedia >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

	/**
	 * Unlike every other argument, settings is encoded with no
	 * startObjectProperty/endObjectProperty pair around it, and the fifth argument of
	 * encodeOneParam is true instead of false.
	 */
	@Override
	public FutureResult < CloudSettings > setSettings(CloudSettings settings)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "settingsset", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (settings == null) {
			throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");
		}
		engine.encodeOneParam(GenerifiedClass.get(CloudSettings.class), settings, w, false, true, -1);
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		FutureResult < CloudSettings > fr = new FutureResult < CloudSettings >();
		this.request.addFutureResult(this.request.getCallPrefix(), fr);
		return fr;
	}

}
