/*
 * Opens a one-to-one conversation with the circle founder of the current extended family, reusing
 * an existing two-person thread when there is one. Both cached loads are registered on one
 * request, the callback is attached before doIt, and the loaded results are read only inside the
 * success callback. In that callback read-only users get an alert instead of navigation, and a
 * missing founder is only logged.
 */
package com.draladex.util

import android.content.Intent

import androidx.core.content.ContextCompat

import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.message.message.list.MessageListActivity
import com.draladex.app.message.thread.create.ThreadCreateActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.log.Log
import com.dranero.fiz.api.common.MetaId

fun onMessageAdminClicked(ctx: DataActivity) {
        // Both loads below hang off this one request, which doIt runs at the end.
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val extendedFamilyListCacheResult = dataAccess.getExtendedFamilyList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE)
        val iMThreadsAndMessages = dataAccess.getIMThreadsAndMessages(request, CacheControl.CACHE_AND_NETWORK_IF_STALE)
        request.addCallback({ _: Boolean ->
            val currentExtendedFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyListCacheResult.current)
            val current = iMThreadsAndMessages.current
            val circleFounder = FamilyMemberUtil.getCircleFounder(currentExtendedFamily)
            if (circleFounder != null) {
                if (EnvironmentUtil.isUserReadOnly(ctx)) {
                    AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message)
                        .positiveButton(R.string.common_ok).show(ctx)
                } else {
                    var metaIdSingleThreadNotFounder: MetaId? = null
                    // Look for an indivudal tchat with the founder of the ciccle
                    for (threadBean in current?.threadList.orEmpty()) {
                        // accountId is forced non-null with !!, so a founder without an account id
                        // throws inside the callback.
                        val foundMember = threadBean.getParticipant(circleFounder.accountId!!)
                        // Only a thread with exactly two participants, one being the founder,
                        // qualifies; the first one found is used and group threads with the
                        // founder are skipped.
                        if (foundMember != null && threadBean.participants.size == 2) {
                            metaIdSingleThreadNotFounder = threadBean.metaId
                            break
                        }
                    }
                    val intent: Intent
                    if (metaIdSingleThreadNotFounder != null) {
                        intent = Intent(ctx, MessageListActivity::class.java)
                        IntentUtil.setId(intent, metaIdSingleThreadNotFounder)

                    } else {
                        // With no such thread, the creation screen opens with the founder
                        // preselected and the family option turned off.
                        intent = Intent(ctx, ThreadCreateActivity::class.java)
                        intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, circleFounder.accountId)
                        intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false)
                    }
                    ContextCompat.startActivity(ctx, intent, null)
                }
            } else {
                Log.w("An exception occurred and circleFounder is null ")
            }
        }, {
            // Load failures are only logged; no dialog or navigation follows.
            bException: Exception -> Log.e("An exception occurred during data loading %s", bException)
        })
        request.doIt()
    }
