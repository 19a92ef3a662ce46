/*
 * Carries per-object permission flags for deletion and update, turning false into null on every
 * write so that only granted rights hold a value.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class FizRightBean implements Serializable {
    private static final long serialVersionUID = 6522548160161896249L;

    private Boolean canDelete = null;
    private Boolean canUpdate = null;

    public Boolean getCanDelete() {
        return canDelete;
    }

    @Encodable(isNullable = true)
    public void setCanDelete(Boolean canDelete) {
        // false is stored as null, so it is not present when encoded.
        this.canDelete = Boolean.FALSE.equals(canDelete) ? null : canDelete;
    }

    public Boolean getCanUpdate() {
        return canUpdate;
    }

    /**
     * Same handling as setCanDelete: true stays true, while false and null both become null, so
     * getCanUpdate never returns FALSE.
     */
    @Encodable(isNullable = true)
    public void setCanUpdate(Boolean canUpdate) {
        this.canUpdate = Boolean.FALSE.equals(canUpdate) ? null : canUpdate;

    }
}
