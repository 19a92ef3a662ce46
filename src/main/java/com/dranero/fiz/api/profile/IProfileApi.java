/*
 * Declares the remote profile calls grouped under the interface name "prf". There are two update
 * forms, each taking an inlined profile plus optional picture files, a lookup of one profile by an
 * optional id, and two lookups returning maps keyed by MetaId. Each ApiMethod name labels the call
 * independently of the Java name, so getProfileMap carries the name "getProfiles".
 */
package com.dranero.fiz.api.profile;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Map;

@ApiInterface(name = "prf")
public interface IProfileApi {

    @ApiMethod(name = "update")
    public IProfile update(@Encodable(value = "profile", isInlined = true) IProfile profile,
            @Encodable(value = "picture", isNullable = true) FizFile[] pictures) throws FizMediaQuotaExceededException;

    /**
     * Same shape as update, with a nullable family role added in front and a nullable custom role
     * text annotated with a 255 UTF-8 length limit.
     */
    @ApiMethod(name = "update2")
    public IProfile update2(@Encodable(value = "role", isNullable = true) FamilyRoleTypeEnum role,
            @Encodable(value = "customFamilyRole", isNullable = true, maxUTF8length = 255) String customFamilyRole,
            @Encodable(value = "profile", isInlined = true) IProfile profile,
            @Encodable(value = "picture", isNullable = true) FizFile[] pictures)
            throws FizMediaQuotaExceededException;

    /**
     * The id travels under the key "oid" and is marked nullable; when the model is absent the call
     * throws FizApiModelDoesNotExistException.
     */
    @ApiMethod(name = "getProfile")
    public IProfile getProfile(@Encodable(value = "oid", isNullable = true) Long profileId)
            throws FizApiModelDoesNotExistException;

    @ApiMethod(name = "getProfiles")
    public Map<MetaId, ? extends IProfile> getProfileMap() throws FizApiModelDoesNotExistException;

    /**
     * Uses the same key "oid" as getProfile, but for an array of ids, and here the key is not
     * marked nullable.
     */
    @ApiMethod(name = "getPublicProfiles")
    public Map<MetaId, ? extends IProfile> getPublicProfiles(@Encodable(value = "oid") Long[] profilesIds)
            throws FizApiModelDoesNotExistException;

}
