package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Promotional extra payload with a fixed class id of 43. Every property travels under a two-letter
 * key ("ti", "ta", "fh", "ct") and may be null.
 */
@EncodableClass(id = 43)
public class PromoPushExtraPayload {
    /**
     * Short title for promotional notification.
     */
    private String title;
    /**
     * Screen targeted by the notification.
     */
    private PromoPushScreenTarget screenTarget;

    /**
     * Key that will help identifying which highlight to show on a screen "PromoPushScreenTarget.PREMIUM_FEATURE"
     */
    private String promoPushFeatureHighlight;

    /**
     * String name that identifies the campaign targeted for tracking purposes.
     */
    private String campaignTrackingName;
    
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    @Encodable(value = "ti", isNullable = true)
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the target
     */
    public PromoPushScreenTarget getScreenTarget() {
        return screenTarget;
    }

    /**
     * @param target the target to set
     */
    @Encodable(value = "ta", isNullable = true)
    public void setScreenTarget(PromoPushScreenTarget target) {
        // The parameter is named target but fills screenTarget, encoded as "ta".
        this.screenTarget = target;
    }

    /**
     * @return the promoPushFeatureHighlight
     */
    public String getPromoPushFeatureHighlight() {
        // Per the field note, this only drives a screen when the target is PREMIUM_FEATURE.
        return promoPushFeatureHighlight;
    }

    /**
     * @param promoPushFeatureHighlight the promoPushFeatureHighlight to set
     */
    @Encodable(value = "fh", isNullable = true)
    public void setPromoPushFeatureHighlight(String promoPushFeatureHighlight) {
        this.promoPushFeatureHighlight = promoPushFeatureHighlight;
    }

    /**
     * @return the campaignTrackingName
     */
    public String getCampaignTrackingName() {
        return campaignTrackingName;
    }

    /**
     * @param campaignTrackingName the campaignTrackingName to set
     */
    @Encodable(value = "ct", isNullable = true)
    public void setCampaignTrackingName(String campaignTrackingName) {
        // Encoded as "ct".
        this.campaignTrackingName = campaignTrackingName;
    }
}
