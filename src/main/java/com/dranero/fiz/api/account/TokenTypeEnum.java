/*
 * Purposes a token can serve, recorded in TokenBean's type field.
 */
package com.dranero.fiz.api.account;

public enum TokenTypeEnum {
	Invitation,
	ForgotPassword,
	DeepLoginLink,
	InvitationAccepted,
	MealPlannerAnonymousSharing,
	RecipeSharing,
	SOMETHING_ELSE;
}
