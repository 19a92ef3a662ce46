/*
 * Loads the logged account, the extended family list and the sent invitations through one cache
 * request, then builds a list of members from circles other than the current family scope. Each
 * circle with more than one member gets a section header, and the logged account is left out of
 * the list. Own-family members and accounts that already hold an invitation are marked as invited
 * in the adapter. Tapping invite sends an invitation with a progress dialog, and on success the
 * adapter marks that account as invited. The adapter is created in onViewCreated, so onDataLoaded
 * and onInviteClick both depend on that running first.
 */
package com.draladex.app.invitation.othercircles

import android.os.Bundle
import android.view.View
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.common.data.DataRecyclerViewFragment
import com.draladex.app.family.list.FamilyListSectionHeader
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.RequestWithDialog
import com.draladex.util.log.Log
import com.dranero.fiz.api.account.IAccount
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.account.IFamilyApiFutured
import com.dranero.fiz.api.account.IInvitation
import com.dranero.fiz.core.codec.IApiClientRequest
import com.dranero.fiz.core.future.IFutureCallback

class InvitationFromCirclesFragment : DataRecyclerViewFragment<InvitationFromCirclesCallbacks, String>() {

    private var mLoggedAccount: IAccount? = null
    private var mCirclesList: List<IExtendedFamily> = ArrayList()
    private var mInvitationList: List<IInvitation>? = null
    /**
     * Assigned in onViewCreated; using it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CircleMemberAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = CircleMemberAdapter(ArrayList()) { item -> onInviteClick(item) }
        recyclerView.adapter = mAdapter
    }

    override fun onLoadData(cacheControl: CacheControl) {
        // All three lookups share one cache request, so a single doIt runs them and one success
        // callback reads every result.
        val cacheRequest: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val access = DataAccessFactory.getDataAccess()
        val loggedAccount = access.getLoggedAccount(cacheRequest, cacheControl)
        val extendedFamilyList = access.getExtendedFamilyList(cacheRequest, cacheControl, false)
        val invitationList = access.getInvitationList(cacheRequest, cacheControl)

        // On success the results are stored and notifyDataLoaded is called; any failure goes to
        // onLoadDataException.
        cacheRequest.addCallback({
            mLoggedAccount = loggedAccount.current as IAccount?
            mCirclesList = extendedFamilyList.current
            mInvitationList = invitationList!!.current
            notifyDataLoaded()
        }, { exception -> onLoadDataException(exception) })
        cacheRequest.addObserver(this)
        cacheRequest.doIt()
    }

    override fun onDataLoaded() {
        // list of people with which we already sent invitations
        val alreadyInvitedContactList = HashSet<Long>(10)
        val listItems = ArrayList<Any>()

        // Invitations whose token has no accountId are skipped.
        for (inv in mInvitationList!!) {
            val accountFromGroupMemberInvitationId = inv.token?.accountId
            if (accountFromGroupMemberInvitationId != null)
                alreadyInvitedContactList.add(accountFromGroupMemberInvitationId)
        }

        for (extendedFamily in mCirclesList) {
            // fill list that should be added in the adapter with the own family
            if (extendedFamily.metaId.toString() == MultiFamilyManager.get().familyScope) {
                for (member in extendedFamily.extendedFamilyMembers) {
                    alreadyInvitedContactList.add(member.accountId) // also add member of own family to the list of people already in circle
                }
                break
            }
        }
        // This second pass lists members of every circle outside the current scope, in the order
        // the circles and members were loaded.
        for (extendedFamily in mCirclesList) {
            // fill list that should be added in the adapter with other circles (than own family)
            if (extendedFamily.metaId.toString() != MultiFamilyManager.get().familyScope) {
                // A circle with a single member gets no header, so that member follows the
                // previous circle's rows directly.
                if (extendedFamily.extendedFamilyMembers.size > 1) {
                    val familyHeader = FamilyListSectionHeader(extendedFamily.name)
                    listItems.add(familyHeader)
                }
                for (fMemberItem in extendedFamily.extendedFamilyMembers) {
                    //we don't want to propose an invite to ourself
                    if (mLoggedAccount!!.accountId != fMemberItem.accountId)
                        listItems.add(fMemberItem)
                }
            }
        }

        // The set is filled before setItems redraws, so rows bind with the correct invited state.
        mAdapter.setAlreadyAddedContactList(alreadyInvitedContactList)
        mAdapter.setItems(listItems)
        mAdapter.notifyDataSetChanged()
    }

    private fun onInviteClick(member: IExtendedFamilyMember) {
        val request: IApiClientRequest = ApiClientRequestFactory.newRequest()
        // Only the member's account id is passed; every other argument is null or false.
        request.getStub(IFamilyApiFutured::class.java).sendNewInvitation(null, null, member.accountId, null, null, null, null, null, false, false)

        val callback = object : IFutureCallback<Boolean> {
            // Shows a success toast and marks the account as invited, which flips that member's
            // button.
            override fun onResult(network: Boolean?) {
                shortToast(R.string.invitation_wizard_send_success)
                mAdapter.addAlreadyInvitedContactId(member.accountId)
            }

            // The failure is logged and shown through the host activity; the member stays
            // invitable.
            override fun onException(exception: Exception) {
                Log.w(exception, "onException")
                (activity as BaseActivity).errorMessage(exception)
            }

        }

        // A dialog shows the sending message while the request runs, and the callback receives the
        // outcome.
        val requestWithDialog = RequestWithDialog.getBuilder()
                .messageOngoing(R.string.invitation_wizard_sending)
                .callback(callback)
                .build()
        // The host activity must be a BaseActivity, or this cast throws.
        requestWithDialog.doIt(activity as BaseActivity, request)
    }
}
