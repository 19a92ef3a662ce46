// Stand-in of the app's backend server: the colour calls (IColorApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;
import com.dranero.fiz.color.ColorSystemEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods of IColorApi that the app calls: the system colours, and the colours that the
 * circle of the scope made (events, lists and categories are coloured with either).
 */
public class ColorApi {

	private final Store store;

	ColorApi(Store store) {
		this.store = store;
	}

	public ColorBean put(ColorInputBean input) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		ColorBean bean = input.getMetaId() == null ? null : find(f, input.getMetaId());
		if (bean == null || bean.getColorSystem() != null) {
			bean = new ColorBean();
			bean.setMetaId(store.newMetaId(MetaIdTypeEnum.color, f.id));
			bean.setAccountId(context.account().id);
			bean.setSortingIndex(store.objects(f.id, MetaIdTypeEnum.color, ColorBean.class).size() + 1);
		}
		if (input.getCc() != null) {
			bean.setCc(input.getCc());
		}
		if (input.getName() != null) {
			bean.setName(input.getName());
		}
		store.putMeta(bean.getMetaId(), bean, f.id, null);
		return bean;
	}

	public List<? extends ColorBean> list() {
		return list(CallContext.get().family());
	}

	private List<ColorBean> list(Store.Family f) {
		List<ColorBean> res = new ArrayList<>();
		for (ColorSystemEnum c : ColorSystemEnum.valuesNoSE()) {
			res.add(c.newColorBean(f.id, store.accounts.get(CallContext.get().account().id).partner));
		}
		res.addAll(store.objects(f.id, MetaIdTypeEnum.color, ColorBean.class));
		return res;
	}

	/** A colour of the circle (a system one or its own); null if it has none with this id. */
	ColorBean find(Store.Family f, MetaId id) {
		if (id == null || id.getType() != MetaIdTypeEnum.color || id.getObjectId() == null) {
			return null;
		}
		if (id.getObjectId() < 0) {
			try {
				return ColorSystemEnum.fromMetaId(id).newColorBean(f.id, PartnerTypeEnum.Family);
			} catch (RuntimeException e) {
				return null;
			}
		}
		Store.MetaObject o = store.metaObjects.get(id);
		return o != null && o.familyId != null && o.familyId == f.id ? (ColorBean) o.object : null;
	}

	/** The circle's colour with this code (its own before a system one, as a renamed one replaces it); null if none. */
	ColorBean byCode(Store.Family f, String cc) {
		ColorBean res = null;
		for (ColorBean c : list(f)) {
			if (c.getCc() != null && c.getCc().equalsIgnoreCase(cc) && (res == null || c.getColorSystem() == null)) {
				res = c;
			}
		}
		return res;
	}

	/** The colour an object is given: by id, else by its code. */
	ColorBean resolve(Store.Family f, MetaId id) throws FizApiModelDoesNotExistException {
		ColorBean bean = find(f, id);
		if (id != null && bean == null && !MetaId.$EMPTY.equals(id)) {
			throw new FizApiModelDoesNotExistException("no colour " + id);
		}
		return bean;
	}
}
