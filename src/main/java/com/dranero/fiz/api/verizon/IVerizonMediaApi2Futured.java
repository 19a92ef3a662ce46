/*
 * Repeats each of the nine calls of IVerizonMediaApi2 with the same parameters, but returns each
 * result inside a FutureResult. It declares no checked exceptions, so none of the throws clauses
 * of IVerizonMediaApi2 appear here. It carries no @ApiMethod or @Encodable tags either.
 */
package com.dranero.fiz.api.verizon;

import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;

public interface IVerizonMediaApi2Futured {

    FutureResult<List<VerizonAlbum>> listAlbum( //
        String filter //
    );

    /**
     * Returns Boolean rather than boolean, because a generic type argument must be a reference
     * type.
     */
    FutureResult<Boolean> bulkupload( //
        FizFile[] fizFiles, String message //
    );

    FutureResult<PaginatedCollection<VerizonMedia>> list( String filter, String message, SimplePaginationRequest pagination //
    );

    FutureResult<Boolean> login( String privateCode );

    FutureResult<CloudSettings> getSettings();

    FutureResult<CloudSettings> setSettings( CloudSettings settings );

    FutureResult<VerizonMedia> upload( FizFile fizFile, String message );

    FutureResult<String> webviewurl();
    
    FutureResult<Boolean> saveToken(String scope, String type, Date expire, String refreshToken, String accessToken);
}
