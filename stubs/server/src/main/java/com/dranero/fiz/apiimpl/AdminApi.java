// Stand-in of the app's backend server: the admin-right calls (IAdminApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;

import java.util.ArrayList;
import java.util.List;

/** The methods of IAdminApi that the app calls, in the circle of the scope. */
public class AdminApi {

	private final Beans beans;

	AdminApi(Beans beans) {
		this.beans = beans;
	}

	public FamilyAdminRightEnum getRight(Long accountId) throws FizAccountNotFoundException {
		CallContext context = CallContext.get();
		Store.Member m = context.family().members.get(accountId != null ? accountId : context.account().id);
		if (m == null) {
			throw new FizAccountNotFoundException("not a member of this circle: " + accountId);
		}
		return m.right;
	}

	public AdminRightBean changeRight(FamilyAdminRightEnum right, List<Long> accounts)
			throws FizNotEnougthRightException, FizAccountNotFoundException {
		Store.Family f = admin();
		for (Long id : accounts) {
			if (!f.members.containsKey(id)) {
				throw new FizAccountNotFoundException("not a member of this circle: " + id);
			}
		}
		for (Long id : accounts) {
			Store.Member m = f.members.get(id);
			if (m.right != FamilyAdminRightEnum.SuperAdmin) {
				m.right = right != null ? right : FamilyAdminRightEnum.None;
			}
		}
		AdminRightBean bean = new AdminRightBean();
		bean.setAdministrators(new ArrayList<>());
		bean.setOthers(new ArrayList<>());
		for (Store.Member m : f.members.values()) {
			(FamilyAdminRightEnum.isAdmin(m.right) ? bean.getAdministrators() : bean.getOthers()).add(m.accountId);
		}
		return bean;
	}

	/** Takes a member out of the circle: an admin may remove anyone, a member only leaves. */
	public Boolean removeFromFamily(Long accountId, boolean deleteAuthoredPost)
			throws FizAccountNotFoundException, FizNotEnougthRightException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		if (!f.members.containsKey(accountId)) {
			throw new FizAccountNotFoundException("not a member of this circle: " + accountId);
		}
		if (accountId != context.account().id) {
			admin();
		}
		if (deleteAuthoredPost) {
			for (java.util.Map.Entry<com.dranero.fiz.api.common.MetaId, Store.MetaObject> e : new ArrayList<>(beans.store.metaObjects.entrySet())) {
				Store.MetaObject o = e.getValue();
				if (o.familyId != null && o.familyId == f.id && o.object instanceof com.dranero.fiz.api.common.ICommentable
						&& accountId.equals(((com.dranero.fiz.api.common.ICommentable) o.object).getAccountId())) {
					beans.store.removeMeta(e.getKey());
				}
			}
		}
		beans.leave(f, accountId);
		return true;
	}

	/** Deletes the circle of the scope, with all it holds. */
	public Boolean wipeFamily() throws FizNotEnougthRightException {
		beans.deleteFamily(admin());
		return true;
	}

	private Store.Family admin() throws FizNotEnougthRightException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		if (!FamilyAdminRightEnum.isAdmin(f.members.get(context.account().id).right)) {
			throw new FizNotEnougthRightException("not an admin of this circle");
		}
		return f;
	}
}
