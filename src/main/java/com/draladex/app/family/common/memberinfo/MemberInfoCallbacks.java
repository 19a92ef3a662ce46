/*
 * Actions the member info form hands to its owner through getCallbacks.
 */
package com.draladex.app.family.common.memberinfo;

public interface MemberInfoCallbacks {
    void onMemberInfoPositiveClicked();

    void showChooseRolePicker();

    void onChildrenUnder13TriedToCreateAccount();
}
