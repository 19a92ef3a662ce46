/*
 * Carries one task sync result: ids of deleted tasks, tasks created or updated, a date, a sync
 * token and a sync flag, exposed through ISyncBean with an encodable setter for each property.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 379942320)
public class TaskSyncBean implements ISyncBean<TaskBean>
{
    /**
     * Package-private fields, so code in this package can bypass the setters; both lists start
     * empty and the getters return them live, not copied.
     */
    List<MetaId> deletedIds = new ArrayList<MetaId>();
    List<TaskBean> updatedCreated = new ArrayList<TaskBean>();
    /**
     * Starts true, so a new bean reports isSync unless setIsSync(false) is called.
     */
    boolean isSync = true;
    Date date;
    String syncToken;

    @Override
    public List<MetaId> getDeletedIds()
    {
        return deletedIds;
    }

    @Override
    @Encodable
    public void setDeletedIds(List<MetaId> deletedIds)
    {
        this.deletedIds = deletedIds;
    }


    @Override
    public List<TaskBean> getUpdatedCreated()
    {
        return updatedCreated;
    }

    @Override
    @Encodable
    public void setUpdatedCreated(List<TaskBean> updatedCreated)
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
    @Encodable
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
