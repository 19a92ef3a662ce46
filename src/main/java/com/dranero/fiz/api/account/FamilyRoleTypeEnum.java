/*
 * Fixed set of family roles, including Custom, Unknown and SOMETHING_ELSE.
 */
package com.dranero.fiz.api.account;

public enum FamilyRoleTypeEnum {
    Mom, Dad, Daughter, Son, Unknown, Pet, GrandFather, GrandMother, Custom, SOMETHING_ELSE;

}
