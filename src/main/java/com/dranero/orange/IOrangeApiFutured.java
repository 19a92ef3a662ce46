/*
 * Asynchronous counterpart of IOrangeApi. Each of its 13 operations matches one of the 13
 * IOrangeApi methods with the same parameters, and each returns a FutureResult wrapping the
 * synchronous result type. It has no throws clauses and no @Deprecated marks, so callers see
 * neither the declared exceptions nor the deprecations of the synchronous interface.
 */
package com.dranero.orange;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;

public interface IOrangeApiFutured {

    FutureResult<OrangeIntegrationStatusBean> createAccount(final String login, final String password, final String familyName, final String firstName, final String lastName,
                                                            final Date birthdate, final FamilyRoleTypeEnum role, final String ISE2, final String option);

    FutureResult<OrangeIntegrationStatusBean> associateByPassword(final String login, final String password, final String ISE2, final String option);

    FutureResult<OrangeIntegrationStatusBean> associateById(final String draladexAccountId, final String ISE2, final String option);

    FutureResult<OrangeIntegrationStatusBean> getByISE2(final String ISE2);

    /**
     * The ISE2 argument matches the parameter that IOrangeApi.getById labels "EUID".
     */
    FutureResult<OrangeIntegrationStatusBean> getById(final String draladexAccountId, final String ISE2);

    FutureResult<OrangeIntegrationStatusBean> dissociate(final String draladexAccountId, final String ISE2);

    FutureResult<OrangeIntegrationStatusBean> enableByOHPImplicit(final String euid, final OrangeOptionsEnum option);

    FutureResult<OrangeIntegrationStatusBean> enableByOidcAuthorizationCode(final String authCode);

    FutureResult<String> getOidcWebviewUrl();

    FutureResult<OrangeIntegrationStatusBean> reconciliate(final String ISE2);

    FutureResult<OrangeIntegrationStatusBean> enableByISE2(final String ISE2, final Boolean noWebViewAndNoneAccount);

    FutureResult<Boolean> dissociateByISE2(final String ISE2);

    FutureResult<Boolean> enablePremiumDL();
}
