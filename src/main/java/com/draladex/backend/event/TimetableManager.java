/*
 * Singleton facade that fetches timetables and their events through the data access object from
 * DataAccessFactory. getTimetableList replaces a null family scope with the current scope from
 * MultiFamilyManager before the lookup. getEventsOfTimetable passes the scope through unchanged,
 * null included, together with the timetable's MetaId.
 */
package com.draladex.backend.event;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.TimetableBean;

import java.util.List;

import javax.annotation.Nullable;

public class TimetableManager {

    /**
     * Created eagerly when the class loads, so get() never returns null and needs no locking.
     */
    private static TimetableManager instance = new TimetableManager();

    public static TimetableManager get() {
        return instance;
    }

    private TimetableManager() {
    }

    public CacheResult<List<TimetableBean>> getTimetableList(CacheRequest pCacheRequest, CacheControl pCacheControl, @Nullable String pFamilyScope) {
        return DataAccessFactory.getDataAccess().getTimetableList(pCacheRequest, pCacheControl, pFamilyScope == null ? MultiFamilyManager.get().getFamilyScope() : pFamilyScope);
    }

    public CacheResultList<IEvent, List<IEvent>> getEventsOfTimetable(CacheRequest pCacheRequest, CacheControl pCacheControl, @Nullable String pFamilyScope, MetaId pMetaId) {
        return DataAccessFactory.getDataAccess().getEventList(pCacheRequest, pCacheControl, pFamilyScope, pMetaId);
    }
}
