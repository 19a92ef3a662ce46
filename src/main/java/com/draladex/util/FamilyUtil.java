/*
 * Finds families by id and looks up the one in the current family scope, with its members sorted
 * before it is returned. It also checks whether members of the other families could be invited
 * into a given family, and orders families by when one member joined each. Family ids are matched
 * against the text form of each family's meta id. Members are matched across families by account
 * id.
 */
package com.draladex.util;

import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FamilyUtil {

	/**
	 * Search the current family with the family id argument and return it
	 */
	public static ExtendedFamilyBean getExtendedFamily(List<IExtendedFamily> accountFamilies, String familyId) {
		IExtendedFamily selectedFamily = null;
		// A null id returns null at once, before the list is scanned.
		if (familyId == null) {
			Log.d("FamilyUtils: CurrentFamilyId is null");
			return null;
		}
		for (IExtendedFamily family : accountFamilies) {
			// The first family whose meta id text equals the id wins, and later duplicates are
			// ignored.
			if (familyId.equals(family.getMetaId().toString())) {
				selectedFamily = family;
				break;
			}
		}
		// If no family matched, null is cast and handed to the sort step, and null is what is
		// returned.
		ExtendedFamilyBean extendedFamilyBean = (ExtendedFamilyBean) selectedFamily;
		FamilyMemberUtil.sortFamilyMembersByRightAndName(extendedFamilyBean);
		return extendedFamilyBean;
	}
	
	/**
	 * Search the current family and return it
	 */
	public static ExtendedFamilyBean getCurrentExtendedFamily(List<IExtendedFamily> accountFamilies) {
		// The id comes from the family scope held by the MultiFamilyManager singleton, so the
		// result follows whatever scope was last set there.
		return getExtendedFamily(accountFamilies, MultiFamilyManager.get().getFamilyScope());
	}

	/**
	 * Search and return true if there is other member in other families to invite in the current family
	 */
	public static boolean canInviteOtherMembers(List<IExtendedFamily> families, String currentFamiliId) {

		// A null list means there is nobody to invite.
		if (families == null) {
			return false;
		}

		int nbMembersNotInCurrentFamily = 0;
		for (IExtendedFamily family : families) {

			// Members of the current family itself are not candidates.
			if (currentFamiliId.equals(family.getMetaId().toString())) {
				continue;
			}
			for (IExtendedFamilyMember member : family.getExtendedFamilyMembers()) {
				// A member counts only if it is not the logged account and its account id is
				// absent from the current family. This calls isMemberOfFamily, which rescans the
				// whole list for each member.
				if (!member.isLoggedAccount() && !isMemberOfFamily(families, currentFamiliId, member)) {
					nbMembersNotInCurrentFamily++;
				}
			}
		}

		// One outside member is enough. For example, a count of 2 gives true, and a count of 0
		// gives false.
		if (nbMembersNotInCurrentFamily > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Scans every family whose meta id text equals the id, and compares account ids. Entries in
	 * that family with a null account id never match.
	 */
	private static boolean isMemberOfFamily(List<IExtendedFamily> families, String familyId, IExtendedFamilyMember member) {
		for (IExtendedFamily family : families) {
			if (familyId.equals(family.getMetaId().toString())) {
				for (IExtendedFamilyMember familyMember : family.getExtendedFamilyMembers()) {
					if (familyMember.getAccountId() != null && familyMember.getAccountId().equals(member.getAccountId())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Sort Family list accordingly to the user join date for each family
	 */
	public static class JoinDateFamilyComparator implements Comparator<IExtendedFamily> {
		/**
		 * The member whose account id is looked up inside each family to find its join date there.
		 */
		private IExtendedFamilyMember mSelf;
		
		public JoinDateFamilyComparator(IExtendedFamilyMember self) {
			mSelf = self;
		}
		
		@Override
		public int compare(final IExtendedFamily lhs, final IExtendedFamily rhs) {
			Date lhsJoinDate = null;
			Date rhsDate = null;
			try {
				
				for (IExtendedFamilyMember extendedFamilyMember : lhs.getExtendedFamilyMembers()) {
					if (extendedFamilyMember.getAccountId().equals(mSelf.getAccountId())) {
						lhsJoinDate = extendedFamilyMember.getJoinDate();
						break;
					}
				}
				
				for (IExtendedFamilyMember extendedFamilyMember : rhs.getExtendedFamilyMembers()) {
					if (extendedFamilyMember.getAccountId().equals(mSelf.getAccountId())) {
						rhsDate = extendedFamilyMember.getJoinDate();
						break;
					}
				}
			} catch (final NullPointerException e) {
				Log.d(e.getMessage(), e);
			}
			// Families where the member was found sort first, ascending by join date. For example,
			// joined in March before joined in May, and both before a family where the member is
			// absent or has no date.
			if (lhsJoinDate != null && rhsDate != null) {
				return lhsJoinDate.compareTo(rhsDate);
			} else if (lhsJoinDate != null) {
				return -1;
			} else if (rhsDate != null) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public boolean equals(final Object object) {
			return false;
		}


	}// JoinDateFamilyComparator

}
