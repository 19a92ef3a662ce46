/*
 * Asynchronous form of ICategoryApi, with one method per method there and results wrapped in
 * FutureResult; primitive boolean results become Boolean and varargs type parameters become plain
 * arrays.
 */
package com.dranero.fiz.api.category;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface ICategoryApiFutured {

	public FutureResult<ICategory> create(String name, CategoryTypeEnum type);

	public FutureResult<ICategory> update(String oldName, String name);

	public FutureResult<Boolean> add(CategoryTypeEnum type,
                                             List<String> name, MetaId[] id);

	public FutureResult<Boolean> remove(CategoryTypeEnum type,
                                                List<String> name, MetaId[] id);

	/**
	 * The type array must be passed explicitly, since it is no longer varargs.
	 */
	public FutureResult<List<? extends ICategory>> list(
		Boolean system,
		CategoryTypeEnum[] type
	);

	public FutureResult<Boolean> delete(String name, CategoryTypeEnum[] type);

	
}
