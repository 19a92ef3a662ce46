package com.dranero.fiz.api.account;

import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders null members first, then members without a join date, then the rest by join date from
 * latest to earliest; members with the same join date are ordered by id.
 */
public class FamilyMemberComparator implements Comparator<IFamilyMember>, Serializable {
    private static final long serialVersionUID = 2588365186987243017L;

    @Override
    public int compare(final IFamilyMember fml, final IFamilyMember sml) {
        if (fml == null && sml == null) {
            return 0;
        } else if (fml == null) {
            return -1;
        } else if (sml == null) {
            return 1;
        }
        if (fml.getJoinDate() == null && sml.getJoinDate() == null) {
            return MetaId.compareStatic(fml.getMetaId(), sml.getMetaId(), false);
        } else if (fml.getJoinDate() == null) {
            return -1;
        } else if (sml.getJoinDate() == null) {
            return 1;
        }

        if (sml.getJoinDate().equals(fml.getJoinDate())) {
            return MetaId.compareStatic(fml.getMetaId(), sml.getMetaId(), false);
        }

        // Arguments are reversed to get descending order.
        return sml.getJoinDate().compareTo(fml.getJoinDate());
    }

}
