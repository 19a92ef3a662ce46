/*
 * Names the default media items, such as avatars, family shield and covers, task-list images and
 * launchpad covers, and picks an avatar for a family role.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;

public enum DefaultMediaEnum {
	avatarMother,
	avatarFather,
	avatarSon,
	avatarDaughter,
	avatarGrandFather,
	avatarGrandMother,
	avatarOther,
	familyShield,
	familyCover,
	
	albumStar,albumAll,mediaNotReady,contactDefault,
	cover1,mediaNotFound,
	avatarSonYounger,avatarDaughterYounger,avatarSonYoungest,avatarDaughterYoungest,
	taskListChristmas,taskListWinterSales,
	launchpadcoverBirthday, launchpadcoverLove, taskListBackToSchool, launchpadcoverDiduknow, launchpadcoverGrocery, launchpadcoverMulticircle, launchpadcoverProfile, launchpadcoverEvent, launchpadcoverFamilyCover, launchpadcoverPremium, launchpadcoverGreetings, ogRecipeSharing;

	public static DefaultMediaEnum getFromRole(FamilyRoleTypeEnum role) {
		// Six roles map to their own avatar and every other role falls to avatarOther. A null role
		// throws NullPointerException from the switch.
		switch (role) {
		case Dad:
			return avatarFather;
		case Mom:
			return avatarMother;
		case Daughter:
			return avatarDaughter;			
		case Son:
			return avatarSon;			
		case GrandFather:
			return avatarGrandFather;			
		case GrandMother:
			return avatarGrandMother;			
		default:
			return avatarOther;			
		}		
	}
	
	
}
