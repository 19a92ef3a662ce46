/*
 * Declares the person record of the address book: getters read addresses, devices, names, gender,
 * birth date and picture data, and each setter is marked @Encodable. Every setter is declared
 * nullable. The two name setters also cap the value at 45 UTF-8 bytes and name a generator class
 * in the implementation package. Picture URIs come from IHasMedia and are redeclared here so the
 * setter can carry the nullable marker.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.media.IHasMedia;

import java.net.URI;
import java.util.Date;
import java.util.Set;

@EncodableClass
public interface IPerson extends IHasMetaId, IHasMedia {
	/**
	 * The getters return wildcard sets, while setAddresses and setDevices take Set<IAddress> and
	 * Set<IDevice>, so a set read here must be copied into a set of the exact type before it is
	 * passed back.
	 */
	public Set<? extends IAddress> getAddresses();
	
	public Date getBirthDate();

	public Set<? extends IDevice> getDevices();
	
	public String getFirstName();
	
	public GenderEnum getGender();

	public String getLastName();

	@Override
	public URI[] getPictureURIs();

	public Boolean isPictureDefault();

	@Encodable(isNullable=true)
	public void setAddresses(Set<IAddress> iAddresses);
	
	@Encodable(isNullable=true)
	public void setBirthDate(Date birthday);

	@Encodable(isNullable=true)
	public void setDevices(Set<IDevice> iDevices);
	
	@Encodable(isNullable=true, maxUTF8length=45) 
	@Generator("com.dranero.fiz.apiimpl.account.PrettyFirstNameGenerator")
	public void setFirstName(String firstName);
	
	@Encodable(isNullable=true)
	public void setGender(GenderEnum gender);

	@Encodable(isNullable=true, maxUTF8length=45) 
	@Generator("com.dranero.fiz.apiimpl.account.PrettyLastNameGenerator")
	public void setLastName(String lastName);

	@Override
	@Encodable(isNullable=true)
	public void setPictureURIs(URI[] pictureUrls);

	@Encodable(isNullable=true)
	public void setPictureDefault(Boolean pictureDefault);

}
