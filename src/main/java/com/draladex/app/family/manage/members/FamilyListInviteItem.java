/*
 * Holds the title and message text for the members list's invite entry row.
 */
package com.draladex.app.family.manage.members;

public class FamilyListInviteItem {

    public String title;
    public String message;

    public FamilyListInviteItem(String pTitle, String pMessage) {
        this.title = pTitle;
        this.message =pMessage;
    }
}
