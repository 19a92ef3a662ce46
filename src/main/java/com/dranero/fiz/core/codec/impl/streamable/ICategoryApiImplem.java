/*
 * Encodes category operations onto a shared streamable request, following the same steps as the
 * futured implementation but opening each call with request.addCall(..., false). Each method
 * writes its arguments as named properties through engine.encodeOneParam between addCall and
 * request.endCall. A null required argument or an IOException is converted into
 * FizRuntimeException. No FutureResult is created or registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.CategoryTypeEnum;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.category.ICategoryApi;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * All calls go through the one request passed in, in the order the methods are invoked on this
 * instance.
 */
class ICategoryApiImplem implements ICategoryApi {
	private final boolean futuredMode = false;
	private final String apiname="cat";
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * The request that centralize all calls
	 */
	private StreamableRequest<?, ?,?> request;
	/**
	 * Stores the engine used to encode parameters and the request that receives the calls; neither
	 * is checked for null.
	 */
	ICategoryApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
		this.engine = engine;
		this.request = request;
	}
	/**
	 * Opens catlist as a non-futured call. The optional system flag is written only when non-null,
	 * and type is always required.
	 */
	@Override
	public List<? extends ICategory> list(Boolean system, CategoryTypeEnum[] type) {
		try {
			// The false flag is the only difference from the futured catlist call; the call name
			// and property layout are identical.
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catlist", false);
			// The debug hook sees the delegate before the first property, so it can observe every
			// property of this call.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), apiHeaderDelegate);
			if (system != null) {
				apiHeaderDelegate.startObjectProperty("system");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), system, apiHeaderDelegate, false, false, -1);
				apiHeaderDelegate.endObjectProperty();
			}
			// A null type is detected after system may already have been written into the open
			// call, and it ends up as FizRuntimeException.
			if (type == null){
				throw new FizApiCodecException("property type is null");
			}
			apiHeaderDelegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(CategoryTypeEnum[].class), type, apiHeaderDelegate, false, false, -1);
			apiHeaderDelegate.endObjectProperty();
			// endCall runs only after every property has been written without an exception.
			request.endCall(apiHeaderDelegate);
		}catch(IOException ioe){
			throw new FizRuntimeException(ioe);
		}catch(FizApiCodecException fose){
			throw new FizRuntimeException(fose);
		}
		return null;
	}

	/**
	 * Requires both names. The final encodeOneParam argument is -1 for oldname and 100 for name.
	 */
	@Override
	public ICategory update(String oldname, String name) throws FizCategoryDoesNotExist {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catupdate", false);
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
		return null;
	}

	/**
	 * Writes name, then the type array. Both are required, and a null type is detected after name
	 * is already written.
	 */
	@Override
	public boolean delete(String name, CategoryTypeEnum[] type) throws FizCategoryDoesNotExist {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catdelete", false);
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
		return false;
	}

	/**
	 * Writes name with the final argument 100, then a single CategoryTypeEnum; both must be
	 * non-null.
	 */
	@Override
	public ICategory create(String name, CategoryTypeEnum type) {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catcreate", false);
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
		return null;
	}

	/**
	 * Three required properties in a fixed order: type, then the names list, then the MetaId
	 * array. The first null argument stops encoding and leaves the earlier properties already
	 * written.
	 */
	@Override
	public boolean add(CategoryTypeEnum type, List<String> name, MetaId[] id) throws FizCategoryDoesNotExist {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catadd", false);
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
			// The element type String is declared under the variable E so the engine can encode
			// each list entry.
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
		return false;
	}

	/**
	 * Same property sequence and checks as add, sent under the catremove call name.
	 */
	@Override
	public boolean remove(CategoryTypeEnum type, List<String> name, MetaId[] id) throws FizCategoryDoesNotExist {
		try {
			PathKeyTrackerStreamableCommandDelegate apiHeaderDelegate =  request.addCall("catremove", false);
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
		return false;
	}

}
