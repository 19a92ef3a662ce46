// Stand-in of the app's backend server: the address book calls (IContactApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * The methods of IContactApi that the app calls: the circle's address book (contact/...), its
 * phone numbers and e-mails and its addresses; the meta calls list, read and delete it.
 */
public class ContactApi {

	private final Beans beans;
	private final Store store;

	ContactApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	public IContact create2(String firstName, String lastName, String function, GenderEnum gender, Date birthDate, String note, FizFile[] pictures,
			IDevice[] devices, List<String> addresses, List<PlaceTypeEnum> addressTypes)
			throws FizContactAlreadyExistsException, FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		for (IContact c : store.objects(f.id, MetaIdTypeEnum.contact, IContact.class)) {
			if (Objects.equals(name(c.getFirstName()), name(firstName)) && Objects.equals(name(c.getLastName()), name(lastName))) {
				throw new FizContactAlreadyExistsException("the circle already has " + firstName + " " + lastName);
			}
		}
		Dynamic.Contact c = new Dynamic.Contact();
		c.setContactId(store.newMetaId(MetaIdTypeEnum.contact, f.id));
		c.setMetaId(c.getContactId());
		c.setAccountId(context.account().id);
		c.setFamilyId(f.metaId());
		c.setEditable(true);
		c.setComments(new TreeSet<IComment>());
		c.setMedias(new ArrayList<>());
		c.setFirstName(firstName);
		c.setLastName(lastName);
		c.setFunction(function);
		c.setGender(gender);
		c.setBirthDate(birthDate);
		c.setNote(note);
		c.setDevices(devices(c, devices == null ? null : java.util.Arrays.asList(devices)));
		Set<IAddress> set = new LinkedHashSet<>();
		for (int i = 0; addresses != null && i < addresses.size(); i++) {
			AddressBean a = new AddressBean();
			a.setAddressId(new MetaId(MetaIdTypeEnum.contactAddress, f.id, store.newId()));
			GeocodedAddress geocoded = new GeocodedAddress();
			geocoded.setFormattedAddress(addresses.get(i));
			a.setGeocodedAddress(geocoded);
			a.setPlaceType(addressTypes != null && i < addressTypes.size() ? addressTypes.get(i) : PlaceTypeEnum.HOME);
			set.add(a);
		}
		c.setAddresses(set);
		pictures(f, c, pictures);
		store.putMeta(c.getMetaId(), c, f.id, null);
		return c;
	}

	/** Changes a contact to the one given (its pictures with pictures, which null keeps). */
	public IContact update(IContact contact, FizFile[] pictures) throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		MetaId id = contact.getContactId() != null ? contact.getContactId() : contact.getMetaId();
		Dynamic.Contact c;
		try {
			c = context.object(id, Dynamic.Contact.class);
		} catch (FizApiModelDoesNotExistException e) {
			throw new com.dranero.fiz.api.FizApiInvalidParameterException("no contact " + id, e);
		}
		Store.Family f = context.familyOf(c.getMetaId());
		c.setFirstName(contact.getFirstName());
		c.setLastName(contact.getLastName());
		c.setFunction(contact.getFunction());
		c.setGender(contact.getGender());
		c.setBirthDate(contact.getBirthDate());
		c.setNote(contact.getNote());
		c.setDevices(devices(c, contact.getDevices()));
		if (contact.getAddresses() != null) {
			Set<IAddress> set = new LinkedHashSet<>();
			for (IAddress a : contact.getAddresses()) {
				if (a.getMetaId() == null) {
					a.setMetaId(new MetaId(MetaIdTypeEnum.contactAddress, f.id, store.newId()));
				}
				set.add(a);
			}
			c.setAddresses(set);
		}
		pictures(f, c, pictures);
		store.touch(c.getMetaId());
		return c;
	}

	private Set<IDevice> devices(IContact c, java.util.Collection<? extends IDevice> devices) {
		Set<IDevice> set = new LinkedHashSet<>();
		for (IDevice d : devices == null ? new ArrayList<IDevice>() : devices) {
			DeviceBean bean = new DeviceBean();
			bean.setDeviceType(d.getDeviceType());
			bean.setValue(d.getValue());
			bean.setDeviceId(d.getDeviceId() != null ? d.getDeviceId()
					: new MetaId(MetaIdTypeEnum.contactDevice, c.getMetaId().getOwnerId(), store.newId()));
			set.add(bean);
		}
		return set;
	}

	private void pictures(Store.Family f, Dynamic.Contact c, FizFile[] pictures) throws FizMediaQuotaExceededException {
		c.setMedias(beans.media(f, c.getMetaId(), pictures, c.getMedias()));
		c.setPictureURIs(Beans.uris(c.getMedias()));
		c.setPictureDefault(c.getMedias().isEmpty());
	}

	private static String name(String s) {
		return s == null || s.isBlank() ? null : s.trim().toLowerCase();
	}
}
