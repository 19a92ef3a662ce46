package com.draladex.app.invitation.othercircles

/**
 * Interface for the callbacks from the InvitationFromCirclesFragment to the InvitationFromCirclesActivity
 */
interface InvitationFromCirclesCallbacks {

    /**
     * Ends the invitation from other circles
     */
    fun inviteToFamily()
}
