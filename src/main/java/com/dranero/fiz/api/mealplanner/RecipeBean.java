/*
 * Extends the editable recipe fields with what a stored recipe carries: owning account, favorite
 * flag, rights, creation date, media, moods, family and external id. All state sits in plain
 * fields behind get and set pairs with no logic between them. The only defaults are bestMoment,
 * which starts as false, and the primitive flags, which also start false.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IHasFamilyId;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

@EncodableClass(id = 8004)
public class RecipeBean extends RecipeInputBean implements IHasMedia, IMoodable, Serializable, IHasFamilyId
{
    private static final long serialVersionUID = -8106047655130898417L;

    /**
     * A boxed Long, so an unset account reads back as null rather than zero.
     */
    private Long accountId;

    /**
     * Primitive, so it reads false until setIsFavorite(true) is called.
     */
    private boolean isFavorite;

    private FizRightBean rights;

    private Date creationDate;

    private boolean isRecipe;

    private List<? extends IMedia> medias;

    /**
     * Each Long key maps to a set of MoodEnum values. The setter stores the given map itself, so
     * later changes made to that map show here.
     */
    private Map<Long, Set<MoodEnum>> moodMap;
    /**
     * A Boolean that starts as false rather than null. moodStarShortcut below starts null, so the
     * two behave differently when never set.
     */
    private Boolean bestMoment = false;
    private Boolean moodStarShortcut;

    private MetaId familyId;

    private MetaId externalId;

    private List<CategoryBean> categoryBean;

    @Override
    public URI[] getPictureURIs()
    {
        return null;
    }

    @Override
    public void setPictureURIs(URI[] uriList)
    {

    }

    @Override
    public List<? extends IMedia> getMedias()
    {
        return medias;
    }

    @Override
    public void setMedias(List<? extends IMedia> medias)
    {
        this.medias = medias;
    }

    @Override
    public Map<Long, Set<MoodEnum>> getMoodMap()
    {
        return moodMap;
    }

    @Override
    @Encodable
    public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap)
    {
        this.moodMap = moodMap;
    }

    @Override
    public Boolean getBestMoment()
    {
        return bestMoment;
    }

    @Override
    @Encodable
    public void setBestMoment(Boolean bestMoment)
    {
        this.bestMoment = bestMoment;
    }

    @Override
    public Boolean isMoodStarShortcut()
    {
        return moodStarShortcut;
    }

    /**
     * Stores null as given, so callers unboxing isMoodStarShortcut must check for null first.
     */
    @Override
    @Encodable
    @Generator("com.dranero.fiz.apiimpl.wall.WallMessageMoodStarShortcutGenerator")
    public void setMoodStarShortcut(Boolean moodStarShortcut)
    {
        this.moodStarShortcut = moodStarShortcut;
    }

    @Override
    public MetaId getFamilyId()
    {
        return familyId;
    }

    @Override
    public void setFamilyId(MetaId familyId)
    {
        this.familyId = familyId;
    }

    public boolean getIsFavorite()
    {
        return isFavorite;
    }

    @Encodable
    public void setIsFavorite(boolean isFavorite)
    {
        this.isFavorite = isFavorite;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    @Encodable
    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }

    public Long getAccountId()
    {
        return accountId;
    }

    @Encodable
    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public FizRightBean getRights()
    {
        return rights;
    }

    /**
     * Marked nullable, so a recipe may hold no rights object, and getRights then returns null.
     */
    @Encodable(isNullable = true, serverinput = false)
    @Generator("com.dranero.fiz.apiimpl.common.FizRightGenerator")
    public void setRights(FizRightBean rights)
    {
        this.rights = rights;
    }

    public MetaId getExternalId()
    {
        return externalId;
    }

    @Encodable(isNullable = true, serverinput = false)
    public void setExternalId(MetaId externalId)
    {
        this.externalId = externalId;
    }
}
