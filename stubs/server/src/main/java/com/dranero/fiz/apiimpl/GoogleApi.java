// Stand-in of the app's backend server: the Google calendar link calls (IGoogleApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.api.google.GoogleTokenType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * The methods of IGoogleApi that the app calls. Google's calendars can't be reached from here:
 * the account's Google sign-in is kept as a credential, which offers no calendar of its own; the
 * calendars selected with it are linked, and stay empty.
 */
public class GoogleApi {

	private final Store store;

	GoogleApi(Store store) {
		this.store = store;
	}

	public GoogleCredentialBean savetoken2(GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate) {
		Store.Account me = CallContext.get().account();
		if (accessToken == null && refreshToken == null) {
			throw new FizApiInvalidParameterException("no Google token");
		}
		GoogleCredentialBean c = new GoogleCredentialBean();
		c.setCredentialId(new MetaId(MetaIdTypeEnum.googleCredential, me.id, store.newId()));
		c.setLinkable(new ArrayList<GoogleLinkableCalendarBean>());
		c.setLinked(new ArrayList<CalendarBean>());
		me.googleCredentials.put(c.getCredentialId(), c);
		return c;
	}

	/** Links the account's Google calendars with these ids, in the circle of the scope. */
	public boolean selectcalendar(MetaId credentialId, Collection<String> googleId) {
		CallContext context = CallContext.get();
		GoogleCredentialBean c = context.account().googleCredentials.get(credentialId);
		if (c == null) {
			throw new FizApiInvalidParameterException("no Google credential " + credentialId);
		}
		c.setLinked(linked(store, context.family(), MetaIdTypeEnum.extCalendarGoogle, googleId));
		return true;
	}

	/** The external calendars (of this type) with these ids, linked in the circle; they stay empty. */
	static Collection<CalendarBean> linked(Store store, Store.Family f, MetaIdTypeEnum type, Collection<String> ids) {
		Collection<CalendarBean> linked = new ArrayList<>();
		for (String id : ids) {
			CalendarBean cal = new CalendarBean();
			cal.setMetaId(new MetaId(type, f.id, store.newId()));
			cal.setName(id);
			cal.setActivated(true);
			cal.setFamilyId(f.metaId());
			linked.add(cal);
		}
		return linked;
	}
}
