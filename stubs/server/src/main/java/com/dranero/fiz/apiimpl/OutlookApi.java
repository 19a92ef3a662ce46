// Stand-in of the app's backend server: the Outlook calendar link calls (IOutlookApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.color.ColorSystemEnum;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The methods of IOutlookApi that the app calls. Microsoft's sign-in can't be had: its page is the
 * stand-in's own (/signin/outlook), which asks for the account and sends the app's web view back
 * with a code as Microsoft does. Outlook can't be reached: the account offers one calendar, named
 * after it, and the calendars selected with it stay empty.
 */
public class OutlookApi {

	private final Store store;

	OutlookApi(Store store) {
		this.store = store;
	}

	public URI getAuthUri() {
		CallContext context = CallContext.get();
		String back = context.baseUrl + "/outlook/" + context.account().partner.name() + "?code=";
		return Beans.uri(context.baseUrl + "/" + StandInServer.SIGN_IN_PATH + "/outlook?back=" + URLEncoder.encode(back, StandardCharsets.UTF_8));
	}

	public OutlookCredentialBean login(String code) {
		Store.Account me = CallContext.get().account();
		if (code == null || !"outlook".equals(store.signInCodes.remove(code))) {
			throw new FizApiInvalidParameterException("no Outlook sign-in with this code");
		}
		OutlookCredentialBean c = new OutlookCredentialBean();
		c.setCredentialId(new MetaId(MetaIdTypeEnum.outlookCredential, me.id, store.newId()));
		c.setName(store.signInAccounts.remove(code));
		OutlookLinkableCalendarBean calendar = new OutlookLinkableCalendarBean();
		calendar.setOutlookId(c.getName());
		calendar.setName(c.getName());
		calendar.setColor(ColorSystemEnum.PEACOCK.cc);
		c.setLinkable(new ArrayList<>(List.of(calendar)));
		c.setLinked(new ArrayList<CalendarBean>());
		me.outlookCredentials.put(c.getCredentialId(), c);
		return c;
	}

	/** Links the account's Outlook calendars with these ids, in the circle of the scope. */
	public boolean selectcalendar(MetaId credentialId, Collection<String> outlookId) {
		CallContext context = CallContext.get();
		OutlookCredentialBean c = context.account().outlookCredentials.get(credentialId);
		if (c == null) {
			throw new FizApiInvalidParameterException("no Outlook credential " + credentialId);
		}
		c.getLinked().addAll(GoogleApi.linked(store, context.family(), MetaIdTypeEnum.extCalendarOutlook, outlookId, c.getName(), id -> {
			for (OutlookLinkableCalendarBean l : c.getLinkable()) {
				if (l.getOutlookId().equals(id) && !l.isLinked()) {
					l.setLinked(true);
					return l.getName();
				}
			}
			return null;
		}));
		return true;
	}
}
