/*
 * A detail screen for a wall message announcing that a member joined the family. The HAS_AVATAR
 * intent extra picks the layout, and opening the screen clears the member-join notification before
 * the base activity initialises. When loading ends, onDataLoaded fills in the poster's avatar if
 * it is not the default picture, tints the header with the poster's colour, and shows the join
 * text and a relative date. The remaining overrides read comments, moods and account id from the
 * loaded message, turn editing off and reload after each comment.
 */
package com.draladex.app.member;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.detail.WallMessageDetailActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * This wall message is a "new guy join the family".
 * <br>
 * These message can't be edited.
 */
public class NewMemberDetailsActivity extends WallMessageDetailActivity{

    /**
     * Namespaces the extra key with the class name so it can't collide with other intent extras.
     */
    private static final String PREFIX = NewMemberDetailsActivity.class.getName() + ".";
    /**
     * Intent extra key; when absent, the activity uses the layout without an avatar.
     */
    public static final String HAS_AVATAR = PREFIX + "HAS_AVATAR";


    @Override
    protected void onInitViews(Bundle savedInstanceState){

        // A missing extra reads as false, which selects the plain layout.
        if(getIntent().getBooleanExtra(HAS_AVATAR, false)){
            setContentView(R.layout.new_member_detail_avatar);
        }else{
            setContentView(R.layout.new_member_detail);
        }
        // Opening this screen discards the member-join notification.
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.MEMBER_JOIN);
        // Called after setContentView so the base initialisation works on whichever layout was
        // chosen.
        super.onInitViews(savedInstanceState);
    }

    @Override
    public void onDataLoaded(){
        super.onDataLoaded();
        IWallMessage wallMessage = getObject();
        IProfile profile = getPosterProfile();
        // A profile with the default picture leaves the avatar view untouched and unclickable.
        if( ! profile.isPictureDefault()){
            AvatarView vieAvatar = findViewById(R.id.vieAvatar);
            vieAvatar.fill(profile);
            // OnSingleClickListener handles taps, and each one opens the member through
            // onMemberClicked.
            vieAvatar.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onMemberClicked();
                }
            });
        }
        // The profile colour is curated into a hex string before parsing, since Color.parseColor
        // throws on text it can't read.
        String curatedColor = EventUtil.getInstance().curateHexColor(thiz, profile.getColor());
        int color = Color.parseColor(curatedColor);
        // The background must be a LayerDrawable containing a GradientDrawable layer with id
        // profileColor; only that layer is recoloured.
        LayerDrawable background = (LayerDrawable) findViewById(R.id.imgWallItemNewMemberBgk).getBackground();
        GradientDrawable shape = (GradientDrawable) background.findDrawableByLayerId(R.id.profileColor);
        shape.setColor(color);
        ((TextView) findViewById(R.id.txtMemberContent)).setText(getString(R.string.wall_lifeCycle_memberJoin,
                profile.getFirstName()));
        // Creation time is passed in epoch milliseconds and formatted relative to now.
        String dateStr = DateTimeUtil.formatRelativeDate(this, wallMessage.getCreationDate().getTime());
        ((TextView) findViewById(R.id.txtJoinDate)).setText(dateStr);
    }

    @Override
    protected CacheResult<IWallMessage> retrieveObject(DataAccess dataAccess, CacheRequest cacheRequest,
            CacheControl cacheControl){
        // Loads the wall message by this screen's meta id through the shared cache layer.
        return dataAccess.getWallMessage(cacheRequest, cacheControl, getMetaId());
    }

    /**
     * Left empty because onDataLoaded fills in every field this screen shows.
     */
    @Override
    protected void populateDetails(){
        // NOTHING
    }

    @Override
    public boolean resetMainBlockBackground(){
        return false;
    }

    @Override
    protected Long getObjectAccountId(){
        // Requires the message to be loaded, as do the two getters below; getObject() is
        // dereferenced directly.
        return getObject().getAccountId();
    }

    @Override
    protected SortedSet<? extends IComment> getComments(){
        return getObject().getComments();
    }

    @Override
    protected Map<Long, Set<MoodEnum>> getMoodMap(){
        return getObject().getMoodMap();
    }

    @Override
    protected boolean isEditable(){
        return false;
    }

    @Override
    protected boolean mustReloadAfterComment(){
        // True so a new comment reloads the message and the comment list is refreshed.
        return true;
    }
}
