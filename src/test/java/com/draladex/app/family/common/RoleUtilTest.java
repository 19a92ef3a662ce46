package com.draladex.app.family.common;

import android.app.Application;
import android.content.Context;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The role of a member as typed in the profile: each built-in label gives its role back,
 * an empty text no role, and any other text a custom role.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoleUtilTest {

	@Test
	public void theTypedRoleIsReadBackFromItsLabel() {
		Context context = RuntimeEnvironment.getApplication();
		for (FamilyRoleTypeEnum role : new FamilyRoleTypeEnum[] { FamilyRoleTypeEnum.Dad, FamilyRoleTypeEnum.Mom, FamilyRoleTypeEnum.Son,
				FamilyRoleTypeEnum.Daughter, FamilyRoleTypeEnum.GrandFather, FamilyRoleTypeEnum.GrandMother }) {
			assertEquals(role, RoleUtil.getRole(context.getString(RoleUtil.getName(role)), context));
		}
		assertEquals(FamilyRoleTypeEnum.Unknown, RoleUtil.getRole("", context));
		assertEquals(FamilyRoleTypeEnum.Custom, RoleUtil.getRole("Godmother", context));
		assertEquals(0, RoleUtil.getName(FamilyRoleTypeEnum.Custom));
	}
}
