// Stand-in of the app's backend server: the Google calendar link calls (IGoogleApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.api.google.GoogleTokenType;
import com.dranero.fiz.color.ColorSystemEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * The methods of IGoogleApi that the app calls. Google can't be reached from here: the tokens come
 * from the stand-in's own sign-in page and token endpoint (/signin/google), and name the account
 * entered there. That account offers one calendar, its own, named after it as Google names a
 * primary calendar; the calendars selected with it are linked, and stay empty.
 */
public class GoogleApi {

	private final Store store;

	GoogleApi(Store store) {
		this.store = store;
	}

	public GoogleCredentialBean savetoken2(GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate) {
		Store.Account me = CallContext.get().account();
		String account = store.googleTokens.get(accessToken != null ? accessToken : refreshToken);
		if (account == null) {
			throw new FizApiInvalidParameterException("no Google sign-in with this token");
		}
		GoogleCredentialBean c = new GoogleCredentialBean();
		c.setCredentialId(new MetaId(MetaIdTypeEnum.googleCredential, me.id, store.newId()));
		c.setName(account);
		GoogleLinkableCalendarBean calendar = new GoogleLinkableCalendarBean();
		calendar.setGoogleId(account);
		calendar.setName(account);
		calendar.setColor(ColorSystemEnum.PEACOCK.cc);
		c.setLinkable(new ArrayList<>(List.of(calendar)));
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
		c.getLinked().addAll(linked(store, context.family(), MetaIdTypeEnum.extCalendarGoogle, googleId, c.getName(), id -> {
			for (GoogleLinkableCalendarBean l : c.getLinkable()) {
				if (l.getGoogleId().equals(id) && !l.isLinked()) {
					l.setLinked(true);
					return l.getName();
				}
			}
			return null;
		}));
		return true;
	}

	/**
	 * The external calendars (of this type) with these ids, linked in the circle; link: marks the
	 * account's calendar with an id linked and gives its name, null if it has none not yet linked.
	 * Their subtitle is the linked account. They stay empty.
	 */
	static Collection<CalendarBean> linked(Store store, Store.Family f, MetaIdTypeEnum type, Collection<String> ids, String account, Function<String, String> link) {
		Collection<CalendarBean> linked = new ArrayList<>();
		for (String id : ids) {
			String name = link.apply(id);
			if (name == null) {
				throw new FizApiInvalidParameterException("no calendar " + id + " to link");
			}
			CalendarBean cal = new CalendarBean();
			cal.setMetaId(new MetaId(type, f.id, store.newId()));
			cal.setName(name);
			cal.setSubtitle(account);
			cal.setActivated(true);
			cal.setFamilyId(f.metaId());
			linked.add(cal);
		}
		return linked;
	}
}
