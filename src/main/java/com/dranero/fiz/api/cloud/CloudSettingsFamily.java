/*
 * Pairs a family identifier with an auto-upload flag, forming one entry of the per-family list in
 * the cloud settings; both values are set through annotated setters.
 */
package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

@EncodableClass
public class CloudSettingsFamily implements Serializable {
    private static final long serialVersionUID = -1491697534078864345L;

    MetaId familyId;
    /**
     * Primitive, so an instance whose setter was never called reports false, unlike the nullable
     * family id.
     */
    boolean autoUpload;

    public MetaId getFamilyId() {
        return familyId;
    }

    @Encodable(isNullable = true)
    public void setFamilyId(MetaId familyId) {
        this.familyId = familyId;
    }

    public boolean getAutoUpload() {
        return autoUpload;
    }

    @Encodable
    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }
}
