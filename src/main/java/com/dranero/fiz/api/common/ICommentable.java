/*
 * Marks an object with a meta id that also carries an account id and a sorted set of comments,
 * ordered by each comment's compareTo.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;

import java.util.SortedSet;

public interface ICommentable extends IHasMetaId {

    public Long getAccountId();

    @Encodable(isNullable = true, serverinput = false, value = "comments")
    public void setComments(SortedSet<? extends IComment> comments);

    public SortedSet<? extends IComment> getComments();

}
