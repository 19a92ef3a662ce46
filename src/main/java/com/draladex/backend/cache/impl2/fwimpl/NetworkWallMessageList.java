/*
 * Loads a family's wall messages, limited to a fixed set of reference types. prepare chooses
 * between two modes and queues the list call on futureResult. With number null or -1, it does a
 * full refresh of 25 messages that clears the cached list. With any other number, it fetches that
 * many messages after the last cached one, without clearing. retrieve is not used and always
 * throws. Only prepare issues the call.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.ICache;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class NetworkWallMessageList extends ANetworkList<IWallMessage> {
    private static final int DEFAULT_SIZE = 25;
    private ICache cache;

    /**
     * Only messages of these reference types are requested from the server.
     */
    private static final Set<RefObjectTypeEnum> OBJECT_TYPES = new HashSet<RefObjectTypeEnum>(Arrays.asList(new RefObjectTypeEnum[] { RefObjectTypeEnum.TASKLIST,
            RefObjectTypeEnum.TASK_ASSIGNED, RefObjectTypeEnum.TASK_COMMENTED, RefObjectTypeEnum.TASK_CREATED, RefObjectTypeEnum.TASK_UPDATED,
            RefObjectTypeEnum.TASK_MARKED_COMPLETED, RefObjectTypeEnum.PLACE_IN, RefObjectTypeEnum.STATUS, RefObjectTypeEnum.SINGLE_PICTURE,
            RefObjectTypeEnum.MULTIPLE_PICTURE, RefObjectTypeEnum.EVENT, RefObjectTypeEnum.EVENT_COMMENTED, RefObjectTypeEnum.EVENT_CREATED,
            RefObjectTypeEnum.EVENT_UPDATED, RefObjectTypeEnum.FAMILY_CREATED, RefObjectTypeEnum.MEMBER_JOIN, RefObjectTypeEnum.INVITATION_SENT,
            RefObjectTypeEnum.PREMIUM_ACQUIRED, RefObjectTypeEnum.PREMIUM_LOST, RefObjectTypeEnum.PREMIUM_SPRINT_TRIAL_ACQUIRED,
            RefObjectTypeEnum.ORANGE_PREMIUM_ACQUIRED }));

    /**
     * Requested page size; null and -1 select a full refresh, other values a load-more.
     */
    protected Long number;

    public NetworkWallMessageList(CacheKey key, Long number, ICache cache) {
        super(key);
        this.cache = cache;
        this.number = number;
    }

    @Override
    public FutureResult<? extends Collection<? extends IWallMessage>> retrieve(IApiClientRequest request) {
        throw new RuntimeException("not used anymore");
    }

    @Override
    public boolean prepare(NetworkCacheRunnableImpl runnable, CacheResult<List<IWallMessage>> cacheResult) {
        IApiClientRequest request = runnable.getRequest();

        // Every request is scoped to the family in the cache key.
        request.setScope(MetaId.parse(key.getFamilyId(), true));

        Integer pageSize = DEFAULT_SIZE;
        MetaId afterId = null;

        // default is the full refresh for 1st request
        if (this.number != null) {
            if (this.number == -1l) {
                this.clearListInCacheBeforeInserting = true;
                // pageSize stays to the default value
            } else {
                this.clearListInCacheBeforeInserting = false;
                // cacheResult must not be null in load-more mode, since getCurrent is called on
                // it.
                if (cacheResult.getCurrent() != null && !cacheResult.getCurrent().isEmpty()) {
                    List<IWallMessage> list = cacheResult.getCurrent();
                    // the last id of the current list is used as the starting point
                    afterId = list.get(list.size() - 1).getMetaId();
                    pageSize = number.intValue();
                } else {
                    // no "afterId" and simulate an empty list.
                    pageSize = number.intValue();
                }
            }
        } else {
            this.clearListInCacheBeforeInserting = true;
            // pageSize stays to the default value
        }

        // Only a negative number other than -1 can reach here. Example: number -5 gives pageSize
        // -5, so prepare returns false and no call is queued.
        if (pageSize < 0) {
            return false;
        }

        IWallMessageApiFutured api = request.getStub(IWallMessageApiFutured.class);
        this.futureResult = api.list(null, null, OBJECT_TYPES, null, null, null, afterId, pageSize, true, null, null);
        return true;
    }
}
