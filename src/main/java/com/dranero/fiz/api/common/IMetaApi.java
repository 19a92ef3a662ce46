package com.dranero.fiz.api.common;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Operations addressed by MetaId for any object type. Every method except comment is marked
 * isDynamic. delete takes ids as varargs and reports the outcome as a boolean. In setMood both add
 * and remove may be null, so a call can change only one side. Text arguments are capped at
 * maxUTF8length 5000 and client operation ids at 100; a null clientOpId is accepted. listforsync
 * accepts null listId, syncToken and date; the date parameter is named uselessDate. addpictures
 * and updatepictures can fail with FizMediaQuotaExceededException. The mood passed to comment may
 * be null to leave the sender's mood unchanged.
 */
@ApiInterface(name = "meta")
public interface IMetaApi {

    /**
     * Returns the description of the object.
     *
     * @param metaid
     *            id of the object
     * @throws FizApiModelDoesNotExistException
     *             if object does not exist
     * @return the supported object
     */
    @ApiMethod(name = "get", isDynamic = true)
    IHasMetaId get(@Encodable("id") MetaId metaid) throws FizApiModelDoesNotExistException;

    /**
     * Returns a description of objects modified, added &amp; removed.
     *
     * @return a list of interface sync model object
     */
    @ApiMethod(name = "sync", isDynamic = true)
    ISyncBean<? extends IHasMetaId> listforsync(@Encodable("id") MetaIdTypeEnum type,
            @Encodable(value = "listId", isNullable = true) MetaId listId,
            @Encodable(value = "syncToken", isNullable = true) String syncToken,
            @Encodable(value = "date", isNullable = true) Date uselessDate);

    /**
     * Delete the objects.
     *
     * @return true if deleted; false otherwise
     * @throws FizApiModelDoesNotExistException
     *             if object does not exist
     */
    @ApiMethod(name = "delete", isDynamic = true)
    boolean delete(@Encodable("id") MetaId... ids) throws FizApiModelDoesNotExistException;

    /**
     * Returns the descriptions of the matching objects.
     */
    @ApiMethod(name = "list", isDynamic = true)
    List<? extends IHasMetaId> list(@Encodable("id") MetaIdTypeEnum type);

    /**
     * Set the mood of the object.
     *
     * @param id
     *            id of the object
     * @param add
     *            mood to add. Can be NULL
     * @param remove
     *            mood to remove. Can be NULL
     * @param clientOperationId
     *            the clientSideOperationId
     * @return the object modified
     */
    @ApiMethod(name = "mood", isDynamic = true)
    IHasMetaId setMood(@Encodable("id") MetaId id, @Encodable(value = "add", isNullable = true) Set<MoodEnum> add,
            @Encodable(value = "remove", isNullable = true) Set<MoodEnum> remove,
            @Encodable(value = "clientOpId", maxUTF8length = 100, isNullable = true) final String clientOperationId);

    /**
     * Add comment to the object.
     *
     * @param id
     *            id of the object
     * @param text
     *            content of the comment
     * @param mood
     *            set mood for the sender, can be null to not alter his mood
     * @param clientOpId
     *            the clientSideOperationId
     * @return the created comment
     * @throws FizApiModelDoesNotExistException
     *             if id does not match any object
     */
    @ApiMethod(name = "comment")
    IComment comment(@Encodable("id") MetaId id, @Encodable(value = "text", maxUTF8length = 5000) String text,
            @Encodable(value = "mood", isNullable = true) MoodEnum mood,
            @Encodable(maxUTF8length = 100, value = "clientOpId", isNullable = true) final String clientOpId)
            throws FizApiModelDoesNotExistException;

    /**
     * Add pictures to the object.
     *
     * @param id
     *            id of the object
     * @param pictures
     *            new pictures
     * @return the object with the added pictures
     */
    @ApiMethod(name = "addpictures", isDynamic = true)
    IHasMetaId addpictures(@Encodable("id") MetaId id, @Encodable("pictures") FizFile... pictures)
            throws FizMediaQuotaExceededException;

    /**
     * Set pictures of the object.
     *
     * @param id
     *            id of the object
     * @param pictures
     *            new pictures
     * @return the object with pictures updated
     */
    @ApiMethod(name = "pictures", isDynamic = true)
    IHasMetaId updatepictures(@Encodable("id") MetaId id, @Encodable("pictures") FizFile... pictures)
            throws FizMediaQuotaExceededException;

    /**
     * Update the text of the object.
     *
     * @return the object with text updated
     */
    @ApiMethod(name = "updatetext", isDynamic = true)
    IHasMetaId updatetext(@Encodable("id") MetaId id, @Encodable(value = "text", maxUTF8length = 5000) String text,
            @Encodable(maxUTF8length = 100, value = "clientOpId", isNullable = true) final String clientOpId)
            throws FizApiModelDoesNotExistException;

}
