/*
 * Mirrors the meta API's operations, but each one returns a FutureResult instead of the plain
 * value, so the caller receives a result handle rather than the result itself. Parameters that are
 * varargs in the synchronous form become plain arrays here. The annotations that carry parameter
 * names, nullability and length limits appear only on the synchronous form, not here.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IMetaApiFutured {

    public FutureResult<IHasMetaId> get(MetaId metaid);

    /**
     * The fourth parameter corresponds to the date argument of the synchronous listforsync, under
     * a different name.
     */
    public FutureResult<ISyncBean<? extends IHasMetaId>> listforsync(MetaIdTypeEnum type, MetaId listId,
            String syncToken,
            Date ici_reference);

    public FutureResult<List<? extends IHasMetaId>> list(MetaIdTypeEnum type);

    public FutureResult<Boolean> delete(MetaId[] ids);

    public FutureResult<IHasMetaId> setMood(MetaId id, Set<MoodEnum> add,
            Set<MoodEnum> remove,
            final String clientOperationId);

    public FutureResult<IHasMetaId> addpictures(MetaId id, FizFile[] pictures);

    public FutureResult<IHasMetaId> updatepictures(MetaId id, FizFile[] pictures);

    public FutureResult<IComment> comment(MetaId id, String text, MoodEnum mood,
            final String clientOpId);

    public FutureResult<IHasMetaId> updatetext(MetaId id, String text,
            final String clientOpId);

}
