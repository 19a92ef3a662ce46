/*
 * Shortens a first name taken from a profile, an IM participant, an invitation, a contact or a
 * received invitation. Each overload passes its name to the String version, which keeps at most
 * two leading characters and passes them to StringUtil to capitalize the first letter.
 */
package com.draladex.util;

import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.profile.IProfile;

/**
 * Manage first name formatting.
 * Display only the two first letters. And capitalize first letter.
 */
public class FirstNameUtil {

    public static String abbrevFirstName(IProfile profile) {
        // Only this overload and the String one turn a null argument into an empty string; the
        // others dereference their argument.
        return profile == null ? "" : abbrevFirstName(profile.getFirstName());

    }
    public static String abbrevFirstName(IIMParticipant participant) {
		return abbrevFirstName(participant.getAccountFirstname());
	}

    public static String abbrevFirstName(IInvitation invit) {
        return abbrevFirstName(invit.getFirstname());
    }

    public static String abbrevFirstName(IContact contact) {
        return abbrevFirstName(contact.getFirstName());
    }

    public static String abbrevFirstName(InvitationReceivedBean invit) {
        return abbrevFirstName(invit.getInviterName());
    }

    public static String abbrevFirstName(String firstName) {
        // Math.min keeps substring in range for short names. For example, "marie" keeps "ma"
        // before capitalizing, "j" keeps "j", and "" stays empty.
        return firstName == null ? "" : StringUtil.capitalizeFirstLetter(firstName.substring(0, Math.min(2, firstName.length())));
    }

}
