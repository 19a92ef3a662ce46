/*
 * Builds a MessageListAdapter on a themed context with an empty participant map, adds one cache
 * entry for a message from sender 42, and checks that getView still returns a row with the
 * first-name view set to GONE.
 */
package com.draladex.app.message.message.list;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * A row of a conversation: a message from someone no longer among its participants still shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageListAdapterTest {

	@Test
	public void aMessageFromSomeoneWhoLeftShowsWithoutAName() {
		// Wrapped in the app theme so the row's layout can resolve its themed attributes.
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DralaDex2);
		MessageListAdapter adapter = new MessageListAdapter(context, null, () -> { });
		// Empty map, so sender 42 is not among the participants.
		adapter.setParticipantMap(Collections.emptyMap());
		IMMessageBean message = new IMMessageBean();
		message.setMetaId(new MetaId(MetaIdTypeEnum.message, 1L, 7L));
		message.setFromId(42L);
		message.setText("Bye");
		message.setCreationDate(new Date());
		// The entry wraps the message with NO_OP state and status.
		adapter.add(new CacheEntry<>(message, null, 0L, 0, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP));

		View row = adapter.getView(0, null, new ListView(context));
		// The row is still built, but the name view is hidden rather than left visible.
		assertEquals(View.GONE, row.findViewById(R.id.txtFirstName).getVisibility());
	}
}
