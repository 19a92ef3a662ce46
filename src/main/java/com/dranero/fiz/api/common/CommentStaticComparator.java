package com.dranero.fiz.api.common;

import java.util.Objects;

public class CommentStaticComparator {

    /**
     * Compares its two comments for order. Returns a negative integer, zero,
     * or a positive integer as the first argument is less than, equal to, or
     * greater than the second
     */
    public static int compare(final IComment o1, final IComment o2) {
        Objects.requireNonNull(o1, "o1 null");
        Objects.requireNonNull(o2, "o2 null");
        // Dates are compared only when both are set; a comment with no creation date sorts before
        // one with a date.
        if (o1.getCreationDate() != null && o2.getCreationDate() != null
                || o1.getCreationDate() == null && o2.getCreationDate() == null) {
            if (o1.getCreationDate() != null && o2.getCreationDate() != null
                    && !o1.getCreationDate().equals(o2.getCreationDate())) {
                return o1.getCreationDate().compareTo(o2.getCreationDate());
            }
            // Equal or both-missing dates fall back to equals, then to MetaId.compareStatic on the
            // comment ids.
            if (o1.equals(o2)) {
                return 0;
            }
            return MetaId.compareStatic(o1.getCommentId(), o2.getCommentId(), true);
        } else if (o1.getCreationDate() == null) {
            return -1;
        } else {
            return 1;
        }
    }
}
