/*
 * Events the media picker's host activity handles: selection changes, premium prompts, photo or
 * video capture, cloud picking, single picks and long presses.
 */
package com.draladex.app.media.android.pick;

import com.draladex.util.media.Media;

import java.util.List;

public interface MediaMultiplePickCallbacks {

    public void onSelectionChanged(List<Media> selectedMediaList);

    public void onSuggestPremium();

    public void onPhotoClicked();

    public void onVideoClicked();

    public void onCloudVerizonClicked();

    void onSingleMediaPicked(Media media);

    void onMediaLongClick(Media media, Boolean isMediaSelected);
}
