/*
 * Lets each wizard step read and replace the shared Invitation, switch to another step, and send
 * the finished invite.
 */
package com.draladex.app.invitation.child;

import androidx.fragment.app.Fragment;

import com.draladex.app.invitation.wizard.Invitation;

public interface CreateChildAccountCallbacks {

	void onSwitchFragment(Fragment fragment, boolean addToBackStack);

	void updateInvitation(Invitation mInvitation);

	Invitation getCurrentInvitation();

	void inviteToFamily();

}
