/*
 * Remote color operations under the API name color: fetch or delete by MetaId, store from an input
 * bean, and list colors.
 */
package com.dranero.fiz.color;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;

import java.util.List;

@ApiInterface(name="color")
public interface IColorApi {

    @ApiMethod(name = "get")
    ColorBean get(@Encodable("id") MetaId metaId) throws FizApiModelDoesNotExistException;
	
    /**
     * Varargs, so one call can delete several colors sent under the same key id.
     */
    @ApiMethod(name = "delete")
    boolean delete(@Encodable("id") MetaId... metaIdS) throws FizApiModelDoesNotExistException;

    @ApiMethod(name = "put")
    ColorBean put(@Encodable(isInlined = true,value = "input") ColorInputBean input);
	
	@ApiMethod(name= "list")
	List<? extends ColorBean> list();

}
