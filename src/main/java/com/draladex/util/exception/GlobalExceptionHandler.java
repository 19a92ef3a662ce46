/*
 * Turns failures from backend calls into app-wide reactions through one shared instance.
 * handleException walks the cause chain in a fixed priority order: unauthorized session, deleted
 * family, I/O failure, removed object. It then logs out, switches family, or shows a toast, and
 * reports what it did in an ExceptionHandlerResult. changeCurrentFamilyOrLogout fetches the family
 * list from the network. It then either moves to the first family and reopens the home screen, or
 * logs out. getMessageForException is a separate lookup from cause types to a string resource id,
 * for callers that show their own message.
 */
package com.draladex.util.exception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizInvitationAlreadyExistException;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.codec.HttpIOException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.IOException;
import java.util.List;

/**
 * Put related code here for processing exceptions everywhere in the application.
 */
public class GlobalExceptionHandler {

    /**
     * The class has no instance fields, so the single instance returned by get() carries no state
     * between calls.
     */
    private static final GlobalExceptionHandler INSTANCE = new GlobalExceptionHandler();
    /**
     * HTTP status that marks an expired or invalid session, checked against HttpIOException's
     * response code.
     */
    private static final int HTTP_UNAUTHORIZED = 401;

    public static GlobalExceptionHandler get() {
        return INSTANCE;
    }

    /**
     * Both flags start false and are only ever set to true by handleException.
     */
    public static class ExceptionHandlerResult {
        /**
         * If the exception is a FizApiModelDoesNotExistException
         */
        public boolean isObjectDoesNotExist;
        /**
         * A common exception has been handled automatically (including throwing toasts or redirections) and no further action is needed the caller.
         */
        public boolean hasHandledException;
    }

    /**
     * @param throwable can be null
     * @param showToast show a toast if the exception is allowed for that and has not already been handled.
     * @return result of the handling, never null.
     */
    public GlobalExceptionHandler.ExceptionHandlerResult handleException(BaseActivity activity, Throwable throwable, boolean showToast) {
        // A null throwable matches no branch, so it returns this result with both flags false.
        GlobalExceptionHandler.ExceptionHandlerResult result = new GlobalExceptionHandler.ExceptionHandlerResult();

        // IMPORTANT Keep the priority ordering (eg unauthorize exception needs to have precedence (for relogin))

        // The session has expired (or the user has changed credential)
        HttpIOException httpIOException = ExceptionUtil.findCause(throwable, HttpIOException.class);
        // A 401 anywhere in the chain, or a missing session account, both mean the session is
        // invalid. This branch comes first, so it wins even when the chain also holds other
        // handled causes.
        if ((null != httpIOException && httpIOException.getHttpResponseCode() == HTTP_UNAUTHORIZED) ||
                ExceptionUtil.hasCause(throwable, FizAccountNotFoundInSessionException.class)) {

            Log.w("handleException Caught an 'Unauthorized' exception: logout from the app");
            if (activity != null) {
                activity.longToast(R.string.common_exception_unauthorized);
            } else {
                // throwable is non-null here because a null one cannot match any branch. The same
                // holds for the other log lines below.
                Log.w("activity null while trying to write network toast error:"+throwable.toString());
            }

            // Logout and the handled flag happen whatever showToast says.
            LogoutHelper.get().logout();
            result.hasHandledException= true;
        }
        // Family does not exist anymore
        else if (ExceptionUtil.hasCause(throwable, FizFamilyDoesNotExistException.class)) {
            Log.w("handleException Caught an 'FamilyDoesNotExist' exception: change current family or logout");
            if (activity != null) {
                changeCurrentFamilyOrLogout(activity);
            } else {
                Log.w("activity null while trying to write network toast error:"+throwable.toString());
                // Without an activity, the application context is used, so the home screen can
                // still be started. The intent then gets NEW_TASK below.
                changeCurrentFamilyOrLogout(DralaDexApplication.getApplication());
            }
            result.hasHandledException= true;
        }
        // IO exception means server or network are not available.
        else if (ExceptionUtil.hasCause(throwable, IOException.class)) {
            Log.w("handleException Caught an 'IOException' exception: show a toast");
            // This is the only branch where showToast decides hasHandledException. With showToast
            // false the result stays unhandled, so the caller is expected to deal with the I/O
            // failure itself.
            if (showToast) {
                if (activity != null) {
                    activity.longToast(R.string.common_exception_io);
                } else {
                    Log.w("activity null while trying to write network toast error:"+throwable.toString());
                }

                result.hasHandledException= true;
            }
        }
        // Object has been remotely removed.
        else if (ExceptionUtil.hasCause(throwable, FizApiModelDoesNotExistException.class)) {
            Log.w("handleException Caught an 'FizApiModelDoesNotExistException' exception: show a toast");
            if (activity != null && showToast) {
                activity.longToast(R.string.common_exception_modelDoesNotExist);
            } else {
                Log.w("activity null while trying to write network toast error:"+throwable.toString());
            }

            // Both flags are set even when no toast was shown, so callers can react to the removed
            // object.
            result.isObjectDoesNotExist = true;
            result.hasHandledException= true;
        }

        return result;
    }


    /**
     * @param context can be null to not try anything if in error.
     */
    private void changeCurrentFamilyOrLogout(final Context context) {
        // switch to the first remaining family, or logout if there is none
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        // The request is built with a null scope. The list is then fetched with
        // CacheControl.NETWORK, so the result comes from the server rather than the cache. It does
        // not run until doIt below.
        request.setScope(null);
        CacheRequest requestFetchExtendedFamilies = DataAccessFactory.newCacheRequest(request);
        final CacheResult<List<IExtendedFamily>> familyListResult = DataAccessFactory.getDataAccess().getExtendedFamilyList(requestFetchExtendedFamilies, CacheControl.NETWORK);
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean value) {

                // The list is read from familyListResult once the request completes. The Boolean
                // passed in is not used.
                List<IExtendedFamily> families = familyListResult.getCurrent();
                String familyListFirstMetaId = null;
                if (!families.isEmpty()) {
                    familyListFirstMetaId = families.get(0).getMetaId().toString();
                }
                // List order decides the new family. An empty list leaves the id null and leads to
                // logout.
                if (familyListFirstMetaId == null) {
                    //not other families : logout
                    Log.w("Terminated last family, logging out the user");
                    LogoutHelper.get().logout();
                } else {
                    //found new family
                    MultiFamilyManager.get().setFamilyScope(familyListFirstMetaId);

                    // With a null context the family scope is still switched, but no screen is
                    // opened.
                    if (context != null) {
                        Intent intent = Config.getHomeActivityIntent(context);
                        // CLEAR_TOP finishes the activities above an existing home instance.
                        // Starting an activity from a non-Activity context such as the application
                        // requires NEW_TASK, otherwise Android throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onException(Exception e) {
                // If the fetch fails, nothing else happens: the user is neither switched nor
                // logged out.
                Log.w(e, "Could not get list of families");
            }
        };
        // A BaseActivity context runs the fetch through RequestWithDialog against that activity.
        // Any other context, including null, gets the callback attached and the request started
        // directly.
        if (context != null && context instanceof BaseActivity) {
            RequestWithDialog.getBuilder()
                    .finishOnSuccess(true)
                    .callback(callback, false).build()
                    .doIt((BaseActivity) context, requestFetchExtendedFamilies);
        } else {
            requestFetchExtendedFamilies.addCallback(callback);
            requestFetchExtendedFamilies.doIt();
        }
    }

    /**
     * @param throwable can be null
     * @return 0 by default or bublic message id to add new common exeption
     */
    public int getMessageForException(Throwable throwable) {
        // 0 means no mapped message. The first matching branch wins, and a null throwable yields
        // 0. I/O is checked last, so a chain holding both FizApiEmailInvalidException and an
        // IOException returns the invalid-email message.
        int id = 0;

        if (ExceptionUtil.hasCause(throwable, FizAccountAlreadyExistsException.class)) {
            id = R.string.common_exception_accountAlreadyExists;
        } else if (ExceptionUtil.hasCause(throwable, FizApiEmailInvalidException.class)) {
            id = R.string.common_exception_apiEmailInvalid;
        } else if (ExceptionUtil.hasCause(throwable, FizApiMsisdnInvalidException.class)) {
            id = R.string.common_exception_apiMsisdnInvalid;
        } else if (ExceptionUtil.hasCause(throwable, FizMediaQuotaExceededException.class)) {
            id = R.string.common_exception_mediaQuotaExceeded;
        } else if (ExceptionUtil.hasCause(throwable, FizAccountAlreadyInThisFamilyException.class)) {
            id = R.string.common_exception_accountAlreadyInThisFamily;
        } else if (ExceptionUtil.hasCause(throwable, FizInvitationAlreadyExistException.class)) {
            id = R.string.common_exception_invitationAlreadyExist;
        } else if (ExceptionUtil.hasCause(throwable, FizNotEnougthRightException.class)) {
            id = R.string.common_exception_notEnougthRight;
        } else if (ExceptionUtil.hasCause(throwable, FizApiModelDoesNotExistException.class)) {
            id = R.string.common_exception_modelDoesNotExist;
        } else if (ExceptionUtil.hasCause(throwable, FizAccountNotFoundException.class,
                FizAccountDoesNotExistException.class,
                FizCredentialInvalidException.class,
                CloudAuthentificationError.class)) {
            // Four different account and credential failures share the invalid-credential message.
            id = R.string.common_exception_credentialInvalid;
        } else if (ExceptionUtil.hasCause(throwable, FizApiDistinctOccurenceIntersectException.class)) {
            id = R.string.common_exception_distinctOccurenceIntersect;
        }
        // Common exception
        else if (ExceptionUtil.hasCause(throwable, IOException.class)) {
            id = R.string.common_exception_io;
        }

        return id;
    }
}
