/*
 * Shows one conversation. onInit reads the thread id from the intent, onInitFragments hands it to
 * a MessageListFragment, and onLoadData looks the thread up in the cached threads and messages so
 * that onDataLoaded can title the screen with the other participants. The send bar checks the user
 * and the text, clears the field, and queues one cache request that sends the message, re-reads
 * threads and messages from the cache and invalidates the account activity. When that request
 * returns a result, a reload from the cache is broadcast. Taps coming from the fragment through
 * MessageListCallbacks close the keyboard, open the member screen or the photo and video viewers,
 * or copy a message's text.
 */
package com.draladex.app.message.message.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.message.thread.list.ThreadListAdapter;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.video.VideoViewerActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.Smiley;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.core.future.IFutureCallback;

import java.net.URI;

/**
 * One conversation: the messages of the thread given by the intent id (IntentUtil), and a bar to
 * send a text to it.
 */
public class MessageListActivity extends DataActivity implements MessageListCallbacks {

	/**
	 * Read from the intent in onInit. The fragment argument, the thread lookup and the send all
	 * use this id.
	 */
	private MetaId mThreadMetaId;
	/**
	 * Null until a load finds the thread. It stays null while the cached threads hold no thread
	 * with this id.
	 */
	private IMThreadBean mThread;
	private EditText mEdtMessageText;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		mThreadMetaId = IntentUtil.getMetaId(getIntent());
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.message_message_list);
		mEdtMessageText = findViewById(R.id.edtMessageText);
		findViewById(R.id.conSendBtn).setOnClickListener(v -> onSend());
	}

	@Override
	protected void onInitFragments(FragmentTransaction ft) {
		ft.add(R.id.conMessageList, MessageListFragment.newInstance(mThreadMetaId));
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// The cache result is taken before the request runs. getCurrent is only read inside the
		// callback, once the request has answered.
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResult<? extends IMThreadsAndMessages> threadsAndMessages = DataAccessFactory.getDataAccess()
				.getIMThreadsAndMessages(request, cacheControl);
		request.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// A null result returns early, so notifyDataLoaded is not called and the title
				// keeps its previous value.
				if (result == null) {
					return;
				}
				// getThread may give null here, which onDataLoaded tolerates.
				mThread = threadsAndMessages.getCurrent().getThread(mThreadMetaId);
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception exception) {
				onLoadDataException(exception);
			}
		});
		// Nothing is fetched until doIt. The callback is attached first so it cannot miss the
		// answer.
		request.doIt();
	}

	@Override
	public void onDataLoaded() {
		// The thread is unknown until the message created offline has been sent.
		if (mThread != null) {
			setTitle(ThreadListAdapter.getTitle(ThreadListAdapter.getOtherParticipants(mThread,
					AppPrefsHelper.get(thiz).getLoggedAccountId())));
		}
	}

	/**
	 * Sends the typed text to the thread. The list reloads from the cache, where the message is
	 * written at once (and sent in the background when offline).
	 */
	private void onSend() {
		// A read-only user gets the unauthorized dialog. Nothing is sent and the typed text stays
		// in the field.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0)
					.message(R.string.feature_unauthorized_message)
					.positiveButton(R.string.common_ok)
					.show(thiz);
			return;
		}
		// Trimming makes a text of only spaces count as empty. For example, "  hi " is sent as
		// "hi".
		String text = mEdtMessageText.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// The field is cleared before the request is even built.
		mEdtMessageText.setText(null);
		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_MESSAGE, Event.Label.FROM_MESSAGE_SECTION));

		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// What is sent is the trimmed text after Smiley.replaceSmileyCodesByText, not the raw
		// field content.
		dataAccess.sendImMessage(request, mThreadMetaId, Smiley.replaceSmileyCodesByText(text), null);
		// All three calls share one request, so they run together on doIt and the callback fires
		// once for the whole batch.
		dataAccess.getIMThreadsAndMessages(request, CacheControl.CACHE);
		// The logged account's activity is invalidated rather than read from the cache, since it
		// now includes the new message.
		dataAccess.getAccountActivityBean(request, CacheControl.INVALIDATE, AppPrefsHelper.get(thiz).getLoggedAccountId());
		request.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// Unlike onLoadData, a null result is not checked here: any result triggers the
				// reload broadcast.
				sendReloadBroadcast(thiz, CacheControl.CACHE);
			}

			@Override
			public void onException(Exception exception) {
				shortToast(R.string.message_message_list_send_fail);
			}
		});
		request.doIt();
	}

	@Override
	public void onMessageClicked(IMMessageBean message) {
		// A tap on a message only closes the keyboard.
		KeyboardUtil.hideKeyboard(thiz);
	}

	@Override
	public void onAvatarClicked(IIMParticipant participant) {
		// A null participant is ignored, so no member screen opens.
		if (participant != null) {
			onMemberClicked(participant.getAccountId());
		}
	}

	@Override
	public void onPictureClicked(IMMessageBean message) {
		// The same helper serves pictures and videos. A message without a URL opens nothing.
		URI pictureUrl = PictureUtil.getPictureUrl(message);
		if (pictureUrl == null) {
			return;
		}
		Intent intent = new Intent(thiz, PhotoViewerActivity.class);
		intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, pictureUrl.toString());
		// The message text travels with the image URI, for the viewer to show alongside it.
		intent.putExtra(PhotoViewerActivity.EXTRA_TEXT, message.getText());
		startActivity(intent);
	}

	@Override
	public void onVideoClicked(IMMessageBean message) {
		URI videoUrl = PictureUtil.getPictureUrl(message);
		if (videoUrl == null) {
			return;
		}
		Intent intent = new Intent(thiz, VideoViewerActivity.class);
		// The video URL is passed as the intent id through IntentUtil, not as an extra named for
		// it.
		IntentUtil.setId(intent, videoUrl.toString());
		startActivity(intent);
	}

	/**
	 * Copies the message text.
	 */
	@Override
	public void onMessageLongClicked(IMMessageBean message) {
		// A null or empty text copies nothing and shows no snackbar.
		if (TextUtils.isEmpty(message.getText())) {
			return;
		}
		((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", message.getText()));
		BaseActivity.broadCastSnackBarText(getString(R.string.shout_text_copied), thiz, R.color.draladex_green);
	}
}
