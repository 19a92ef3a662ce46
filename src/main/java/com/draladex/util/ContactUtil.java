/*
 * Builds a contact's display name from its first and last names and orders contacts by that name,
 * using French collation rules.
 */
package com.draladex.util;

import android.text.TextUtils;

import com.dranero.fiz.api.addressbook.IContact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactUtil {
    
    /**
     * Collator wich use automatically the locale FRANCE.
     * Strength is TERTIARY.
     */
    public static final Comparator<IContact> COMPARATOR = (lhs, rhs) -> {
        Collator c = Collator.getInstance(Locale.FRANCE);
        // TERTIARY strength keeps case and accent differences, so "Eve" and "Ève" compare unequal.
        c.setStrength(Collator.TERTIARY);
        return c.compare(getDisplayName(lhs), getDisplayName(rhs));
    };
    
    /**
     * @param contact contact
     * @return display name for contact
     */
    public static String getDisplayName(IContact contact) {
        // A null contact yields an empty name, so the comparator accepts null entries.
        if (contact == null) {
            return "";
        }
        if (TextUtils.isEmpty(contact.getLastName())) {
            return StringUtil.notNull(contact.getFirstName());
        } else if (TextUtils.isEmpty(contact.getFirstName())) {
            return StringUtil.notNull(contact.getLastName());
        } else {
            // Both names present: first name "Ana" and last name "Diaz" give "Ana Diaz".
            return String.format("%s %s", contact.getFirstName(), contact.getLastName());
        }
        
    }
    
}
