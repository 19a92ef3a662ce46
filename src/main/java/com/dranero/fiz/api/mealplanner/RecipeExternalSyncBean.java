/*
 * Carries one batch of changes to RecipeExternalBean objects: deleted ids, created or updated
 * beans, a sync flag, a date and a token. It mirrors MealSyncBean field for field. Both lists
 * start empty and isSync starts true.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 8010)
public class RecipeExternalSyncBean implements Serializable, ISyncBean<RecipeExternalBean>
{

    private static final long serialVersionUID = -773522875702481361L;

    List<MetaId> deletedIds = new ArrayList<MetaId>();

    List<RecipeExternalBean> updatedCreated = new ArrayList<RecipeExternalBean>();

    boolean isSync = true;

    Date date;

    String syncToken;

    @Override
    public List<MetaId> getDeletedIds()
    {
        // Returns the live list, so callers adding to it change this bean. After
        // setDeletedIds(null), this returns null.
        return deletedIds;
    }

    @Override
    @Encodable
    public void setDeletedIds(List<MetaId> deletedIds)
    {
        this.deletedIds = deletedIds;
    }

    @Override
    public List<RecipeExternalBean> getUpdatedCreated()
    {
        // Works like deletedIds: the list is handed out live, and the setter may replace it with
        // anything, null included.
        return updatedCreated;
    }

    @Override
    @Encodable
    public void setUpdatedCreated(List<RecipeExternalBean> updatedCreated)
    {
        this.updatedCreated = updatedCreated;
    }

    @Override
    public boolean getIsSync()
    {
        return isSync;
    }

    @Override
    @Encodable
    public void setIsSync(boolean isSync)
    {
        this.isSync = isSync;
    }

    @Override
    public Date getDate()
    {
        return date;
    }

    @Override
    public void setDate(Date date)
    {
        this.date = date;
    }

    @Override
    public String getSyncToken()
    {
        return syncToken;
    }

    @Override
    @Encodable
    public void setSyncToken(String syncToken)
    {
        this.syncToken = syncToken;
    }
}
