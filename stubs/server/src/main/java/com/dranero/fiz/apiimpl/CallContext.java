// Stand-in of the app's backend server: who makes the call being run, and in which circle.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

/**
 * The batch being run: its session, the bearer token it came with, the account they resolve to
 * (a login call in the batch changes it for the calls that follow) and the scope of the current
 * call. One per batch, held for the thread that runs it.
 */
public class CallContext {

	private static final ThreadLocal<CallContext> CURRENT = new ThreadLocal<>();

	final Store store;
	final String baseUrl;
	final String sessionId;
	String bearerToken;
	Long accountId;
	String scope;

	CallContext(Store store, String baseUrl, String sessionId, String bearerToken) {
		this.store = store;
		this.baseUrl = baseUrl;
		this.sessionId = sessionId;
		this.bearerToken = bearerToken;
		Long byToken = bearerToken == null ? null : store.accessTokens.get(bearerToken);
		this.accountId = byToken != null ? byToken : store.sessions.get(sessionId);
		if (accountId != null && !store.accounts.containsKey(accountId)) {
			accountId = null;
		}
	}

	static CallContext get() {
		return CURRENT.get();
	}

	static void set(CallContext context) {
		if (context == null) {
			CURRENT.remove();
		} else {
			CURRENT.set(context);
		}
	}

	/** The logged account; the API's own exception when the batch has none. */
	Store.Account account() {
		if (accountId == null) {
			throw new FizAccountNotFoundInSessionException("no account logged in this session");
		}
		return store.accounts.get(accountId);
	}

	/** Binds the session to the account: this call's followers and the next batches run as it. */
	void login(long id) {
		accountId = id;
		store.sessions.put(sessionId, id);
		store.accounts.get(id).lastLoginDate = new java.util.Date();
	}

	void logout() {
		store.sessions.remove(sessionId);
		if (bearerToken != null) {
			store.accessTokens.remove(bearerToken);
		}
		accountId = null;
	}

	/** The circle of the call's scope, else the account's first circle; it must count the account. */
	Store.Family family() {
		return family(scopeFamilyId());
	}

	Store.Family family(MetaId familyId) {
		Store.Account account = account();
		Long id = familyId != null ? familyId.getOwnerId() : account.firstFamilyId;
		if (id == null && !store.familiesOf(account.id).isEmpty()) {
			id = store.familiesOf(account.id).get(0).id;
		}
		Store.Family f = id == null ? null : store.families.get(id);
		if (f == null || !f.members.containsKey(account.id)) {
			throw new FizFamilyDoesNotExistException("no circle " + id + " for account " + account.id);
		}
		return f;
	}

	/** A stored object of this class, if it is in one of the logged account's circles. */
	<T> T object(MetaId id, Class<T> type) throws FizApiModelDoesNotExistException {
		Store.MetaObject o = id == null ? null : store.metaObjects.get(id);
		Store.Family f = o == null || o.familyId == null ? null : store.families.get(o.familyId);
		if (f == null || !f.members.containsKey(account().id) || !type.isInstance(o.object)) {
			throw new FizApiModelDoesNotExistException("no " + type.getSimpleName() + " " + id);
		}
		return type.cast(o.object);
	}

	/** The circle that holds a stored object. */
	Store.Family familyOf(MetaId id) {
		return store.families.get(store.metaObjects.get(id).familyId);
	}

	MetaId scopeFamilyId() {
		if (scope == null || !scope.startsWith(MetaIdTypeEnum.family + "/")) {
			return null; // no scope, or the app's NO_FAMILY_SCOPE
		}
		return MetaId.parse(scope, false);
	}
}
