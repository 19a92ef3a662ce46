/*
 * Remote contact API published under the name "ctc", with each method exposed under its @ApiMethod
 * name. That name differs from the Java name for listforSync ("sync") and update ("updatebean").
 * Parameters are bound by their @Encodable names and checked against their limits. A contact is
 * created with create2 and changed either field by field through the deprecated update2 or by
 * sending a whole IContact to update. listforSync returns changes as a ContactSyncBean.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.util.Date;
import java.util.List;

@ApiInterface(name = "ctc")
public interface IContactApi {

	/**
	 * Every parameter is nullable. Names and function are capped at 45 UTF-8 bytes and the note at
	 * 5000. The address parameters are bound under the exact names "adresses" and "adresseTypes",
	 * and clients must send those names.
	 */
	@ApiMethod(name = "create2")
	public IContact create2(
			@Encodable(value = "firstName", isNullable = true, maxUTF8length = 45) String firstName,
			@Encodable(value = "lastName", isNullable = true, maxUTF8length = 45) String lastName,
			@Encodable(value = "function", isNullable = true, maxUTF8length = 45) String function,
			@Encodable(value = "gender", isNullable = true) GenderEnum gender,
			@Encodable(value = "birthDate", isNullable = true) Date birthDate,
			@Encodable(value = "note", isNullable = true, maxUTF8length = 5000) String note,
			@Encodable(value = "pictures", isNullable = true) FizFile[] pictures,
			@Encodable(value = "devices", isNullable = true) IDevice[] devices,
			@Encodable(value = "adresses", isNullable = true) List<String> addresses,
			@Encodable(value = "adresseTypes", isNullable = true) List<PlaceTypeEnum> addressTypes) throws FizContactAlreadyExistsException, FizMediaQuotaExceededException;
	
	/**
	 * Takes the same parameters and limits as create2, plus a leading contactId, which is the only
	 * parameter not marked nullable.
	 */
	@Deprecated
	@ApiMethod(name = "update2")
	public IContact update2(
			// Compulsory contactId
			@Encodable("contactId") MetaId contactId,
			@Encodable(value = "firstName", isNullable = true, maxUTF8length = 45) String firstName,
			@Encodable(value = "lastName", isNullable = true, maxUTF8length = 45) String lastName,
			@Encodable(value = "function", isNullable = true, maxUTF8length = 45) String function,
			@Encodable(value = "gender", isNullable = true) GenderEnum gender,
			@Encodable(value = "birthDate", isNullable = true) Date birthDate,
			@Encodable(value = "note", isNullable = true, maxUTF8length = 5000) String note,
			@Encodable(value = "pictures", isNullable = true) FizFile[] pictures,
			@Encodable(value = "devices", isNullable = true) IDevice[] devices,
			@Encodable(value = "adresses", isNullable = true) List<String> addresses,
			@Encodable(value = "adresseTypes", isNullable = true) List<PlaceTypeEnum> addressTypes) throws FizContactAlreadyExistsException, FizMediaQuotaExceededException;

	
	@ApiMethod(name="get")
	public IContact get(@Encodable("contactId") MetaId contactId);
	
	
	/**
	 * Both syncToken and date may be null.
	 */
	@ApiMethod(name="sync")
	public ContactSyncBean listforSync(
			@Encodable(value = "syncToken", isNullable = true) String syncToken,
			@Encodable(value = "date", isNullable = true) Date date
			);

	@ApiMethod(name="list")
	public List<? extends IContact> list();
	
	/**
	 * Varargs ids are bound under the single name "contactIds". A boolean is returned rather than
	 * the deleted ids.
	 */
	@ApiMethod(name="delete")
	public boolean delete(@Encodable("contactIds") MetaId ... contactIds);
	
	@ApiMethod(name="comment")
	public IComment comment(@Encodable("contactId") MetaId contactId,@Encodable("text") String comment);
	
	/**
	 * Sends the whole contact inlined, with pictures as a separate nullable FizFile array. Unlike
	 * create2 and update2, it does not declare FizContactAlreadyExistsException.
	 */
	@ApiMethod(name = "updatebean")
	public IContact update(@Encodable(value = "contact", isInlined=true) IContact contact,
			@Encodable(value = "pictures", isNullable = true) FizFile[] pictures) throws FizMediaQuotaExceededException;
}
