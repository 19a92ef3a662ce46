package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.AcceptMimeType;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.List;

/**
 * Cloud storage operations. upload accepts only files matching the image/ and video/ entries of
 * AcceptMimeType, and a null album uid. list and listAlbum take null for every filter, album and
 * pagination argument. Authentication problems surface as CloudAuthentificationError, a subclass
 * of FizCloudApiException. logout, setSettings and getSettings declare no checked exceptions.
 * setSettings sends the settings inlined and returns them as set by the server, which callers
 * should use rather than their own copy.
 */
public interface ICloudApi {

    /**
     * Upload a file to the cloud.
     *
     * @param file the file
     * @param optionalAlbumUid the album to upload into, can be null
     * @return the uploaded file
     * @throws FizApiPremiumRequiredException if the user is not premium.
     */
    @ApiMethod(name = "upload")
    ICloudFile upload(
            @Encodable(value = "file") @AcceptMimeType({"image/",
                    "video/"}) FizFile file,
            @Encodable(value = "uid", isNullable = true) String optionalAlbumUid)
            throws FizMediaQuotaExceededException, FizCloudApiException, CloudAuthentificationError, FizApiPremiumRequiredException;

    /**
     * List files from the cloud with filtering and pagination.
     *
     * @throws FizCloudApiException
     *             unexpected error
     * @throws CloudAuthentificationError
     *             if an authentication issue arises
     */
    @ApiMethod(name = "list")
    PaginatedCollection<? extends ICloudFile> list(
            @Encodable(value = "filter", isNullable = true) String filter,
            @Encodable(value = "uid", isNullable = true) String optionalAlbumUid,
            @Encodable(value = "pg", isNullable = true) SimplePaginationRequest optionalPagination)
            throws FizCloudApiException, CloudAuthentificationError;

    /**
     * List albums from the cloud with filtering.
     *
     * @throws FizCloudApiException
     *             unexpected error
     * @throws CloudAuthentificationError
     *             if an authentication issue arises
     */
    @ApiMethod(name = "albumlist")
    List<? extends ICloudAlbum> listAlbum(@Encodable(value = "filter", isNullable = true) String filter)
            throws FizCloudApiException, CloudAuthentificationError;

    /**
     * Authenticate the user with the given code.
     *
     * @param code
     *            the authentication code.
     * @throws FizCloudApiException
     *             unexpected error
     * @throws CloudAuthentificationError
     *             if an authentication issue arises
     */
    @ApiMethod(name = "login")
    Boolean login(@Encodable("code") String code) throws FizCloudApiException, CloudAuthentificationError;

    /**
     * Log the user out of the cloud.
     */
    @ApiMethod(name = "logout")
    Boolean logout();

    /**
     * Set the cloud settings of the user
     *
     * @param settings
     *            the settings to set
     * @return the new set settings from the server
     */
    @ApiMethod(name = "settingsset")
    CloudSettings setSettings(@Encodable(isInlined = true) CloudSettings settings);

    /**
     * Return the cloud settings of the user
     *
     * @return the settings
     */
    @ApiMethod(name = "settingsget")
    CloudSettings getSettings();

}
