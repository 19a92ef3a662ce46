/*
 * Defines the encodable comment contract under class id 991187414: author account, comment id,
 * text, several dates, mood and rights, plus the mood-map and client-operation-id properties it
 * inherits through IMoodable. Comments are Comparable, so they can sit in sorted sets such as the
 * one an ICommentable exposes.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.wall.MoodEnum;

import java.io.Serializable;
import java.util.Date;

@EncodableClass(id = 991187414)
public interface IComment extends Serializable, IMoodable, Comparable<IComment> {

    public Long getAccountId();

    @Encodable(value = "accountId")
    public void setAccountId(Long accountId);

    @Encodable
    public void setCommentId(MetaId id);

    public MetaId getCommentId();

    @Encodable(value = "text")
    public void setText(String text);

    public String getText();

    /**
     * Encoded under the name modifDate even though the accessor is called a creation date;
     * setUpdatedDate below writes a separate value.
     */
    @Encodable(isNullable = true, value = "modifDate")
    @Deprecated
    public void setDeprecatedCreationDate(Date modifDate);

    /**
     * Last modification date of the comment.
     *
     * @deprecated
     */
    @Deprecated
    public Date getDeprecatedCreationDate();

    @Encodable(isNullable = true)
    public void setUpdatedDate(Date modifDate);

    public Date getUpdatedDate();

    public MoodEnum getMood();

    @Encodable(isNullable = true)
    public void setMood(MoodEnum mood);

    /**
     * The creation date carries no isNullable flag, unlike the other dates; the shared comparator
     * still orders a null value first.
     */
    @Encodable
    public void setCreationDate(Date date);

    /**
     * Creation date
     *
     * @return creation date
     */
    public Date getCreationDate();

    /**
     * right on the comment (right of deletion & edition)
     */
    public FizRightBean getRights();

    /**
     * The generator annotation names a class defined elsewhere; null is allowed.
     */
    @Encodable(isNullable = true)
    @Generator("com.dranero.fiz.apiimpl.common.FizRightGenerator")
    public void setRights(final FizRightBean rights);

}
