/*
 * Serializable snapshot of an account's state: its MetaId, partner type, premium rights, credits,
 * an operator state bean, device id, time zone, locale and the partner type of the source IP. Each
 * setter is marked @Encodable, and every setter except those for the account id, partner type and
 * premium is marked nullable. Fields stay null until set. ExtendedFamilyBean stores one of these
 * as the family's state.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.orange.OrangeStateBean;

import java.io.Serializable;
import java.util.List;
import java.util.TimeZone;

@EncodableClass
public class AccountStateBean implements Serializable {

	private static final long serialVersionUID = 4363695802438644512L;

	/**
	 * account id
	 */
	private MetaId accountId;

	/**
	 * type of partner of account
	 */
	private PartnerTypeEnum partnerType;

	/**
	 * premium informations of the account
	 */
	private PremiumRightBean premium;

	/**
	 * all credits of the account
	 */
	private List<? extends ICredit> credits;

	/**
	 * Orange operator state of the account
	 */
	private OrangeStateBean orangeState;

	/**
	 * device id
	 */
	private String deviceId;

	/**
	 * timeZone of the user
	 */
	private TimeZone timeZone;

	/**
	 * locale : ISO code (es-ES, fr-FR)
	 */
	private String locale;

	/**
	 * type of partner of the source IP
	 */
	private PartnerTypeEnum sourceIpType;

	public MetaId getAccountId() {
		return accountId;
	}

	@Encodable
	public void setAccountId(MetaId accountId) {
		this.accountId = accountId;
	}

	@Deprecated
	public PartnerTypeEnum getPartnerTypeOfAccount() {
		return partnerType;
	}

	@Deprecated
	@Encodable("partnerType")
	public void setPartnerTypeOfAccount(PartnerTypeEnum partnerType) {
		this.partnerType = partnerType;
	}

	public PremiumRightBean getPremium() {
		return premium;
	}

	@Encodable
	public void setPremium(PremiumRightBean premium) {
		this.premium = premium;
	}

	/**
	 * Because of the wildcard type, callers can read ICredit elements but cannot add anything
	 * except null through this reference. The setter stores the list reference as given, without
	 * copying it.
	 */
	public List<? extends ICredit> getCredits() {
		return credits;
	}

	@Encodable(isNullable = true)
	public void setCredits(List<? extends ICredit> credits) {
		this.credits = credits;
	}

	public OrangeStateBean getOrangeState() {
		return orangeState;
	}

	@Encodable(isNullable = true)
	public void setOrangeState(OrangeStateBean orangeState) {
		this.orangeState = orangeState;
	}

	public String getDeviceId() {
		return deviceId;
	}

	@Encodable(isNullable = true)
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	@Encodable(isNullable = true)
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public String getLocale() {
		return locale;
	}

	@Encodable(isNullable = true)
	public void setLocale(String locale) {
		this.locale = locale;
	}

	public PartnerTypeEnum getSourceIpType() {
		return sourceIpType;
	}

	@Encodable(isNullable = true)
	public void setSourceIpType(PartnerTypeEnum sourceIpType) {
		this.sourceIpType = sourceIpType;
	}

}
