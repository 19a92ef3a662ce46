/*
 * Describes sharing with members through an explicit set of member ids and a flag for sharing with
 * all, both of which may be set to null.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;

import java.util.Set;

public interface ISharableByMember {

    Set<Long> getSharedMemberIds();

    Boolean isSharedToAll();

    @Encodable(isNullable = true)
    void setSharedMemberIds(Set<Long> familyMemberIds);

    @Encodable(isNullable = true)
    void setSharedToAll(Boolean sharedToAll);

}
