/*
 * Pairs an invitation with the link sent to the invitee and the invitee's account name, filled
 * through the three-argument constructor or the setters.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.net.URI;

@EncodableClass
public class InvitationSendingBean implements Serializable
{
	private static final long serialVersionUID = -3138398524799752300L;

	URI invitationLink;
	IInvitation invitation;
	private String inviteeAccountName;

	public InvitationSendingBean()
	{

	}

	/**
	 * The arguments go invitation first, link second and name last, which is not the field order.
	 */
	public InvitationSendingBean(IInvitation invitation, URI invitationLink, String inviteeAccountName)
	{
		this.invitationLink = invitationLink;
		this.invitation = invitation;
		this.inviteeAccountName = inviteeAccountName;
	}

	public URI getInvitationLink()
	{
		return invitationLink;
	}

	@Encodable(isNullable = true)
	public void setInvitationLink(URI invitationLink)
	{
		this.invitationLink = invitationLink;
	}

	public IInvitation getInvitation()
	{
		return invitation;
	}

	@Encodable(isNullable = true)
	public void setInvitation(IInvitation invitation)
	{
		this.invitation = invitation;
	}

	public String getInviteeAccountName()
	{
		return inviteeAccountName;
	}

	public void setInviteeAccountName(String inviteeAccountName)
	{
		this.inviteeAccountName = inviteeAccountName;
	}

	@Override
	public String toString()
	{
		return "InvitationSendingBean [invitationLink=" + invitationLink + ", invitation=" + invitation + ", inviteeAccountName=" + inviteeAccountName + "]";
	}

}
