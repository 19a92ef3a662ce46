/*
 * Carries what is needed to create an invitation: the invitee's first name, an optional picture
 * file and the identifier info of the account to invite. Its fields are package-private, and
 * unlike the beans beside it, the class does not implement Serializable.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.media.FizFile;

@EncodableClass
public class InvitationRequest
{

	String firstname;
	FizFile picture;
	AccountIdentifierInfo identifier;

	public InvitationRequest()
	{

	}

	public AccountIdentifierInfo getIdentifier()
	{
		return identifier;
	}

	@Encodable
	public void setIdentifier(AccountIdentifierInfo identifier)
	{
		this.identifier = identifier;
	}

	public String getFirstname()
	{
		return firstname;
	}

	@Encodable
	public void setFirstname(String firstname)
	{
		this.firstname = firstname;
	}

	public FizFile getPicture()
	{
		return picture;
	}

	@Encodable(isNullable = true)
	public void setPicture(FizFile picture)
	{
		this.picture = picture;
	}
}
