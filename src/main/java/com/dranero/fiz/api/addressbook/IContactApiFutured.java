package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;

/**
 * Mirrors IContactApi with each result wrapped in FutureResult. It has no annotations, so names
 * and limits come from IContactApi.
 */
public interface IContactApiFutured  {

	public FutureResult<IContact> create2(
			// not compulsary 
			String firstName,
			// not compulsary
			String lastName,
			// not compulsary
			String function,
			// not compulsary
			GenderEnum gender,
			// not compulsary
			Date birthDate,
			// not compulsary
			String note,
			// not compulsary
			FizFile[] pictures,
			// not compulsary
			IDevice[] devices,
			// not compulsary
			List<String> addresses,
			// not compulsary
			List<PlaceTypeEnum> addressTypes);
	
	public FutureResult<IContact> update2(
			// Compulsory contactId
			MetaId contactId,
			// not compulsary
			String firstName,
			// not compulsary
			String lastName,
			// not compulsary
			String function,
			// not compulsary
			GenderEnum gender,
			// not compulsary
			Date birthDate,
			// not compulsary
			String note,
			// not compulsary
			FizFile[] pictures,
			// not compulsary
			IDevice[] devices,
			// not compulsary
			List<String> addresses,
			// not compulsary
			List<PlaceTypeEnum> addressTypes);

	
	public FutureResult<IContact> get(MetaId contactId);
	
    public FutureResult<ContactSyncBean> listforSync(
            // not compulsary
            String syncToken,
            // not compulsary
            Date date
            );

	public FutureResult<List<? extends IContact>> list();
	
	/**
	 * Takes an array where IContactApi takes varargs, and returns a Boolean wrapper.
	 */
	public FutureResult<Boolean> delete(MetaId[] contactIds);
	
	public FutureResult<IComment> comment(MetaId contactId,String comment);
	/**
	 * Same contact-and-pictures arguments as the "updatebean" call.
	 */
	public FutureResult<IContact> update(IContact contact, FizFile[] pictures);
}
