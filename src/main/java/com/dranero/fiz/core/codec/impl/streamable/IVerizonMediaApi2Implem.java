/*
 * Records the same Verizon media API calls as IVerizonMediaApi2FuturedImplem onto a shared
 * streamable request, with futuredMode false, and returns at once. Each method opens a call named
 * apiname plus a suffix with addCall, hands the writer to the debug helper, writes each argument
 * as a named property through the engine, and closes the call with endCall. The methods do not
 * read any reply: each returns a fixed null or false after endCall. Calls are added to the shared
 * request in the order the methods are invoked.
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
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;

/**
 * Package-private; built only with an engine and a request, and each instance adds all of its
 * calls to that one request.
 */
class IVerizonMediaApi2Implem implements com.dranero.fiz.api.verizon.IVerizonMediaApi2
{
	/**
	 * Passed to every addCall in this class; this is the only value that differs from
	 * IVerizonMediaApi2Futured's writing path.
	 */
	private final boolean futuredMode = false;
	/**
	 * The call name is this prefix joined to a suffix, for example "verizon2" + "upload" gives
	 * "verizon2upload".
	 */
	private final String apiname = "verizon2";
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest < ?, ?, ?> request;
	/**
	 * Both references are stored without checks; a null fails only when a method first uses it.
	 */
	IVerizonMediaApi2Implem(AbstractStreamableGeneratedEngine engine, StreamableRequest < ?, ?, ?> request)
	{
		this.engine = engine;
		this.request = request;

	}

	/**
	 * filter, uid and pg are each optional; a null argument gets no property, so list(null, null,
	 * null) sends "verizon2list" with an empty body.
	 */
	@Override
	public PaginatedCollection < VerizonMedia > list(String filter, String uid, SimplePaginationRequest pg) throws com.dranero.fiz.api.cloud.CloudAuthentificationError,com.dranero.fiz.api.cloud.FizCloudApiException 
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
		// IOException and FizApiCodecException, including the null-argument checks in other
		// methods, are rethrown as FizRuntimeException.
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		// The value comes from no reply: the method returns null after the call has been added to
		// the request.
		return null;
	}

	/**
	 * Each of the five arguments is required and checked as it comes up in parameter order, so
	 * properties before the first null one are already in the writer when the exception is thrown.
	 */
	@Override
	public boolean saveToken(String scope, String type, Date expires, String refreshToken, String accessToken)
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
		// A constant false; nothing from the request is read in this method.
		return false;
	}

	/**
	 * No arguments, so nothing is written between addCall and endCall.
	 */
	@Override
	public String webviewurl() throws com.dranero.fiz.api.cloud.CloudAuthentificationError
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "webviewurl", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		return null;
	}

	/**
	 * Sends "verizon2settingsget"; the suffix differs from the method name.
	 */
	@Override
	public CloudSettings getSettings()
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "settingsget", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		return null;
	}

	/**
	 * Only a null array is rejected; an empty array is written as one FizFile[] value under
	 * "file". uid is omitted when null.
	 */
	@Override
	public boolean bulkupload(FizFile[] file, String uid) throws com.dranero.fiz.api.FizApiPremiumRequiredException,com.dranero.fiz.api.cloud.FizCloudApiException,com.dranero.fiz.api.media.FizMediaQuotaExceededException 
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
		// Constant false regardless of the request.
		return false;
	}

	/**
	 * Sends "verizon2albumlist"; with a null filter the call has no properties.
	 */
	@Override
	public java.util.List < VerizonAlbum > listAlbum(String filter) throws com.dranero.fiz.api.cloud.CloudAuthentificationError
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "albumlist", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (filter != null) { w.startObjectProperty("filter");
engine.encodeOneParam(GenerifiedClass.get(String.class), filter, w, false, false, -1);
w.endObjectProperty(); } 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		return null;
	}

	/**
	 * code is required; the check runs after addCall has opened the call.
	 */
	@Override
	public Boolean login(String code) throws com.dranero.fiz.api.cloud.CloudAuthentificationError,com.dranero.fiz.api.cloud.FizCloudApiException 
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "login", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (code == null) {
			throw new FizApiCodecException("property code is null");
		}
		w.startObjectProperty("code");
engine.encodeOneParam(GenerifiedClass.get(String.class), code, w, false, false, -1);
w.endObjectProperty();
 
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		// Returns a boxed null, not false, even though the return type is Boolean.
		return null;
	}

	/**
	 * Same layout as bulkupload, with a single FizFile in place of the array.
	 */
	@Override
	public VerizonMedia upload(FizFile file, String uid) throws com.dranero.fiz.api.FizApiPremiumRequiredException,com.dranero.fiz.api.cloud.CloudAuthentificationError,com.dranero.fiz.api.media.FizMediaQuotaExceededException 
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
		return null;
	}

	/**
	 * settings is encoded straight into the call without a named property wrapper, and with the
	 * fifth encodeOneParam argument set to true, unlike every other argument in this class.
	 */
	@Override
	public CloudSettings setSettings(CloudSettings settings)
	{ try { com.dranero.fiz.core.codec.impl.streamable.PathKeyTrackerStreamableCommandDelegate w = this.request.addCall(apiname + "settingsset", futuredMode);DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), w);
		if (settings == null) {
			throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");
		}
		engine.encodeOneParam(GenerifiedClass.get(CloudSettings.class), settings, w, false, true, -1);
		this.request.endCall(w); } catch (IOException e) { throw new FizRuntimeException(e); } catch (FizApiCodecException e) { throw new FizRuntimeException(e); }
		// Returns null, not the settings that were passed in or any value from the request.
		return null;
	}

}
