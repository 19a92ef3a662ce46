// Stand-in of the app's backend server: the profile calls (IProfileApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The methods of IProfileApi that the app calls: the profiles of the circle's members. */
public class ProfileApi {

	private final Beans beans;
	private final Store store;

	ProfileApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	/** The profiles of the scope's circle (of all the account's circles without a scope). */
	public Map<MetaId, ? extends IProfile> getProfileMap() {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		List<Store.Family> families = context.scopeFamilyId() == null ? store.familiesOf(me.id)
				: Collections.singletonList(context.family());
		return beans.profiles(families, me);
	}

	/** Updates one's own profile, or a member's for an admin of the circle; the first picture is the avatar. */
	public IProfile update(IProfile profile, FizFile[] pictures) throws FizApiModelDoesNotExistException,
			FizNotEnougthRightException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Long id = profile.getAccountId() != null ? profile.getAccountId() : profile.getOwnerId();
		Store.Account target = id == null ? me : store.accounts.get(id);
		if (target == null) {
			throw new FizApiModelDoesNotExistException("no profile " + id);
		}
		if (target != me) {
			Store.Family f = context.family();
			if (!f.members.containsKey(target.id) || !FamilyAdminRightEnum.isAdmin(f.members.get(me.id).right)) {
				throw new FizNotEnougthRightException("only an admin of the circle may change this profile");
			}
		}
		if (profile.getFirstName() != null) {
			target.firstName = profile.getFirstName();
		}
		if (profile.getLastName() != null) {
			target.lastName = profile.getLastName();
		}
		if (profile.getGender() != null) {
			target.gender = profile.getGender();
		}
		if (profile.getBirthDate() != null) {
			target.birthDate = profile.getBirthDate();
		}
		if (profile.getColor() != null) {
			target.color = profile.getColor();
		}
		if (profile.getLocale() != null) {
			target.locale = profile.getLocale();
		}
		if (profile.getTimeZone() != null) {
			target.timeZone = profile.getTimeZone();
		}
		if (profile.getDevices() != null) {
			target.devices = new HashSet<>(profile.getDevices());
		}
		if (profile.getAddresses() != null) {
			target.addresses = new HashSet<>(profile.getAddresses());
		}
		if (pictures != null && pictures.length > 0) {
			target.picture = Beans.picture(pictures[0], target.picture);
		}
		return beans.profile(target, me);
	}
}
