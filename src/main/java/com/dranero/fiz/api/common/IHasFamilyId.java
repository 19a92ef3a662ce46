/*
 * Adds a nullable family identifier to an encodable object; its setter names a generator class,
 * defined elsewhere, that produces the value.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;

@EncodableClass
public interface IHasFamilyId {

    @Encodable(isNullable = true)
    @Generator("com.dranero.fiz.apiimpl.common.FamilyIdGenerator")
    public void setFamilyId(MetaId familyId);

    public MetaId getFamilyId();

}
