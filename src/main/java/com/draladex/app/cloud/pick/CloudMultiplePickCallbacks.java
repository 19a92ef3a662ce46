package com.draladex.app.cloud.pick;

import com.draladex.util.media.Media;

import java.util.List;

/**
 * Events the cloud picking activity handles for selection changes, refused videos and a lost
 * cloud session.
 */
public interface CloudMultiplePickCallbacks {

    public void onSelectionChanged(List<Media> selectedMediaList);

    public void onSuggestPremium();

    public void onNeedCloudAuthentication();
}
