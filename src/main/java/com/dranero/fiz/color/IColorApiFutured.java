/*
 * FutureResult counterparts of the color operations. Here delete takes a plain MetaId array, and
 * no method declares exceptions.
 */
package com.dranero.fiz.color;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IColorApiFutured {

    FutureResult<ColorBean> get(MetaId metaId);
    FutureResult<ColorBean> put(ColorInputBean input);
	FutureResult<List<? extends ColorBean>> list();
	FutureResult<Boolean> delete(MetaId[] metaIdS);

}
