/*
 * API for wall messages, grouped under the name wall, where each method's @ApiMethod name often
 * differs from its Java name, as list is get and publishTagLine is publish. Parameters are named
 * and constrained through @Encodable: isNullable marks optional ones and maxUTF8length caps text
 * size in UTF-8 bytes. IWallMessageApiFutured mirrors every method here in the same parameter
 * order but returns FutureResult values.
 */
package com.dranero.fiz.api.wall;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.AcceptMimeType;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ApiInterface(name="wall")
public interface IWallMessageApi {
	@ApiMethod(name = "etags")
	public Map<RefObjectTypeEnum, String> getEtags();
	/**
	 * Varargs, so one call can name several messages; each id is encoded under wallMessageId.
	 */
	@ApiMethod(name = "delete")
	public boolean delete(@Encodable("wallMessageId") MetaId... wallMessageIds);
	/**
	 * Deprecated; publishMultiplePics takes the same description and media, with the same
	 * 5000-byte cap and MIME prefixes, plus upload, album and family parameters.
	 */
	@ApiMethod(name = "publishphoto")
	@Deprecated
	public IWallMessage publishPhoto(@Encodable(value = "description", isNullable = true, maxUTF8length = 5000) String description, 
			                         @AcceptMimeType({"image/", "video/"}) @Encodable(value = "picture", isNullable = true) FizFile media,
			                         @Encodable(value = "wallMessageId", isNullable = true) MetaId wallMessageId) throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiPremiumRequiredException;
	/**
	 * The media must match an image/ or video/ MIME prefix, clientPicId is capped at 128 UTF-8
	 * bytes and description at 5000, and all ten parameters are nullable.
	 */
	@ApiMethod(name = "publishmultiplepics")
	public IWallMessage publishMultiplePics(@Encodable(value = "description", isNullable = true, maxUTF8length = 5000) String description, 
                                            @AcceptMimeType({"image/", "video/"}) @Encodable(value = "picture", isNullable = true) FizFile media,
                                            @Encodable(value = "nbOfPicturesUpload", isNullable = true) Integer nbOfPicturesUpload,
                                            @Encodable(value = "wallMessageClientId", isNullable = true) String wallMessageClientId,
                                            @Encodable(value = "clientPicId", isNullable = true, maxUTF8length = 128) String clientPicId,
                                            @Encodable(value = "finishupload", isNullable = true) Boolean finishUpload,
                                            @Encodable(value = "albumId", isNullable = true)  MetaId albumId,
                                            @Encodable(value = "createalbum", isNullable = true)  Boolean createAlbum,
                                            @Encodable(value = "familyIds", isNullable = true) MetaId[] familyIds,
                                            @Encodable(value = "comment", isNullable = true) String comment) throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiPremiumRequiredException;
	@ApiMethod(name = "lastbyaccount")
	public Map<Long, IWallMessage> lastByAccount(@Encodable(value = "filter", isNullable = true)  Set<RefObjectTypeEnum> filter);
	/**
	 * Exposed as get; all eleven parameters are nullable, and the account filter is a list of Long
	 * ids.
	 */
	@ApiMethod(name = "get")
	public List<IWallMessage> list(@Encodable(value = "date", isNullable = true) Date date,
			                       @Encodable(value = "accountId", isNullable = true)  List<Long> accountId,
			                       @Encodable(value = "type", isNullable = true)  Set<RefObjectTypeEnum> types,
			                       @Encodable(value = "hasJoin", isNullable = true)  Boolean hasJoin,
			                       @Encodable(value = "mood", isNullable = true)  MoodEnum mood,
			                       @Encodable(value = "bestMoment", isNullable = true)  Boolean bestMoment,
			                       @Encodable(value = "afterId", isNullable = true)  MetaId afterId,
			                       @Encodable(value = "nb", isNullable = true)  Integer nb,
			                       @Encodable(value = "nested", isNullable = true)  Boolean nested,
			                       @Encodable(value = "masterNested", isNullable = true)  Boolean masterNested,
			                       @Encodable(value = "sortBy", isNullable = true)  String sortBy) throws AFizApiUnattendedException;
	/**
	 * Exposed as publish; the tag line has no isNullable flag and is capped at 5000 UTF-8 bytes.
	 */
	@ApiMethod(name = "publish")
	public IWallMessage publishTagLine(@Encodable(value = "tagline", maxUTF8length = 5000) String tagLine) throws AFizApiUnattendedException, FizMediaQuotaExceededException;
	/**
	 * None of the three parameters is nullable; the reference is passed as a type plus an id,
	 * matching the refType and refId values of IWallMessage.
	 */
	@ApiMethod(name = "publishref")
	public IWallMessage publishRef(@Encodable(value = "tagline", maxUTF8length = 5000) String tagLine, 
                                   @Encodable("refObjectType") RefObjectTypeEnum refType,
                                   @Encodable("refObjectId") MetaId refId) throws AFizApiUnattendedException;
	/**
	 * Takes the id as wall_message_id, unlike the wallMessageId name used by delete and
	 * publishPhoto; add and remove are MoodEnum sets, and clientOpId is capped at 100 UTF-8 bytes.
	 */
	@ApiMethod(name = "mood")
	public IWallMessage setMood(@Encodable("wall_message_id") MetaId wallMessageId,
			                    @Encodable(value = "add", isNullable = true)  Set<MoodEnum> add,
			                    @Encodable(value = "remove", isNullable = true)  Set<MoodEnum> remove,
			                    @Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100)  String clientOpId);
	/**
	 * Uses the same wall_message_id name and 100-byte clientOpId cap as setMood; the comment text
	 * is required and capped at 5000 bytes.
	 */
	@ApiMethod(name = "comment")
	public IComment comment(@Encodable("wall_message_id") MetaId wallMessageId, 
			                @Encodable(value = "comment", maxUTF8length = 5000) String comment,
			                @Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String clientOpId) throws AFizApiUnattendedException;
	@ApiMethod(name = "byids")
	public List<IWallMessage> listbyids(@Encodable(value = "id", isNullable = true) List<MetaId> id,
            @Encodable(value = "masterNested", isNullable = true) Boolean masterNested);
	/**
	 * Takes no account filter and returns one AccountActivityBean per Long key.
	 */
	@ApiMethod(name = "activityById")
	public Map<Long, AccountActivityBean> activityById(@Encodable(value = "masterNested", isNullable = true) Boolean masterNested);
	/**
	 * The account id is required, while masterNested stays optional as in list and listbyids.
	 */
	@ApiMethod(name = "activityget")
	public AccountActivityBean activityGet(@Encodable("accountId") Long accountId,
            @Encodable(value = "masterNested", isNullable = true) Boolean masterNested);
}
