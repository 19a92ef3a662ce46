/*
 * Bundles a received invitation with what the recipient sees about it: the inviter's and family's
 * names, a blocking status, a picture and a cover image, each with a default flag and a media
 * list. It is filled either through the ten-argument constructor or through the no-argument
 * constructor and setters, most of which carry @Encodable marks. The invitation is held as an
 * IInvitation reference.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

@EncodableClass
public class InvitationReceivedBean implements IHasMedia, Serializable
{
	private static final long serialVersionUID = -7095111574063652043L;

	private IInvitation invitation;
	private String inviterName;
	private String familyName;
	private BlockingStatusEnum blockingStatus;
	private URI[] pictureURIs;
	private Boolean pictureDefault;
	private List<? extends IMedia> medias;
	private Boolean coverDefault;
	private List<? extends IMedia> coverMedias;
	private URI coverURI;

	public InvitationReceivedBean()
	{
	}

	/**
	 * Parameter order differs from field order: coverURI comes before coverDefault and
	 * coverMedias, so positional calls must follow this signature. All arguments are stored as
	 * given, with no null checks or copies.
	 */
	public InvitationReceivedBean(IInvitation invitation, String inviterName, String familyName, BlockingStatusEnum blockingStatus, URI[] pictureURIs, Boolean pictureDefault, List<? extends IMedia> medias, URI coverURI, Boolean coverDefault,
			List<? extends IMedia> coverMedias)
	{
		this.invitation = invitation;
		this.inviterName = inviterName;
		this.familyName = familyName;
		this.blockingStatus = blockingStatus;
		this.pictureURIs = pictureURIs;
		this.pictureDefault = pictureDefault;
		this.medias = medias;
		this.coverDefault = coverDefault;
		this.coverMedias = coverMedias;
		this.coverURI = coverURI;
	}

	public IInvitation getInvitation()
	{
		return invitation;
	}

	@Encodable
	public void setInvitation(IInvitation invitation)
	{
		this.invitation = invitation;
	}

	public String getInviterName()
	{
		return inviterName;
	}

	@Encodable
	public void setInviterName(String inviterName)
	{
		this.inviterName = inviterName;
	}

	public String getFamilyName()
	{
		return familyName;
	}

	@Encodable
	public void setFamilyName(String familyName)
	{
		this.familyName = familyName;
	}

	public BlockingStatusEnum getBlockingStatus()
	{
		return blockingStatus;
	}

	@Encodable
	public void setBlockingStatus(BlockingStatusEnum blockingStatus)
	{
		this.blockingStatus = blockingStatus;
	}

	/**
	 * Marked deprecated, yet still encodable and nullable; it overrides the IHasMedia setter.
	 */
	@Override
	@Encodable(isNullable = true)
	@Deprecated
	public void setPictureURIs(URI[] pictureURIs)
	{
		this.pictureURIs = pictureURIs;
	}

	@Override
	@Deprecated
	public URI[] getPictureURIs()
	{
		return pictureURIs;
	}

	public Boolean isPictureDefault()
	{
		return pictureDefault;
	}

	@Encodable(isNullable = true)
	public void setPictureDefault(Boolean isPictureDefault)
	{
		this.pictureDefault = isPictureDefault;
	}

	@Override
	public List<? extends IMedia> getMedias()
	{
		return medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> medias)
	{
		this.medias = medias;
	}

	public URI getCoverURI()
	{
		return coverURI;
	}

	@Encodable
	public void setCoverURI(URI coverURI)
	{
		this.coverURI = coverURI;
	}

	public Boolean isCoverDefault()
	{
		return coverDefault;
	}

	@Encodable(isNullable = true)
	public void setCoverDefault(Boolean coverDefault)
	{
		this.coverDefault = coverDefault;
	}

	public List<? extends IMedia> getCoverMedias()
	{
		return coverMedias;
	}

	@Encodable(isNullable = true)
	public void setCoverMedias(List<? extends IMedia> coverMedias)
	{
		this.coverMedias = coverMedias;
	}

	@Override
	public String toString()
	{
		// Prints only the invitation, the names and the blocking status; picture and cover data
		// are left out.
		return "InvitationReceivedBean [invitation=" + invitation + ", inviterName=" + inviterName + ", familyName=" + familyName + ", blockingStatus=" + blockingStatus + "]";
	}

}
