/*
 * Holds a user's cloud auto-upload preferences as an encodable bean: one global Boolean switch
 * plus a list of per-family entries, each exposed through a getter and an annotated setter.
 */
package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.List;

@EncodableClass
public class CloudSettings implements Serializable {
    private static final long serialVersionUID = 5392172600653587879L;

    Boolean autoUploadGlobal;
    List<CloudSettingsFamily> autoUploadFamilies;

    public Boolean getAutoUpload() {
        return autoUploadGlobal;
    }

    /**
     * The accessor pair is named AutoUpload while the backing field is autoUploadGlobal; this
     * setter allows null, whereas the family-list setter carries no isNullable flag.
     */
    @Encodable(isNullable = true)
    public void setAutoUpload(Boolean autoUpload) {
        autoUploadGlobal = autoUpload;
    }

    public List<CloudSettingsFamily> getAutoUploadFamilies() {
        return autoUploadFamilies;
    }

    @Encodable
    public void setAutoUploadFamilies(List<CloudSettingsFamily> autoUploadFamilies) {
        this.autoUploadFamilies = autoUploadFamilies;
    }
}
