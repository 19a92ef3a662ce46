/*
 * Mirrors IProfileApi method for method with the same parameters, but each call returns a
 * FutureResult of the blocking return type. None of the methods declares the quota or
 * missing-model exceptions of the blocking form.
 */
package com.dranero.fiz.api.profile;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Map;

public interface IProfileApiFutured {

    /**
     * @see IProfileApi#update(IProfile, FizFile[])
     */
    FutureResult<IProfile> update(IProfile profile, FizFile[] pictures);
    
    /**
     * @see IProfileApi#update2(FamilyRoleTypeEnum, String, IProfile, FizFile[])
     */
    FutureResult<IProfile> update2(FamilyRoleTypeEnum role, String customFamilyRole, IProfile profile,
            FizFile[] pictures);

    /**
     * @see IProfileApi#getProfile(Long)
     */
    FutureResult<IProfile> getProfile(Long profileId);

    /**
     * @see IProfileApi#getProfileMap()
     */
    FutureResult<Map<MetaId, ? extends IProfile>> getProfileMap();

    /**
     * @see IProfileApi#getPublicProfiles(Long[])
     */
    FutureResult<Map<MetaId, ? extends IProfile>> getPublicProfiles(Long[] profileIds);
}
