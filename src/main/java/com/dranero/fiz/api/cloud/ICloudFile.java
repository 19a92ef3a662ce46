/*
 * Describes a file stored in the cloud, the type the cloud API returns from upload and list:
 * identifier, album, name, MIME type, preview and content URIs, timeline date and data size, each
 * as an annotated setter and a getter.
 */
package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

@EncodableClass
public interface ICloudFile extends Serializable {

    @Encodable(isNullable = true)
    void setId(String id);

    String getId();

    @Encodable(isNullable = true)
    void setAlbumUid(String albumUid);

    String getAlbumUid();

    /**
     * Name and URI are the only setters without isNullable; every other property may be null.
     */
    @Encodable
    void setName(String name);

    String getName();

    @Encodable(isNullable = true)
    void setMimeType(String mimeType);

    String getMimeType();

    @Encodable(isNullable = true)
    void setPictureUri(URI pictureUri);

    URI getPictureUri();

    @Encodable
    void setUri(URI uri);

    URI getUri();

    @Encodable(isNullable = true)
    void setTimelineDate(Date timelineDate);

    Date getTimelineDate();

    @Encodable(isNullable = true)
    void setDataSize(Long dataSize);

    Long getDataSize();
}
