package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/*
 * Generated encoders that write the properties of address, contact and credit beans
 * to a streamable command handler. Properties flagged server-only are written only
 * when the codec runs on the server side.
 */
@SuppressWarnings("unchecked")
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {
	/**
	 * Writes each non-null property of the address under its own key, in alphabetical key order. A
	 * null property is left out entirely rather than written as null. The one exception is
	 * geocodedAddress, which is required. This produces the same output as the IAddress overload,
	 * so changes to one belong in the other. Java picks between them by the caller's static type,
	 * not the runtime class.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			AddressBean bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAddressId() != null) {
			// Every startObjectProperty is closed by endObjectProperty once encodeOneParam
			// returns. If encodeOneParam throws, the exception propagates before the matching end
			// call.
			handler.startObjectProperty("addressId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getAddressId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// geocodedAddress is the only required address property. A null one aborts encoding with
		// FizApiCodecException. By then addressId may already have been written to the handler, so
		// the caller can be left holding partial output.
		if (bean.getGeocodedAddress() != null) {
			handler.startObjectProperty("geocodedAddress");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class),
					bean.getGeocodedAddress(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property geocodedAddress is null");
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPlaceType() != null) {
			handler.startObjectProperty("placeType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.PlaceTypeEnum.class),
					bean.getPlaceType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Writes each non-null contact property in alphabetical key order, with the same content as
	 * the IContact overload. Properties guarded by isServer() are emitted only when the codec runs
	 * on the server side. contactId is required and aborts encoding when null.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			ContactBean bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getAccountId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getAddresses() != null) {
			handler.startObjectProperty("addresses");
			// The element type is passed as the Set's type variable "E". That way each member of
			// the set is encoded as an IAddress rather than by whatever concrete class it happens
			// to be.
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IAddress.class,"E",null,null)}),
					bean.getAddresses(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getBirthDate() != null) {
			handler.startObjectProperty("birthDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getBirthDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// isServer() is tested before the getter, so on the client getComments() is never called
		// and no comments key is written. Comments, editable, familyId, medias, pictureDefault and
		// pictureURIs follow this same rule.
		if (codecConfiguration.isServer() && bean.getComments() != null) {
			handler.startObjectProperty("comments");
			// Declared as a SortedSet of IComment. Elements are written in the order the set
			// iterates them.
			encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IComment.class,"E",null,null)}),
					bean.getComments(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// contactId is required. A null value throws, but only after accountId, addresses,
		// birthDate and (on the server) comments have already been written to the handler.
		if (bean.getContactId() != null) {
			handler.startObjectProperty("contactId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getContactId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property contactId is null");
		}
		
		if (bean.getDevices() != null) {
			handler.startObjectProperty("devices");
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IDevice.class,"E",null,null)}),
					bean.getDevices(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.getEditable(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getFamilyId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getFirstName() != null) {
			handler.startObjectProperty("firstName");
			// firstName, function and lastName pass 45 as the last argument, where every other
			// property passes -1. Keep the three in step if this value changes.
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFirstName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getFunction() != null) {
			handler.startObjectProperty("function");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFunction(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getGender() != null) {
			handler.startObjectProperty("gender");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class),
					bean.getGender(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getLastName() != null) {
			handler.startObjectProperty("lastName");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getLastName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),
					bean.getMedias(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getNote() != null) {
			handler.startObjectProperty("note");
			// Unlike the name fields, note passes -1, as every other property does.
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getNote(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// The getter is named isPictureDefault but returns a nullable Boolean. A null value means
		// the key is omitted, not written as false.
		if (codecConfiguration.isServer() && bean.isPictureDefault() != null) {
			handler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.isPictureDefault(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getPictureURIs() != null) {
			handler.startObjectProperty("pictureURIs");
			// The array type is given directly. Arrays carry their component type at run time, so
			// no "E" element parameter is needed here, unlike for the Set, SortedSet and List
			// properties.
			encodeOneParam(GenerifiedClass.get(java.net.URI[].class),
					bean.getPictureURIs(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Same output as the AddressBean overload. It is chosen when the caller's static type is
	 * IAddress.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			IAddress bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAddressId() != null) {
			handler.startObjectProperty("addressId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getAddressId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// A null geocodedAddress throws here too, so any IAddress implementation must supply one
		// to be encodable.
		if (bean.getGeocodedAddress() != null) {
			handler.startObjectProperty("geocodedAddress");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class),
					bean.getGeocodedAddress(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property geocodedAddress is null");
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPlaceType() != null) {
			handler.startObjectProperty("placeType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.PlaceTypeEnum.class),
					bean.getPlaceType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Same output as the ContactBean overload, including the server-only properties and the
	 * required contactId. It is chosen when the caller's static type is IContact.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			IContact bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getAccountId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getAddresses() != null) {
			handler.startObjectProperty("addresses");
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IAddress.class,"E",null,null)}),
					bean.getAddresses(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getBirthDate() != null) {
			handler.startObjectProperty("birthDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getBirthDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getComments() != null) {
			handler.startObjectProperty("comments");
			encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IComment.class,"E",null,null)}),
					bean.getComments(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// Same required-contactId rule as the ContactBean overload. Earlier properties are already
		// on the handler when it throws.
		if (bean.getContactId() != null) {
			handler.startObjectProperty("contactId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getContactId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property contactId is null");
		}
		
		if (bean.getDevices() != null) {
			handler.startObjectProperty("devices");
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IDevice.class,"E",null,null)}),
					bean.getDevices(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.getEditable(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getFamilyId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getFirstName() != null) {
			handler.startObjectProperty("firstName");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFirstName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getFunction() != null) {
			handler.startObjectProperty("function");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFunction(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getGender() != null) {
			handler.startObjectProperty("gender");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class),
					bean.getGender(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getLastName() != null) {
			handler.startObjectProperty("lastName");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getLastName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),
					bean.getMedias(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getNote() != null) {
			handler.startObjectProperty("note");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getNote(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.isPictureDefault() != null) {
			handler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.isPictureDefault(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getPictureURIs() != null) {
			handler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(java.net.URI[].class),
					bean.getPictureURIs(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Writes each non-null credit property in alphabetical key order. No property is required and
	 * none is restricted to the server, so an all-null bean writes no keys at all.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			CreditBean bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		// The owner id is written under the key "accountId", not "ownerId". Readers of this stream
		// look for it under accountId, which is also what puts it first in alphabetical order.
		if (bean.getOwnerId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getOwnerId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getAutoRenewType() != null) {
			handler.startObjectProperty("autoRenewType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditAutoRenewType.class),
					bean.getAutoRenewType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getCreationDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreditStatus() != null) {
			handler.startObjectProperty("creditStatus");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditStatusEnum.class),
					bean.getCreditStatus(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreditStatusDetail() != null) {
			handler.startObjectProperty("creditStatusDetail");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditStatusDetailEnum.class),
					bean.getCreditStatusDetail(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreditType() != null) {
			handler.startObjectProperty("creditType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditTypeEnum.class),
					bean.getCreditType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getEndDate() != null) {
			handler.startObjectProperty("endDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getEndDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// familyId is a single Long, while familyIds below is a set of Longs. Both are written
		// whenever they are non-null, independently of each other.
		if (bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getFamilyId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getFamilyIds() != null) {
			handler.startObjectProperty("familyIds");
			// Elements are typed as Long through the "E" parameter, so each member is encoded as a
			// number.
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),
					bean.getFamilyIds(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentDate() != null) {
			handler.startObjectProperty("paymentDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getPaymentDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentKey() != null) {
			handler.startObjectProperty("paymentKey");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentKey(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentReceipt() != null) {
			handler.startObjectProperty("paymentReceipt");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentReceipt(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentSKU() != null) {
			handler.startObjectProperty("paymentSKU");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentSKU(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// paymentStatus is written as an Integer, while paymentValue below is written as a String.
		if (bean.getPaymentStatus() != null) {
			handler.startObjectProperty("paymentStatus");
			encodeOneParam(GenerifiedClass.get(java.lang.Integer.class),
					bean.getPaymentStatus(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentType() != null) {
			handler.startObjectProperty("paymentType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditPaymentTypeEnum.class),
					bean.getPaymentType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentValue() != null) {
			handler.startObjectProperty("paymentValue");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentValue(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPeriodType() != null) {
			handler.startObjectProperty("periodType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum.class),
					bean.getPeriodType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getStartDate() != null) {
			handler.startObjectProperty("startDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getStartDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getText() != null) {
			handler.startObjectProperty("text");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getText(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// value is encoded as a Long.
		if (bean.getValue() != null) {
			handler.startObjectProperty("value");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getValue(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
}
