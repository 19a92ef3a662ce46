/*
 * Supplies one shared Comparator for IExtendedFamilyMember values, held in INSTANCE, whose
 * ordering is decided entirely by SharingOptionsFragment._lambda$displayFamily$1.
 */
package com.draladex.app.task.list;

import com.dranero.fiz.api.account.IExtendedFamilyMember;

import java.util.Comparator;

public final /* synthetic */ class _$$Lambda$SharingOptionsFragment$3pfMMXrtlhXeE_UiHx2upY95Zdo implements Comparator {
    public static final /* synthetic */ _$$Lambda$SharingOptionsFragment$3pfMMXrtlhXeE_UiHx2upY95Zdo INSTANCE = new _$$Lambda$SharingOptionsFragment$3pfMMXrtlhXeE_UiHx2upY95Zdo();

    private /* synthetic */ _$$Lambda$SharingOptionsFragment$3pfMMXrtlhXeE_UiHx2upY95Zdo() {
    }

    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast first, so comparing anything that is not an
        // IExtendedFamilyMember throws ClassCastException.
        return SharingOptionsFragment._lambda$displayFamily$1((IExtendedFamilyMember) obj, (IExtendedFamilyMember) obj2);
    }
}
