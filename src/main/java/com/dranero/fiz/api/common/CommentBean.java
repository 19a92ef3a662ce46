/*
 * Implements a comment as a plain mutable bean, read both through the comment contract and the
 * meta-id contract, so getMetaId and getCommentId return the same field. Equality and hashing
 * depend only on the comment id, while ordering delegates to the shared comment comparator, which
 * sorts by creation date first. Two beans with the same id but different text are therefore equal.
 * The mood map starts empty and bestMoment starts false; the other fields start null.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.wall.MoodEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@EncodableClass
public class CommentBean implements IComment, IHasMetaId, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Backing field for both the comment id and the meta id; it is the only input to equals and
     * hashCode.
     */
    private MetaId commentId;
    private String text;
    private Long accountId;
    /**
     * Written through the deprecated creation-date accessors, which the interface encodes under
     * the name modifDate.
     */
    private Date modifDate;
    private Date updatedDate;
    private MoodEnum mood;
    /**
     * Starts as an empty HashMap, so a fresh bean reports no moods rather than null, though
     * setMoodMap can replace it with null.
     */
    private Map<Long, Set<MoodEnum>> moodMap = new HashMap<Long, Set<MoodEnum>>();
    /**
     * Defaults to false rather than null, unlike moodStarShortcut.
     */
    private Boolean bestMoment = false;
    private Boolean moodStarShortcut;
    private Date creationDate;
    private String clientOpId;
    private FizRightBean rights;

    @Override
    public MetaId getCommentId() {
        return commentId;
    }

    @Override
    public void setCommentId(MetaId commentId) {
        this.commentId = commentId;
    }

    @Override
    public MetaId getMetaId() {
        return commentId;
    }

    /**
     * Alias of setCommentId: calling either id setter changes the value both id getters return.
     */
    @Override
    public void setMetaId(MetaId id) {
        commentId = id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Long getAccountId() {
        return accountId;
    }

    @Override
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * Returns the deprecated creation date, stored as modifDate.
     *
     * @deprecated the modifDate parameter is deprecated
     */
    @Override
    @Deprecated
    public Date getDeprecatedCreationDate() {
        return modifDate;
    }

    /**
     * Set the deprecated creation date, stored as modifDate.
     *
     * @param date
     *            the date
     * @deprecated the modifDate parameter is deprecated
     */
    @Override
    @Deprecated
    public void setDeprecatedCreationDate(Date date) {
        modifDate = date;
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Despite its parameter name, this writes updatedDate, not the deprecated modifDate field.
     */
    @Override
    public void setUpdatedDate(Date modifDate) {
        updatedDate = modifDate;
    }

    @Override
    public MoodEnum getMood() {
        return mood;
    }

    @Override
    public void setMood(MoodEnum mood) {
        this.mood = mood;
    }

    @Override
    public Map<Long, Set<MoodEnum>> getMoodMap() {
        return moodMap;
    }

    @Override
    public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap) {
        this.moodMap = moodMap;
    }

    @Override
    public Boolean getBestMoment() {
        return bestMoment;
    }

    @Override
    public void setBestMoment(Boolean bestMoment) {
        this.bestMoment = bestMoment;
    }

    @Override
    public Boolean isMoodStarShortcut() {
        return moodStarShortcut;
    }

    /**
     * The generator annotation names a class defined elsewhere; the setter itself just stores the
     * value.
     */
    @Override
    @Generator("com.dranero.fiz.apiimpl.wall.WallMessageMoodStarShortcutGenerator")
    public void setMoodStarShortcut(Boolean moodStarShortcut) {
        this.moodStarShortcut = moodStarShortcut;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public String getClientOpId() {
        return this.clientOpId;
    }

    @Override
    public void setClientOpId(String clientOpId) {
        this.clientOpId = clientOpId;
    }

    @Override
    public FizRightBean getRights() {
        return rights;
    }

    @Override
    public void setRights(FizRightBean rights) {
        this.rights = rights;
    }

    /**
     * Hashes only commentId, with null counting as 0, to match equals; for example, a null id
     * gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((commentId == null) ? 0 : commentId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance with the same id is never equal to
        // a CommentBean.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CommentBean other = (CommentBean) obj;
        if (commentId == null) {
            if (other.commentId != null) {
                return false;
            }
        } else if (!commentId.equals(other.commentId)) {
            return false;
        }
        return true;
    }

    /**
     * The shared comparator orders by creation date, puts a null date before a non-null one,
     * returns 0 when equals holds, and otherwise breaks ties by comment id.
     */
    @Override
    public int compareTo(final IComment o) {
        return CommentStaticComparator.compare(this, o);
    }

    /**
     * Prints only the id, text, account, modifDate and mood; the other fields are left out.
     */
    @Override
    public String toString() {
        return "CommentBean [commentId=" + commentId + ", text=" + text + ", accountId=" + accountId + ", modifDate="
                + modifDate + ", mood=" + mood + "]";
    }
}
