/*
 * Carries one batch of meal changes: ids of deleted meals and the meals created or updated, plus a
 * sync flag, a date and a sync token. Both lists start empty and the flag starts true, so a fresh
 * bean holds no changes.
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

@EncodableClass(id = 8007)
public class MealSyncBean implements Serializable, ISyncBean<MealBean>
{

    private static final long serialVersionUID = 2398334193719977288L;

    List<MetaId> deletedIds = new ArrayList<MetaId>();

    List<MealBean> updatedCreated = new ArrayList<MealBean>();

    boolean isSync = true;

    Date date;

    String syncToken;

    @Override
    public List<MetaId> getDeletedIds()
    {
        // The live list is returned, so adding to it changes this bean. If setDeletedIds is called
        // with null, this then returns null.
        return deletedIds;
    }

    @Override
    @Encodable
    public void setDeletedIds(List<MetaId> deletedIds)
    {
        this.deletedIds = deletedIds;
    }

    @Override
    public List<MealBean> getUpdatedCreated()
    {
        return updatedCreated;
    }

    @Override
    @Encodable
    public void setUpdatedCreated(List<MealBean> updatedCreated)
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
