/*
 * Checks ExtendedFamilyBean.getProfile, which finds a member by account id. One test leaves the
 * deleted-profiles map unset. The other sets that map to an empty map and looks a member up. It
 * then replaces the member set and expects a member added by the replacement to be found.
 */
package com.dranero.fiz.api.account;

import static org.junit.Assert.assertSame;

import com.dranero.fiz.api.profile.IProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

/**
 * A circle: finding a member's profile by account id.
 */
public class ExtendedFamilyBeanTest {

	/**
	 * Only the account id is set, since that is what getProfile is queried by.
	 */
	private static ExtendedFamilyMemberBean member(long accountId) {
		ExtendedFamilyMemberBean member = new ExtendedFamilyMemberBean();
		member.setAccountId(accountId);
		return member;
	}

	@Test
	public void aMemberIsFoundInACircleWithNoDeletedProfiles() {
		ExtendedFamilyMemberBean alice = member(1L);
		ExtendedFamilyBean family = new ExtendedFamilyBean();
		family.setExtendedFamilyMembers(new HashSet<IExtendedFamilyMember>(Collections.singleton(alice)));

		// assertSame requires the member object itself, not an equal copy.
		assertSame(alice, family.getProfile(1L));
	}

	@Test
	public void aMemberWhoJoinsAfterALookupIsFound() {
		ExtendedFamilyMemberBean alice = member(1L);
		ExtendedFamilyMemberBean bob = member(2L);
		ExtendedFamilyBean family = new ExtendedFamilyBean();
		family.setDeletedProfiles(Collections.<Long, IProfile> emptyMap());
		family.setExtendedFamilyMembers(new HashSet<IExtendedFamilyMember>(Collections.singleton(alice)));
		// This lookup happens before the member set is replaced, so the next lookup must reflect
		// the new set.
		assertSame(alice, family.getProfile(1L));

		family.setExtendedFamilyMembers(new HashSet<IExtendedFamilyMember>(Arrays.asList(alice, bob)));

		// The new member is found after the replacement.
		assertSame(bob, family.getProfile(2L));
	}
}
