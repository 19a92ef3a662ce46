/*
 * Checks that a FamilyBean given two members with the same join date keeps both and finds each of
 * them in its member set. The members share family 12 and the join date, and differ only in the
 * account id inside their MetaId.
 */
package com.dranero.fiz.api.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The order a family keeps its members in.
 */
public class FamilyMemberComparatorTest {

	private static FamilyMemberBean member(long accountId, Date joinDate) {
		FamilyMemberBean member = new FamilyMemberBean();
		// The MetaId has type familymember, family 12 and the member's account id.
		member.setMetaId(new MetaId(MetaIdTypeEnum.familymember, 12L, accountId));
		member.setJoinDate(joinDate);
		return member;
	}

	@Test
	public void aFamilyKeepsAndFindsTwoMembersWhoJoinedAtTheSameMoment() {
		// Both members get the same fixed millisecond instant.
		Date joined = new Date(1600000000000L);
		FamilyMemberBean alice = member(1L, joined);
		FamilyMemberBean bob = member(2L, joined);
		FamilyBean family = new FamilyBean();
		family.setFamilyMembers(new HashSet<IFamilyMember>(Arrays.asList(alice, bob)));

		Set<IFamilyMember> members = family.getFamilyMembers();
		// A size of 2 shows that neither member was dropped as a duplicate.
		assertEquals(2, members.size());
		assertTrue(members.contains(alice));
		assertTrue(members.contains(bob));
	}
}
