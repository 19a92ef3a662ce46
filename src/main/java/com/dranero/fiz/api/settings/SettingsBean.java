/*
 * Holds the account-wide settings, one object per account, keyed by accountId. It covers the
 * per-topic push flags, geolocation history, reminder notifications, the email notification mode
 * and a deprecated family id. Its identity is exposed as a MetaId of type settings whose owner id
 * is the account id. setMetaId checks that type and stores only the owner id, so identity always
 * round-trips through accountId. Every property is a nullable wrapper, so an unset value reads as
 * null rather than false.
 */
package com.dranero.fiz.api.settings;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import java.io.Serializable;
import java.security.InvalidParameterException;

/**
 * We have one object per account
 */
@EncodableClass
public class SettingsBean implements IHasMetaId, Serializable {

	/**
	 * Fixed serial version, which keeps serialized beans readable while fields change compatibly.
	 * Change it only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = -1773110055425965992L;

	/**
	 * Sole source of the bean's identity, since getMetaId and setMetaId both read and write
	 * through it.
	 */
	private Long accountId;
	private Boolean pushGlobal;
	private Boolean pushForEvent;
	private Boolean pushForMessage;
	private Boolean pushForCheckin;
	private Boolean pushForPicture;

	private Boolean geoTrackingHistory;

	private Boolean reminderNotificationEnabled;

	private Boolean pushForTask;

	private Boolean pushForStatus;

	private Boolean pushForComment;

	private Boolean pushForBestMoment;

	private MailNotificationTypeEnum pushByEmail;

	private String amyNidp;

	/**
	 * Deprecated account-level family reference, exposed only through the deprecated accessors
	 * below.
	 */
	private MetaId familyId;

	private boolean locationSharingLocked;
	private boolean locationRefreshLocked;

	public Long getAccountId() {
		return accountId;
	}

	@Encodable(isNullable = true)
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	/**
	 * Builds a fresh MetaId on each call from accountId. For accountId 42 the result has type
	 * settings and owner 42; if accountId is null, that null is passed to the MetaId constructor.
	 */
	public MetaId getMetaId() {
		return new MetaId(MetaIdTypeEnum.settings, accountId);
	}

	@Encodable(isNullable = true)
	public void setMetaId(MetaId metaId) {
		// Rejects any id whose type is not settings with InvalidParameterException, so a family or
		// other id can never be stored as the account id.
		if (metaId.getType() != MetaIdTypeEnum.settings) {
			throw new InvalidParameterException(
					"id must be of type settings and not : " + metaId.getType());
		}
		else {
			// Only the owner id is kept, so a later getMetaId returns an equal-content but new
			// MetaId.
			setAccountId(metaId.getOwnerId());
		}
	}

	public Boolean getPushGlobal() {
		return pushGlobal;
	}

	@Encodable(isNullable = true)
	public void setPushGlobal(Boolean pushGlobal) {
		this.pushGlobal = pushGlobal;
	}

	public Boolean getPushForEvent() {
		return pushForEvent;
	}

	@Encodable(isNullable = true)
	public void setPushForEvent(Boolean pushForEvent) {
		this.pushForEvent = pushForEvent;
	}

	public Boolean getPushForMessage() {
		return pushForMessage;
	}

	@Encodable(isNullable = true)
	public void setPushForMessage(Boolean pushForMessage) {
		this.pushForMessage = pushForMessage;
	}

	public Boolean getPushForCheckin() {
		return pushForCheckin;
	}

	@Encodable(isNullable = true)
	public void setPushForCheckin(Boolean pushForCheckin) {
		this.pushForCheckin = pushForCheckin;
	}

	public Boolean getPushForComment() {
		return pushForComment;
	}

	@Encodable(isNullable = true)
	public void setPushForComment(Boolean pushForComment) {
		this.pushForComment = pushForComment;
	}

	public Boolean getPushForBestMoment() {
		return pushForBestMoment;
	}

	@Encodable(isNullable = true)
	public void setPushForBestMoment(Boolean pushForBestMoment) {
		this.pushForBestMoment = pushForBestMoment;
	}

	public Boolean getGeoTrackingHistory() {
		return geoTrackingHistory;
	}

	@Encodable(isNullable = true)
	public void setGeoTrackingHistory(Boolean geoTrackingHistory) {
		this.geoTrackingHistory = geoTrackingHistory;
	}

	public Boolean getReminderNotificationEnabled() {
		return reminderNotificationEnabled;
	}

	@Encodable(isNullable = true)
	public void setReminderNotificationEnabled(
			Boolean reminderNotificationEnabled) {
		this.reminderNotificationEnabled = reminderNotificationEnabled;
	}

	public Boolean getPushForPicture() {
		return pushForPicture;
	}

	@Encodable(isNullable = true)
	public void setPushForPicture(Boolean pushForPicture) {
		this.pushForPicture = pushForPicture;
	}

	public Boolean getPushForTask() {
		return pushForTask;
	}

	@Encodable(isNullable = true)
	public void setPushForTask(Boolean pushForTask) {
		this.pushForTask = pushForTask;
	}

	public Boolean getPushForStatus() {
		return pushForStatus;
	}

	@Encodable(isNullable = true)
	public void setPushForStatus(Boolean pushForStatus) {
		this.pushForStatus = pushForStatus;
	}

	// alias of pushForPicture
	public Boolean getPushForPictures() {
		return getPushForPicture();
	}

	@Encodable(isNullable = true)
	public void setPushForPictures(Boolean pushForPictures) {
		setPushForPicture(pushForPictures);
	}

	@Deprecated
	@Encodable(isNullable = true)
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	@Deprecated
	public MetaId getFamilyId() {
		return familyId;
	}

	public String getAmyNidp() {
		return amyNidp;
	}

	@Encodable(isNullable = true)
	public void setAmyNidp(String amyNidp) {
		this.amyNidp = amyNidp;
	}

	public MailNotificationTypeEnum getPushByEmail() {
		return pushByEmail;
	}

	/**
	 * Takes a MailNotificationTypeEnum constant or null; the parameter name differs from the field
	 * but sets pushByEmail.
	 */
	@Encodable(isNullable = true)
	public void setPushByEmail(MailNotificationTypeEnum pushByEmaikey) {
		this.pushByEmail = pushByEmaikey;
	}

}
