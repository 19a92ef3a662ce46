/*
 * Describes a cloud album as an encodable contract of uid, name, picture URI and item count, with
 * each getter paired to an annotated setter.
 */
package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.net.URI;

@EncodableClass
public interface ICloudAlbum extends Serializable {

    String getUid();

    String getName();

    URI getPictureUri();

    int getCount();

    @Encodable
    void setUid(String uid);

    @Encodable
    void setName(String name);

    /**
     * Only the picture URI setter allows null; uid, name and count carry no isNullable flag.
     */
    @Encodable(isNullable = true)
    void setPictureUri(URI pictureUri);

    @Encodable
    void setCount(int count);

}
