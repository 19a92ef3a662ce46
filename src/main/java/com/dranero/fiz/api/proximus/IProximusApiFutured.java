/*
 * Asynchronous counterpart of IProximusApi: each method takes the same parameters as its blocking
 * twin, returns a FutureResult of its return type, and declares no checked exceptions. The
 * declaration order differs from IProximusApi. The blocking login sends its code under the key
 * "code", while the parameter here is named authorisationCode.
 */
package com.dranero.fiz.api.proximus;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.net.URI;

public interface IProximusApiFutured {

    FutureResult<String> checkAssignProduct();

    FutureResult<AccessTokenBean> generateaccesstokenfoundfamily(String authorisationCode, AccessTokenTypeEnum tokenType, String deviceId);

    FutureResult<AccessTokenBean> generateaccesstokenacceptinvite(String authorisationCode,
                                                                  AccessTokenTypeEnum tokenType,
                                                                  String deviceId,
                                                                  MetaId inviteId, String apiVersion);

    FutureResult<URI> getAuthUri(MetaId inviteId, String apiVersion);

    FutureResult<URI> getSubscribeUri(MetaId inviteId, String apiVersion);

    FutureResult<AccountLoginInfo> login(String authorisationCode);  
    
    FutureResult<AccountLoginInfo> loginacceptinvite(String authorisationCode, MetaId inviteId, String apiVersion);

}
