/*
 * Extends the client-operation-id contract with feedback properties: a map from account id to that
 * account's set of moods, a star-shortcut flag and a best-moment flag, each set through a nullable
 * setter marked serverinput = false.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.Map;
import java.util.Set;

public interface IMoodable extends IHasClientSideOperationId {

    /**
     * multi mood
     */
    public Map<Long, Set<MoodEnum>> getMoodMap();

    @Encodable(isNullable = true, serverinput = false)
    public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap);

    /**
     * Returns a boxed Boolean, so implementations may report null as well as true or false.
     */
    public Boolean isMoodStarShortcut();

    @Encodable(isNullable = true, serverinput = false)
    public void setMoodStarShortcut(Boolean moodStarShortcut);

    public Boolean getBestMoment();

    @Encodable(isNullable = true, serverinput = false)
    public void setBestMoment(Boolean bestMoment);

}
