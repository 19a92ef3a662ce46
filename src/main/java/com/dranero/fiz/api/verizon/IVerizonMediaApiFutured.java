/*
 * Repeats the ten calls of IVerizonMediaApi with FutureResult return types, untagged parameters
 * and no throws clauses. Only the order differs, with listAlbum placed near the end.
 */
package com.dranero.fiz.api.verizon;

import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IVerizonMediaApiFutured {

    /**
     * Gives FutureResult<Boolean> in place of the primitive boolean of the synchronous bulkupload,
     * since generics need a reference type.
     */
    FutureResult<Boolean> bulkupload( //
        FizFile[] fizFiles, String message //
    );

    FutureResult<PaginatedCollection<VerizonMedia>> list( String filter, String message, SimplePaginationRequest pagination //
    );

    FutureResult<Boolean> login( String verizonAuthentification );

    FutureResult<Boolean> logout();

    FutureResult<CloudSettings> getSettings();

    FutureResult<CloudSettings> setSettings( CloudSettings settings );

    /**
     * In IVerizonMediaApi, loc and cancel are tagged nullable, but nothing here marks which
     * arguments may be null.
     */
    FutureResult<Boolean> sosButton( String mdn, String name, String[] targetMdns, GeocodedAddress loc, Boolean cancel //
    );

    FutureResult<VerizonMedia> upload( FizFile fizFile, String message );

    FutureResult<List<VerizonAlbum>> listAlbum( //
        String filter //
    );

    FutureResult<String> getVerizonId();
}
