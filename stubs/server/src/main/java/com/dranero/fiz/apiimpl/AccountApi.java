// Stand-in of the app's backend server: the account calls (IAccountApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.media.FizFile;

import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

/** The methods of IAccountApi that the app calls, on the logged account. */
public class AccountApi {

	private final Beans beans;
	private final Store store;

	AccountApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	public IAccount addAccountIdentifier(AccountIdentifierTypeEnum type, String identifier, String countryCode,
			Boolean sendValidationCode) throws FizAccountAlreadyExistsException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException {
		addAccountIdentifier2(type, identifier, countryCode, sendValidationCode);
		return beans.account(CallContext.get().account());
	}

	public IAccountIdentifier addAccountIdentifier2(AccountIdentifierTypeEnum type, String identifier, String countryCode,
			Boolean sendValidationCode) throws FizAccountAlreadyExistsException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException {
		Store.Account a = CallContext.get().account();
		AccountIdentifierBean added = beans.addIdentifier(a, type, identifier, countryCode);
		if (Boolean.TRUE.equals(sendValidationCode)) {
			beans.sendValidationCode(a, added.getValue());
		}
		return added;
	}

	public String changePassword(String password, String newPassword) throws FizCredentialInvalidException {
		Store.Account a = CallContext.get().account();
		if (a.password != null && !a.password.equals(password) || newPassword == null || newPassword.isEmpty()) {
			throw new FizCredentialInvalidException("wrong password");
		}
		a.password = newPassword;
		return null;
	}

	public Long createFamily(String name, FamilyRoleTypeEnum role, String customFamilyRole, FizFile fileResource)
			throws FizApiPremiumRequiredException {
		Store.Account a = CallContext.get().account();
		PremiumRightFlagEnum canFound = beans.premium(a).getCanFoundFamily();
		if (canFound != PremiumRightFlagEnum.OK) {
			throw new FizApiPremiumRequiredException(canFound, "no more circles for this account");
		}
		return beans.createFamily(a, name, role, customFamilyRole, Beans.picture(fileResource, null), null).id;
	}

	public AccountStateBean getAccountState(String deviceId, DeviceModelTypeEnum deviceModelType,
			String applicationVersion, TimeZone timeZoneCode, String locale, Long buildTimestamp) {
		Store.Account a = CallContext.get().account();
		if (timeZoneCode != null) {
			a.timeZone = timeZoneCode;
		}
		if (locale != null) {
			a.locale = locale;
		}
		AccountStateBean state = beans.state(a);
		state.setDeviceId(deviceId);
		return state;
	}

	public IAccount getLoggedAccount() {
		return beans.account(CallContext.get().account());
	}

	public IFamily getLoggedFamily() throws FizApiModelDoesNotExistException {
		CallContext context = CallContext.get();
		if (context.scopeFamilyId() == null && store.familiesOf(context.account().id).isEmpty()) {
			throw new FizApiModelDoesNotExistException("the account has no circle");
		}
		return beans.family(context.family());
	}

	/** Creates a child account (login and password) in the circle of the scope. */
	public Long inviteToFamily(String openId, String password, FamilyRoleTypeEnum role, String customFamilyRole,
			String firstName, String mobile, Date birthday, TimeZone timeZone, String locale, FizFile picture,
			String homeAddress, String workAddress) throws FizAccountAlreadyExistsException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException {
		Store.Family f = CallContext.get().family();
		Store.Account child = beans.createAccount(AccountIdentifierTypeEnum.Login, openId, null, password, null);
		child.firstName = firstName;
		child.birthDate = birthday;
		child.timeZone = timeZone;
		child.locale = locale;
		child.picture = Beans.picture(picture, null);
		setDevice(child, DeviceTypeEnum.MOBILE, mobile);
		beans.join(f, child, role, customFamilyRole, FamilyAdminRightEnum.SubAccount);
		return child.id;
	}

	public Boolean sendWelcomeEmail() {
		Store.Account a = CallContext.get().account();
		Beans.outbox(a.name(), "welcome, " + a.name());
		return true;
	}

	/**
	 * Sets the logged account's profile. For another member of the circle, the role, custom role
	 * and colour are the circle's; the custom first name and avatar are what the logged account
	 * calls that member.
	 */
	public Long setProfile(Long accountId, String pseudo, String firstName, GenderEnum gender, FamilyRoleTypeEnum role,
			String customFamilyRole, String mobile, String email, Date birthday, TimeZone timeZoneCode, String locale,
			FizFile picture, String homeAddress, String workAddress, String color, Boolean publishProfileChanged,
			String customFirstName, FizFile customAvatar) throws FizNotEnougthRightException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Account target = accountId == null ? me : store.accounts.get(accountId);
		Store.Family f = role != null || customFamilyRole != null || target != me ? context.family() : null;
		if (target == null || target != me && !f.members.containsKey(target.id)) {
			throw new FizNotEnougthRightException("not a member of this circle: " + accountId);
		}
		if (target == me || FamilyAdminRightEnum.isAdmin(f.members.get(me.id).right)) {
			if (firstName != null) {
				target.firstName = firstName;
			}
			if (gender != null) {
				target.gender = gender;
			}
			if (birthday != null) {
				target.birthDate = birthday;
			}
			if (timeZoneCode != null) {
				target.timeZone = timeZoneCode;
			}
			if (locale != null) {
				target.locale = locale;
			}
			if (color != null) {
				target.color = color;
			}
			target.picture = Beans.picture(picture, target.picture);
			setDevice(target, DeviceTypeEnum.MOBILE, mobile);
			setDevice(target, DeviceTypeEnum.EMAIL, email);
			if (f != null && role != null) {
				f.members.get(target.id).role = role;
				f.members.get(target.id).customRole = customFamilyRole;
			}
		}
		if (customFirstName != null) {
			me.customFirstNames.put(target.id, customFirstName);
		}
		if (customAvatar != null) {
			me.customAvatars.put(target.id, Beans.picture(customAvatar, null));
		}
		return target.id;
	}

	private static void setDevice(Store.Account a, DeviceTypeEnum type, String value) {
		if (value == null) {
			return;
		}
		if (a.devices == null) {
			a.devices = new HashSet<>();
		}
		a.devices.removeIf(d -> d.getDeviceType() == type);
		DeviceBean device = new DeviceBean();
		device.setDeviceType(type);
		device.setValue(value);
		a.devices.add(device);
	}

	public AccountLoginInfo setTerms(Boolean termsChecked, Boolean termsHtcChecked, Boolean termsOrangeFamilyPlaceChecked,
			Boolean termsSprintChecked, Boolean termsProximusFamilyChecked) {
		Store.Account a = CallContext.get().account();
		if (termsChecked != null) {
			a.termsChecked = termsChecked;
		}
		if (termsHtcChecked != null) {
			a.termsHtcChecked = termsHtcChecked;
		}
		if (termsOrangeFamilyPlaceChecked != null) {
			a.termsOrangeFamilyPlaceChecked = termsOrangeFamilyPlaceChecked;
		}
		if (termsSprintChecked != null) {
			a.termsSprintChecked = termsSprintChecked;
		}
		if (termsProximusFamilyChecked != null) {
			a.termsProximusFamilyChecked = termsProximusFamilyChecked;
		}
		return beans.loginInfo(a);
	}

	public IFamily updateFamily(String familySubject, FizFile famillyAvatarFileResource, FizFile famillyCoverFileResource) {
		Store.Family f = CallContext.get().family();
		if (familySubject != null) {
			f.name = familySubject;
		}
		f.picture = Beans.picture(famillyAvatarFileResource, f.picture);
		f.cover = Beans.picture(famillyCoverFileResource, f.cover);
		return beans.family(f);
	}

	public IAccount validateAccountIdentifierWithCode(Long id, AccountIdentifierTypeEnum type, String identifier,
			String countryCode, String key, Boolean autoAcceptPendingInvite) throws FizApiModelDoesNotExistException,
			FizAccountIdentifierNotValidatedException {
		Store.Account a = CallContext.get().account();
		AccountIdentifierBean i = identifier(a, id, type, identifier);
		if (key == null || !key.equals(a.validationCodes.get(i.getValue()))) {
			throw new FizAccountIdentifierNotValidatedException("wrong code");
		}
		a.validationCodes.remove(i.getValue());
		i.setValidated(true);
		return beans.account(a);
	}

	/** Replaces an identifier by a new one, given the code sent to the new one. */
	public IAccountIdentifier validateChangeAccountIdentifier(Long oldid, AccountIdentifierTypeEnum type,
			String countryCode, String oldIdentifier, String newIdentifier, String code)
			throws FizApiModelDoesNotExistException, FizAccountAlreadyExistsException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException, FizAccountIdentifierNotValidatedException {
		Store.Account a = CallContext.get().account();
		AccountIdentifierBean old = identifier(a, oldid, type, oldIdentifier);
		String value = Beans.checkIdentifier(type, newIdentifier, countryCode);
		if (code == null || !code.equals(a.validationCodes.get(value))) {
			throw new FizAccountIdentifierNotValidatedException("wrong code");
		}
		AccountIdentifierBean added = beans.addIdentifier(a, type, newIdentifier, countryCode);
		a.validationCodes.remove(value);
		added.setValidated(true);
		if (old != added) {
			a.identifiers.remove(old);
		}
		return added;
	}

	private AccountIdentifierBean identifier(Store.Account a, Long id, AccountIdentifierTypeEnum type, String value)
			throws FizApiModelDoesNotExistException {
		for (AccountIdentifierBean i : a.identifiers) {
			if (id != null ? id.equals(i.getAccountIdentifierId())
					: value != null ? i.getValue().equals(Store.normalize(type, value)) : i.getTypeEnum() == type) {
				return i;
			}
		}
		throw new FizApiModelDoesNotExistException("no such identifier");
	}
}
