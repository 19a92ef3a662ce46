/*
 * Checks that FamilyUtil.canInviteOtherMembers answers false when the other family holds nobody
 * who is missing from the current one. The member helper sets an account id and whether that
 * account is the logged one. The family helper puts the members, in their given order, into a set
 * under an id parsed with MetaId.parse.
 */
package com.draladex.util;

import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertFalse;

public class FamilyUtilTest {

	private static ExtendedFamilyMemberBean member(long accountId, boolean self) {
		ExtendedFamilyMemberBean member = new ExtendedFamilyMemberBean();
		member.setAccountId(accountId);
		member.setLoggedAccount(self);
		return member;
	}

	private static ExtendedFamilyBean family(String id, ExtendedFamilyMemberBean... members) {
		ExtendedFamilyBean family = new ExtendedFamilyBean();
		family.setMetaId(MetaId.parse(id, false));
		family.setExtendedFamilyMembers(new LinkedHashSet<>(Arrays.asList(members)));
		return family;
	}

	@Test
	public void nobodyToInviteWhenTheOtherFamilysMembersAreAllInTheCurrentOne() {
		// Both families hold accounts 42 and 43, so family/13 brings nobody new to family/12.
		List<IExtendedFamily> families = Arrays.<IExtendedFamily>asList(
				family("family/12", member(42L, true), member(43L, false)),
				family("family/13", member(42L, true), member(43L, false)));

		// The current family is named by the same id text that family/12 was parsed from.
		assertFalse(FamilyUtil.canInviteOtherMembers(families, "family/12"));
	}
}
