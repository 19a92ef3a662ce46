/*
 * Encodable contract for a contact. It adds contact-only fields to IPerson: function, note,
 * account, family, an editable flag and comments. The setter annotations carry the codec rules:
 * first name, last name and function are capped at 45 UTF-8 bytes. Pictures, family id, the
 * editable flag, comments and the picture-default flag are marked serverinput=false. Every setter
 * except setContactId is marked isNullable=true.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.Set;
import java.util.SortedSet;

@EncodableClass(id = 992315287)
public interface IContact  extends IPerson,IHasMetaId,Serializable {
	@Override
	public String getFirstName();
	@Override
	public String getLastName();
	public String getFunction();
	public String getNote();
	public Long getAccountId();
	/**
	 * The contact and family ids are MetaIds, while the account id is a plain Long.
	 */
	public MetaId getContactId();
	public MetaId getFamilyId();
	@Override
	public Date getBirthDate();
	@Override
	public GenderEnum getGender();
	public Boolean getEditable();
	/**
	 * Comments come back as a sorted set with a wildcard element type; setComments accepts the
	 * same wildcard type.
	 */
	public SortedSet<? extends IComment> getComments();
	@Override
	public Boolean isPictureDefault();
	@Override
	public URI[] getPictureURIs();
	@Override
	public Set<? extends IDevice> getDevices();  
	@Override
	public Set<? extends IAddress> getAddresses();  

	@Override
	@Encodable(isNullable = true,maxUTF8length = 45)
	public void setFirstName(String firstName);
	@Override
	@Encodable(isNullable = true,maxUTF8length = 45)
	public void setLastName(String lastName);
	@Encodable(isNullable = true,maxUTF8length = 45)
	public void setFunction(String function);
	@Override
	@Encodable(isNullable = true)
	public void setGender(GenderEnum gender);
	@Override
	@Encodable(isNullable = true)
	public void setDevices(Set<IDevice> phoneNumbers);
	@Override
	@Encodable(isNullable = true)
	public void setAddresses(Set<IAddress> addresses);
	/**
	 * Marked serverinput=false. On the API calls, pictures are sent separately as FizFile arrays.
	 */
	@Override
	@Encodable(isNullable = true ,  serverinput = false)
	public void setPictureURIs(URI[] contactPictures);
	/**
	 * No length limit is set here, whereas create2 and update2 cap the note at 5000 UTF-8 bytes.
	 */
	@Encodable(isNullable = true)
	public void setNote(String note);
	
	@Encodable(isNullable=true)
	public void setAccountId(Long accountId);
	
	/**
	 * This is the only IContact setter without isNullable=true.
	 */
	@Encodable
	public void setContactId(MetaId contactId);
	
	@Encodable(isNullable = true, serverinput = false)
	public void setFamilyId(MetaId familyId);
	
	@Encodable(isNullable = true, serverinput = false)
	public void setEditable(Boolean isEditable);
	
    @Encodable(isNullable=true,serverinput=false)	
	public void setComments(SortedSet<? extends IComment> comments);
   
	@Override
	@Encodable(isNullable = true ,  serverinput = false)
	public void setPictureDefault(Boolean accountDefaultPicture);

	@Override
	@Encodable(isNullable = true)
	public void setBirthDate(Date birthDate);
}
