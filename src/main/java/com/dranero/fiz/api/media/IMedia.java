/*
 * Describes one stored media item: owner account, creation date, name, family, media id, picture
 * URL, color, default media id, per-key mood sets, the object it is attached to and a best-moment
 * flag. These sit on top of IMediaContent's type, size and resolution.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.wall.MoodEnum;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.Set;

@EncodableClass(id=-2130819813)
public interface IMedia extends IHasMetaId,IMediaContent,Serializable {
	/**
	 * The annotation gives this field the explicit encoded name accountId and allows null.
	 */
	@Encodable(isNullable = true,value="accountId")
	void setAccountId(Long accountId);
	Long getAccountId();
	Date getCreationDate();
	/**
	 * creationDate, mediaId and bestMoment are the only setters here not declared nullable.
	 */
	@Encodable
	void setCreationDate(Date date);
	
	String getName();
	@Encodable(isNullable=true)	
	void setName(String albumName);
	
	MetaId getFamilyId();
	@Encodable(isNullable=true)
	void setFamilyId(MetaId familyId);
	MetaId getMediaId();
	@Encodable
	void setMediaId(MetaId mediaId);

	@Encodable(isNullable=true)
	void setPictureUrl(URI pictureUrl);
	URI getPictureUrl();
	
	String getColor();
	@Encodable(isNullable=true)
	void setColor(String color);
	
	@Encodable(isNullable=true,value="defaultMediaId")
	void setDefaultMediaId(String defaultMediaId);
	String getDefaultMediaId();
	
	
	Map<Long, Set<MoodEnum>> getMoodMap();	
	@Encodable(isNullable=true)
	void setMoodMap(Map<Long,Set<MoodEnum>> moodMap);

	/**
	 * pointedBy holds the target's MetaId and pointedByWhat its MetaIdTypeEnum kind; both may be
	 * null.
	 */
	MetaId getPointedBy();	
	@Encodable(isNullable=true)
	void setPointedBy(MetaId pointedBy);
	
	MetaIdTypeEnum getPointedByWhat();	
	@Encodable(isNullable=true)
	void setPointedByWhat(MetaIdTypeEnum pointedByWhat);
	
	boolean getBestMoment();
	@Encodable
	void setBestMoment(boolean bestMoment);
		

}
