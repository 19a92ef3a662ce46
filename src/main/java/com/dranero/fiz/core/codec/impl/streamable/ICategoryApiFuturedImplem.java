/*
 * Queues category operations onto a shared streamable request and returns a FutureResult for each
 * one instead of a direct result. Every method follows the same sequence: it opens a named call
 * with request.addCall(..., true), gives the debug helper the resulting delegate, and writes each
 * argument as a named object property through engine.encodeOneParam. It then closes the call with
 * request.endCall. Only after the call is closed is an empty FutureResult created and registered
 * on the request under request.getCallPrefix(). A null required argument or an IOException during
 * encoding surfaces as FizRuntimeException, and in that case no future is registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.CategoryTypeEnum;
import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.category.ICategoryApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Every call made through an instance is appended to the single request given at construction, so
 * calls appear on that request in the order the methods are invoked.
 */
class ICategoryApiFuturedImplem implements ICategoryApiFutured {
	private final boolean futuredMode = true;
	private final String apiname="cat";
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * The request that centralize all calls
	 */
	private StreamableRequest<?, ?,?> request;
	/**
	 * Both references are stored as given without checks; a null request only fails at the first
	 * API call, with a NullPointerException.
	 */
	ICategoryApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
		this.engine = engine;
		this.request = request;
	}
	/**
	 * Encodes the catlist call. system is optional and written only when non-null, while type is
	 * required. For example, list(null, types) writes just the type property, and list(true,
	 * types) writes system first and then type.
	 */
	@Override
	public FutureResult<List<? extends ICategory>> list(Boolean system, CategoryTypeEnum[] type) {
		try {
			// The true flag marks the call as futured; the synchronous implementation opens the
			// same call names with false.
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catlist", true);
			// Lets the debug helper hook into this call's delegate according to the request's
			// codec configuration before any property is written.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			// Each property is framed by startObjectProperty and endObjectProperty around exactly
			// one encodeOneParam call, and the property name is the key written to the stream.
			if (system != null) {
				apiHeaderDelegate.startObjectProperty("system");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), system, apiHeaderDelegate, false, false, -1);
				apiHeaderDelegate.endObjectProperty();
			}
			// This check runs after addCall and after system is written, so a null type is
			// reported while the call is already open. The FizApiCodecException thrown here is
			// caught below and rethrown as FizRuntimeException.
			if (type == null){
				throw new FizApiCodecException("property type is null");
			}
			apiHeaderDelegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(CategoryTypeEnum[].class), type, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			// Reached only when every property was written; any exception in an earlier step skips
			// closing the call.
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		// The future is created only on success and keyed by the prefix the request reports once
		// endCall has run.
		FutureResult<List<? extends ICategory>> future = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), future);
		return future;
	}

	/**
	 * Both names are required. name is passed 100 as the last encodeOneParam argument while
	 * oldname passes -1, the same split create uses for its name.
	 */
	@Override
	public FutureResult<ICategory> update(String oldname, String name) {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catupdate", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			if (oldname == null){
				throw new FizApiCodecException("property oldname is null");
			}
			apiHeaderDelegate.startObjectProperty("oldname");
			engine.encodeOneParam(GenerifiedClass.get(String.class), oldname, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			if (name == null){
				throw new FizApiCodecException("property name is null");
			}
			apiHeaderDelegate.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(String.class), name, apiHeaderDelegate, false, false, 100);
			apiHeaderDelegate.endObjectProperty();
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		FutureResult<ICategory> future = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), future);
		return future;
	}

	/**
	 * Built like list, but name is required in place of the optional system flag. type is an array
	 * here, unlike create, add and remove, which take a single CategoryTypeEnum.
	 */
	@Override
	public FutureResult<Boolean> delete(String name, CategoryTypeEnum[] type) {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catdelete", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			if (name == null){
				throw new FizApiCodecException("property name is null");
			}
			apiHeaderDelegate.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(String.class), name, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			if (type == null){
				throw new FizApiCodecException("property type is null");
			}
			apiHeaderDelegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(CategoryTypeEnum[].class), type, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		FutureResult<Boolean> future = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), future);
		return future;
	}

	/**
	 * Writes name before type. name carries the same final argument of 100 as the new name in
	 * update.
	 */
	@Override
	public FutureResult<ICategory> create(String name, CategoryTypeEnum type) {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catcreate", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			if (name == null){
				throw new FizApiCodecException("property name is null");
			}
			apiHeaderDelegate.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(String.class), name, apiHeaderDelegate, false, false, 100);
			apiHeaderDelegate.endObjectProperty();
			if (type == null){
				throw new FizApiCodecException("property type is null");
			}
			apiHeaderDelegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(CategoryTypeEnum.class), type, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		FutureResult<ICategory> future = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), future);
		return future;
	}

	/**
	 * Writes type, then name as a List of String, then id as a MetaId array. All three are
	 * required and checked in that order, so with a null name the type property is already written
	 * when the exception is thrown.
	 */
	@Override
	public FutureResult<Boolean> add(CategoryTypeEnum type, List<String> name, MetaId[] id) {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catadd", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			if (type == null){
				throw new FizApiCodecException("property type is null");
			}
			apiHeaderDelegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(CategoryTypeEnum.class), type, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			if (name == null){
				throw new FizApiCodecException("property name is null");
			}
			apiHeaderDelegate.startObjectProperty("name");
			// A List parameter is described by a GenerifiedClass whose single type argument is
			// String bound to the variable E, which tells the engine the element type of each
			// entry.
			engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), name, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			if (id == null){
				throw new FizApiCodecException("property id is null");
			}
			apiHeaderDelegate.startObjectProperty("id");
			engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), id, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		FutureResult<Boolean> future = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), future);
		return future;
	}

	/**
	 * Encodes exactly like add, differing only in the catremove call name.
	 */
	@Override
	public FutureResult<Boolean> remove(CategoryTypeEnum type, List<String> name, MetaId[] id) {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catremove", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			if (type == null){
				throw new FizApiCodecException("property type is null");
			}
			apiHeaderDelegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(CategoryTypeEnum.class), type, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			if (name == null){
				throw new FizApiCodecException("property name is null");
			}
			apiHeaderDelegate.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), name, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			if (id == null){
				throw new FizApiCodecException("property id is null");
			}
			apiHeaderDelegate.startObjectProperty("id");
			engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), id, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		FutureResult<Boolean> future = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), future);
		return future;
	}

}
