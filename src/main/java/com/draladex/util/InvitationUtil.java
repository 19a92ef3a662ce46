/*
 * Orders invitations so that those still pending come after all the others, with invitations in
 * the same group ordered by first name.
 */
package com.draladex.util;

import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationStatusEnum;

import java.util.Comparator;

public class InvitationUtil {

	/** Invitation status sort rules */
	public static final Comparator<IInvitation> INVITATION_STATUS_COMPARATOR = new Comparator<IInvitation>() {

		@Override
		public int compare(IInvitation lhs, IInvitation rhs) {

			// Pending means either PENDING or PENDING_EMAIL_DELIVERED. A null status or first name
			// makes compare throw.
			boolean isInvitationLhsPending = lhs.getInvitationStatus().equals(InvitationStatusEnum.PENDING)
					|| lhs.getInvitationStatus().equals(InvitationStatusEnum.PENDING_EMAIL_DELIVERED) ? true : false;
			boolean isInvitationRhsPending = rhs.getInvitationStatus().equals(InvitationStatusEnum.PENDING)
					|| rhs.getInvitationStatus().equals(InvitationStatusEnum.PENDING_EMAIL_DELIVERED) ? true : false;

			if (isInvitationLhsPending == isInvitationRhsPending) {
				// String.compareTo is case-sensitive, so "Zoe" sorts before "anna".
				return lhs.getFirstname().compareTo(rhs.getFirstname());
			} else if (isInvitationLhsPending == true) {
				// For example, a pending invitation for "Al" compared with an accepted one for
				// "Zed" returns 1, so the pending one goes after it.
				return 1;
			} else {
				return -1;
			}
		}
	};

}
