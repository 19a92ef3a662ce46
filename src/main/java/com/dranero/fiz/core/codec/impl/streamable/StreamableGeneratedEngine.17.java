package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * One overload of encodeBeanProperties per bean type. Each writes its properties in a fixed order
 * by key name, wrapping every value in startObjectProperty/endObjectProperty. Optional values that
 * are null are skipped entirely, so no key is emitted for them.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

			/**
			 * Required in PlaceBean: accountId, familyId, name, pictureURIs and placeId. When one
			 * of them is null a FizApiCodecException is thrown. Any properties before it have
			 * already been passed to the handler by then.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, PlaceBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				// -1 is the length argument for values with no cap. Capped strings pass a positive
				// number instead, such as 200 for name.
				Integer noMaxLength = -1;
		
					// The null check runs before startObjectProperty, so a missing required value
					// never leaves a property opened without being closed.
					if (bean.getAccountId() == null) {
						throw new FizApiCodecException("property accountId is null");
					}
					handler.startObjectProperty("accountId");
					encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					// The key is "address" even though the getter is getGeocodedAddress. Readers
					// match on the key string, so renaming the getter must not change it.
					if (bean.getGeocodedAddress() != null) {
						handler.startObjectProperty("address");
						encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), (bean.getGeocodedAddress()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getContactId() != null) {
						handler.startObjectProperty("contactId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getContactId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getEditable() != null) {
						handler.startObjectProperty("editable");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getEditable()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// The key keeps the getter's casing, "fWGeofencingIn", rather than a
					// lower-cased "fwGeofencingIn".
					if (bean.getFWGeofencingIn() != null) {
						handler.startObjectProperty("fWGeofencingIn");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getFWGeofencingIn()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFWGeofencingOut() != null) {
						handler.startObjectProperty("fWGeofencingOut");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getFWGeofencingOut()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFamilyId() == null) {
						throw new FizApiCodecException("property familyId is null");
					}
					handler.startObjectProperty("familyId");
					encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getFamilyId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getGeofencingActive() != null) {
						handler.startObjectProperty("geofencingActive");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getGeofencingActive()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// isTemporary is typed as primitive boolean here. It is always written, with
					// no null check, so the key is present in every encoded PlaceBean.
					handler.startObjectProperty("isTemporary");
					encodeOneParam(GenerifiedClass.get(boolean.class), (bean.getIsTemporary()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getMapURI() != null) {
						handler.startObjectProperty("mapURI");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getMapURI()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// don't need to send Medias from client ==> server
					if (codecConfiguration.isServer()) {
						// medias is optional even on the server side. Both the server flag and a
						// non-null list are needed before the key is written.
						if (bean.getMedias() != null) {
							handler.startObjectProperty("medias");
							// The List descriptor carries IMedia as its element type under the
							// variable "E". The elements' type cannot be recovered from the list
							// object itself, because of erasure.
							encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), (bean.getMedias()), handler, false, false, noMaxLength);
							handler.endObjectProperty();	
						}
					}

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getName() == null) {
						throw new FizApiCodecException("property name is null");
					}
					handler.startObjectProperty("name");
					// name is required and capped at 200. The other capped strings in this class
					// use 160 (text) or 45.
					encodeOneParam(GenerifiedClass.get(String.class), (bean.getName()), handler, false, false, 200);
					handler.endObjectProperty();	

					// pictureURIs is required for PlaceBean but optional for IProfile. This check
					// must stay specific to this overload.
					if (bean.getPictureURIs() == null) {
						throw new FizApiCodecException("property pictureURIs is null");
					}
					handler.startObjectProperty("pictureURIs");
					encodeOneParam(GenerifiedClass.get(URI[].class), (bean.getPictureURIs()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getPlaceId() == null) {
						throw new FizApiCodecException("property placeId is null");
					}
					handler.startObjectProperty("placeId");
					encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getPlaceId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getPlaceType() != null) {
						handler.startObjectProperty("placeType");
						encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), (bean.getPlaceType()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getText() != null) {
						handler.startObjectProperty("text");
						// text is optional but capped at 160 when present.
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getText()), handler, false, false, 160);
						handler.endObjectProperty();	
					}

					if (bean.getWifiMAC() != null) {
						handler.startObjectProperty("wifiMAC");
						// wifiMAC and wifiSSID share the cap of 45.
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getWifiMAC()), handler, false, false, 45);
						handler.endObjectProperty();	
					}

					if (bean.getWifiSSID() != null) {
						handler.startObjectProperty("wifiSSID");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getWifiSSID()), handler, false, false, 45);
						handler.endObjectProperty();	
					}
		
			}		

			/**
			 * Every IProfile property is optional, so this overload never throws for a null value.
			 * An empty profile produces an object with no keys.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, IProfile bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				Integer noMaxLength = -1;
		
					if (bean.getAccountId() != null) {
						handler.startObjectProperty("accountId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getAddresses() != null) {
						handler.startObjectProperty("addresses");
						// Set descriptors name the element interface, here IAddress and below
						// IDevice, so each element is encoded against that interface.
						encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), (bean.getAddresses()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getBirthDate() != null) {
						handler.startObjectProperty("birthDate");
						encodeOneParam(GenerifiedClass.get(Date.class), (bean.getBirthDate()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getColor() != null) {
						handler.startObjectProperty("color");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getColor()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getDevices() != null) {
						handler.startObjectProperty("devices");
						encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), (bean.getDevices()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFirstName() != null) {
						handler.startObjectProperty("firstName");
						// firstName and lastName are both capped at 45. locale and color have no
						// cap.
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getFirstName()), handler, false, false, 45);
						handler.endObjectProperty();	
					}

					if (bean.getGender() != null) {
						handler.startObjectProperty("gender");
						encodeOneParam(GenerifiedClass.get(GenderEnum.class), (bean.getGender()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getIsAccountDeleted() != null) {
						handler.startObjectProperty("isAccountDeleted");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getIsAccountDeleted()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getLastName() != null) {
						handler.startObjectProperty("lastName");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getLastName()), handler, false, false, 45);
						handler.endObjectProperty();	
					}

					if (bean.getLocale() != null) {
						handler.startObjectProperty("locale");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getLocale()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// don't need to send Medias from client ==> server
					if (codecConfiguration.isServer()) {
						// Same server-only rule as for PlaceBean medias. A client never writes
						// this key.
						if (bean.getMedias() != null) {
							handler.startObjectProperty("medias");
							encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), (bean.getMedias()), handler, false, false, noMaxLength);
							handler.endObjectProperty();	
						}
					}

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getOwnerId() != null) {
						handler.startObjectProperty("ownerId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getOwnerId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// The getter is isPictureDefault but the key is "pictureDefault". The value is
					// a Boolean, so null means the key is left out.
					if (bean.isPictureDefault() != null) {
						handler.startObjectProperty("pictureDefault");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.isPictureDefault()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPictureURI() != null) {
						handler.startObjectProperty("pictureURI");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getPictureURI()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPictureURIs() != null) {
						handler.startObjectProperty("pictureURIs");
						encodeOneParam(GenerifiedClass.get(URI[].class), (bean.getPictureURIs()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getTimeZone() != null) {
						handler.startObjectProperty("timeZone");
						encodeOneParam(GenerifiedClass.get(TimeZone.class), (bean.getTimeZone()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}
		
			}		

			/**
			 * Required in PushMessageBean: deviceId, message and messageType. Everything else is
			 * optional, including familyId, which PlaceBean requires.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, PushMessageBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				Integer noMaxLength = -1;
		
					if (bean.getAccountId() != null) {
						handler.startObjectProperty("accountId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getAuthorIcon() != null) {
						handler.startObjectProperty("authorIcon");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getAuthorIcon()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getDeviceId() == null) {
						throw new FizApiCodecException("property deviceId is null");
					}
					handler.startObjectProperty("deviceId");
					encodeOneParam(GenerifiedClass.get(String.class), (bean.getDeviceId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getExtraInfo() != null) {
						handler.startObjectProperty("extraInfo");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getExtraInfo()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFamilyId() != null) {
						handler.startObjectProperty("familyId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getFamilyId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getGeocodedAddress() != null) {
						// Unlike the other properties, no startObjectProperty/endObjectProperty
						// pair is opened around this call. The flag before the length is true,
						// where every other call here passes false. Adding a wrapper would change
						// the layout readers expect for push messages.
						encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), (bean.getGeocodedAddress()), handler, false, true, noMaxLength);
					}

					if (bean.getImage() != null) {
						handler.startObjectProperty("image");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getImage()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getMessage() == null) {
						throw new FizApiCodecException("property message is null");
					}
					handler.startObjectProperty("message");
					// message is required but has no length cap, unlike PlaceBean text.
					encodeOneParam(GenerifiedClass.get(String.class), (bean.getMessage()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getMessageType() == null) {
						throw new FizApiCodecException("property messageType is null");
					}
					handler.startObjectProperty("messageType");
					// messageType and the optional shadowMessageType are both encoded as
					// PushTypeEnum.
					encodeOneParam(GenerifiedClass.get(PushTypeEnum.class), (bean.getMessageType()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getShadowMessageType() != null) {
						handler.startObjectProperty("shadowMessageType");
						encodeOneParam(GenerifiedClass.get(PushTypeEnum.class), (bean.getShadowMessageType()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getTargetId() != null) {
						handler.startObjectProperty("targetId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getTargetId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getTitle() != null) {
						handler.startObjectProperty("title");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getTitle()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}
		
			}		

			/**
			 * Every SettingsBean property is optional and is written only when non-null. All push
			 * flags are Boolean objects, so an unset flag is absent rather than false.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, SettingsBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				Integer noMaxLength = -1;
		
					if (bean.getAccountId() != null) {
						handler.startObjectProperty("accountId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getAmyNidp() != null) {
						handler.startObjectProperty("amyNidp");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getAmyNidp()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFamilyId() != null) {
						handler.startObjectProperty("familyId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getFamilyId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getGeoTrackingHistory() != null) {
						handler.startObjectProperty("geoTrackingHistory");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getGeoTrackingHistory()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushByEmail() != null) {
						handler.startObjectProperty("pushByEmail");
						// pushByEmail is an enum, MailNotificationTypeEnum, not a Boolean like the
						// other push settings.
						encodeOneParam(GenerifiedClass.get(MailNotificationTypeEnum.class), (bean.getPushByEmail()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForBestMoment() != null) {
						handler.startObjectProperty("pushForBestMoment");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForBestMoment()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForCheckin() != null) {
						handler.startObjectProperty("pushForCheckin");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForCheckin()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForComment() != null) {
						handler.startObjectProperty("pushForComment");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForComment()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForEvent() != null) {
						handler.startObjectProperty("pushForEvent");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForEvent()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForMessage() != null) {
						handler.startObjectProperty("pushForMessage");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForMessage()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForPicture() != null) {
						handler.startObjectProperty("pushForPicture");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForPicture()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForPictures() != null) {
						handler.startObjectProperty("pushForPictures");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForPictures()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForStatus() != null) {
						handler.startObjectProperty("pushForStatus");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForStatus()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForTask() != null) {
						handler.startObjectProperty("pushForTask");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForTask()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushGlobal() != null) {
						handler.startObjectProperty("pushGlobal");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushGlobal()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getReminderNotificationEnabled() != null) {
						handler.startObjectProperty("reminderNotificationEnabled");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getReminderNotificationEnabled()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}
		
			}		
}
