package com.draladex.app.event.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.detail.CommentableDetailActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.event.EventManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Birthday of a member or a contact, as shown in the calendar: its date and whose birthday it is,
 * with comments and "love it". A birthday is generated, so it can't be edited or deleted.
 * <br>
 * The intent carries the id of the birthday event (IntentUtil), optionally the occurrence
 * (EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID), and HAS_AVATAR for the layout with the
 * member's avatar.
 */
public class BirthdayDetailActivity extends CommentableDetailActivity<IEvent> {

    private static final String PREFIX = BirthdayDetailActivity.class.getName() + ".";
    public static final String HAS_AVATAR = PREFIX + "HAS_AVATAR";

    private boolean mHasAvatar;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mHasAvatar = getIntent().getBooleanExtra(HAS_AVATAR, false);
        // The extra picks one of the two layouts before the parent setup looks its views up.
        setContentView(mHasAvatar ? R.layout.birthday_detail_avatar : R.layout.birthday_detail);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.EVENT);
        super.onInitViews(savedInstanceState);
    }

    @Override
    protected CacheResult<IEvent> retrieveObject(DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl) {
        return dataAccess.getEvent(cacheRequest, cacheControl, getMetaId(), getFamilyId());
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        IEvent event = getObject();
        if (event == null) return;
        // The date shown is the one of the occurrence the user opened, when there is one.
        MetaId occurrenceMetaId = (MetaId) getIntent().getSerializableExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID);
        if (occurrenceMetaId != null) {
            event = EventManager.get().getOccurrenceEvent(event, occurrenceMetaId);
        }

        ((TextView) findViewById(R.id.txtBtdDate)).setText(DateTimeUtil.formatDateForEvent(this, event));
        ((TextView) findViewById(R.id.txtBtdContent)).setText(getString(R.string.event_list_birthday, event.getRefPersonName()));

        AvatarView vieAvatar = findViewById(R.id.vieAvatar);
        if (vieAvatar != null) {
            IProfile profile = getRefPersonProfile(event);
            if (profile != null) {
                vieAvatar.fill(profile);
            } else {
                vieAvatar.fill(event.getRefPersonName(), null);
            }
        }
    }

    /**
     * The member whose birthday it is, or null for a contact's birthday.
     */
    private IProfile getRefPersonProfile(IEvent event) {
        if (getFamily() == null || event.getRefPersonId() == null) return null;
        try {
            return getFamily().getProfile(Long.valueOf(event.getRefPersonId()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Date and text are filled in onDataLoaded.
     */
    @Override
    protected void populateDetails() {
        View txtDetails = findViewById(R.id.txtDetails);
        if (txtDetails != null) txtDetails.setVisibility(View.GONE);
    }

    @Override
    protected SortedSet<? extends IComment> getComments() {
        return getObject().getComments() == null ? new TreeSet<>() : getObject().getComments();
    }

    @Override
    protected Map<Long, Set<MoodEnum>> getMoodMap() {
        return getObject().getMoodMap();
    }

    @Override
    protected Long getObjectAccountId() {
        return getObject().getAccountId();
    }

    @Override
    protected boolean isEditable() {
        // Birthdays come from the members' and contacts' birth dates.
        return false;
    }

    @Override
    public boolean resetMainBlockBackground() {
        return false;
    }

    @Override
    protected boolean mustReloadAfterComment() {
        return true;
    }
}
