package com.draladex.util;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class FamilyMemberUtil {

	public static void sortFamilyMembersByRightAndName(IExtendedFamily family) {
		if (family != null) {
			// The TreeSet keeps one of any members that compare as 0, i.e. same group, first name
			// and account id, with equal admin right for members with email.
			TreeSet<IExtendedFamilyMember> familyMembers = new TreeSet<IExtendedFamilyMember>(new ExtendedMemberComparator());
			familyMembers.addAll(family.getExtendedFamilyMembers());
			family.setExtendedFamilyMembers(familyMembers);
		}
	}

	/**
	 * Find the family member who is the family founder (=circle founder=super admin) in an extended family.
	 */
	public static IExtendedFamilyMember getCircleFounder(ExtendedFamilyBean extendedFamily) {
		IExtendedFamilyMember superAdmin = null;
		if (extendedFamily != null && extendedFamily.getExtendedFamilyMembers() != null) {
			for (IExtendedFamilyMember iFamilyMember : extendedFamily.getExtendedFamilyMembers()) {
				if (iFamilyMember.getAdminRight() == FamilyAdminRightEnum.SuperAdmin) {
					// Keeps overwriting, so the last SuperAdmin in iteration order is returned;
					// null when there is none.
					superAdmin = iFamilyMember;
				}
			}
		}
		return superAdmin;
	}

	private static final List<FamilyAdminRightEnum> ADMIN_RIGHT_ORDER = Arrays.asList(FamilyAdminRightEnum.SuperAdmin, // super admin is first
			FamilyAdminRightEnum.Admin, FamilyAdminRightEnum.None, FamilyAdminRightEnum.SubAccount, FamilyAdminRightEnum.SOMETHING_ELSE);

	/**
	 * How to order the administrative rights of family members (SuperAdmin > Admin etc...). Immutable.
	 */
	public static final Comparator<FamilyAdminRightEnum> ADMIN_RIGHT_COMPARATOR = new Comparator<FamilyAdminRightEnum>() {

		@Override
		public int compare(FamilyAdminRightEnum lhs, FamilyAdminRightEnum rhs) {
			// indexOf returns -1 for null or a value missing from ADMIN_RIGHT_ORDER, so such a
			// value sorts before SuperAdmin.
			if (ADMIN_RIGHT_ORDER.indexOf(lhs) < ADMIN_RIGHT_ORDER.indexOf(rhs)) {
				return -1;
			}
			else if (ADMIN_RIGHT_ORDER.indexOf(lhs) > ADMIN_RIGHT_ORDER.indexOf(rhs)) {
				return 1;
			}
			else {
				return 0;
			}
		}

	};

	/**
	 * Orders the logged account first, then the super administrator, then members without email, then members with email
	 */
	public static class ExtendedMemberComparator implements Comparator<IExtendedFamilyMember>, Serializable {

		// true if the member has an email device
		private boolean memberHasEmail(IExtendedFamilyMember fm) {
			// getDevices() must be non-null, and every device must have a non-null type.
			for (IDevice device : fm.getDevices()) {
				if (device.getDeviceType().equals(DeviceTypeEnum.EMAIL)) {
					return true;
				}
			}
			return false;
		}

		/*
		 * Members within the same group are ordered by admin right (members with email only),
		 * then by first name, then by account id
		 */
		@Override
		public int compare(IExtendedFamilyMember lhsFm, IExtendedFamilyMember rhsFm) {
			if (lhsFm.isLoggedAccount() || rhsFm.isLoggedAccount()) {
				if (lhsFm.isLoggedAccount()) {
					return -1;
				}
				return 1;
			}
			else {
				if ((lhsFm.getAdminRight() == FamilyAdminRightEnum.SuperAdmin) || ((rhsFm.getAdminRight() == FamilyAdminRightEnum.SuperAdmin))) {
					if (lhsFm.getAdminRight() == FamilyAdminRightEnum.SuperAdmin) {
						return -1;
					}
					return 1;
				}
				else {
					boolean lhsFmHasEmail = memberHasEmail(lhsFm);
					boolean rhsFmHasEmail = memberHasEmail(rhsFm);

					if (lhsFmHasEmail && rhsFmHasEmail) {
						if (ADMIN_RIGHT_COMPARATOR.compare(lhsFm.getAdminRight(), rhsFm.getAdminRight()) == 0) {
							// First names must be non-null. Equal first names fall back to account
							// id to separate members.
							return lhsFm.getFirstName().compareTo(rhsFm.getFirstName()) == 0 ? lhsFm.getAccountId().compareTo(rhsFm.getAccountId())
									: lhsFm.getFirstName().compareTo(rhsFm.getFirstName());
						}
						else {
							return ADMIN_RIGHT_COMPARATOR.compare(lhsFm.getAdminRight(), rhsFm.getAdminRight());
						}
					}
					else if (!lhsFmHasEmail && !rhsFmHasEmail) {
						return lhsFm.getFirstName().compareTo(rhsFm.getFirstName()) == 0 ? lhsFm.getAccountId().compareTo(rhsFm.getAccountId())
								: lhsFm.getFirstName().compareTo(rhsFm.getFirstName());

					}
					else {
						// Across the email split, members without email sort before members with
						// email.
						if (lhsFmHasEmail) {
							return 1;
						}
						else {
							return -1;
						}

					}
				}
			}
		}

	};

}
