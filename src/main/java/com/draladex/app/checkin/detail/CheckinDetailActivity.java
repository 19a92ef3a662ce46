/*
 * Shows one check-in wall message: the poster header, the optional text, a map tile with a place
 * marker, and an optional photo. It relies on WallMessageDetailActivity for getObject,
 * getPosterProfile, getMetaId and the delete confirmation flow. onInitViews sets the layout, wires
 * the map tap and clears check-in notifications before calling the superclass. onDataLoaded binds
 * all views from the loaded object. onDelete removes the message and refreshes the media lists in
 * one request behind a progress dialog; editing is turned off.
 */
package com.draladex.app.checkin.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.detail.WallMessageDetailActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.CheckinDetailBinding;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;

/**
 * Activity for checkin detail.
 */
public class CheckinDetailActivity extends WallMessageDetailActivity {

    /**
     * Left empty; all binding happens in onDataLoaded.
     */
    @Override
    protected void populateDetails() {

    }

    private CheckinDetailBinding mBinding;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.checkin_detail);
        mBinding.imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The place id and temporary flag are added only when the object and its place are
                // loaded. Otherwise the map opens with no extras.
                Intent intent = new Intent(thiz, LocationMapActivity.class);
                if (getObject() != null && getObject().getPlace() != null) {
                    intent.putExtra(LocationMapActivity.EXTRA_PLACE_ID, getObject().getPlace().getPlaceId());
                    intent.putExtra(LocationMapActivity.EXTRA_SPECIAL_TEMP_PLACE, getObject().getPlace().getIsTemporary());
                }
                startActivity(intent);
            }
        });
        // Opening a check-in clears check-in notifications and resets their counter.
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.CHECKIN);
        // super runs last, after the layout is set and the map listener is attached.
        super.onInitViews(savedInstanceState);
    }

    @Override
    public void onDataLoaded() {
        // super runs first so the base class updates its own views before this binding.
        super.onDataLoaded();

        IPlace place = getObject().getPlace();
        IProfile posterProfile = getPosterProfile();

        mBinding.conHeader.vieAvatar.fill(posterProfile);
        mBinding.conHeader.vieAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onMemberClicked();
            }
        });
        String posterName = getPosterProfile().getFirstName();
        // Builds the header from the poster's first name and the place name through an HTML string
        // resource.
        mBinding.conHeader.txtText.setText(HtmlUtil.fromHtml(thiz, R.string.wall_checkin_text, posterName, place.getName()));
        long date = getObject().getCreationDate().getTime();
        // The creation date, in epoch milliseconds, is shown relative to now.
        mBinding.conHeader.txtDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, date));

        String text = getObject().getText();
        // Null or empty text hides the text view instead of showing a blank line.
        if (!TextUtils.isEmpty(text))
            mBinding.txtContentText.setText(text);
        else
            mBinding.txtContentText.setVisibility(View.GONE);

        // The map tile shows a placeholder while loading.
        String mapPictureUrlStr = PictureUtil.getMapPictureUrlStr(place);
        GlideApp.with(thiz)
                .load(new CustomImageSizeModel(mapPictureUrlStr))
                .centerCrop()
                .placeholder(R.drawable.common_placeholder_photo)
                .into(mBinding.imgMap);
        String markerPictureUrlStr = PictureUtil.getMarkerPictureUrlStr(place);
        // With no marker picture URL, the marker falls back to a medium icon chosen by place type.
        if (markerPictureUrlStr == null) {
            mBinding.imgMarker.setIconResource(PlaceUtil.getIconMedium(place.getPlaceType()));
        } else {
            GlideApp.with(thiz)
                    .load(new CustomImageSizeModel(markerPictureUrlStr))
                    .circleCrop()
                    .into(mBinding.imgMarker);
        }
        final String pictureUriStr = PictureUtil.getPictureUrlStr(getObject());
        // With no picture, the image is hidden and gets no click listener.
        if (pictureUriStr == null) {
            mBinding.imgPicture.setVisibility(View.GONE);
        } else {
            GlideApp.with(thiz)
                    .load(new CustomImageSizeModel(pictureUriStr))
                    .centerCrop()
                    .into(mBinding.imgPicture);

            mBinding.imgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(thiz, PhotoViewerActivity.class);
                    it.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, pictureUriStr);
                    it.putExtra(PhotoViewerActivity.EXTRA_TEXT, getObject().getText());
                    // The meta id and parent type are added only when the medias yield a picture
                    // meta id. Otherwise the viewer gets just the URI and text.
                    if (PictureUtil.getPictureMetaId(getObject().getMedias()) != null) {
                        it.putExtra(PhotoViewerActivity.EXTRA_IMAGE_METAID, PictureUtil.getPictureMetaId(getObject().getMedias()));
                        it.putExtra(PhotoViewerActivity.EXTRA_PARENT_TYPE, MetaIdTypeEnum.place);
                    }
                    startActivity(it);
                }
            });
        }
    }

    @Override
    protected CharSequence getDeleteConfirmDialogMessage() {
        return getText(R.string.checkin_detail_delete_confirm);
    }

    @Override
    protected void onDelete() {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // The delete and two network reloads of media lists share one request, so the dialog
        // reports them as a single operation and finishes on success.
        dataAccess.wallMessageDelete(request, getMetaId());
        dataAccess.getMediaFilterFrontImageList(request, CacheControl.NETWORK);
        dataAccess.getMediaList(request, CacheControl.NETWORK, null, false, null);
        RequestWithDialog.getBuilder().messageOngoing(R.string.checkin_detail_deleting).messageSuccess(R.string.checkin_detail_delete_success)
                        .messageFail(R.string.checkin_detail_delete_fail).finishOnSuccess(true).build().doIt(thiz, request);
    }

    @Override
    protected boolean getShowEditButton() {
        // Check-ins are not editable from this screen, so the edit button is hidden.
        return false;
    }
}
