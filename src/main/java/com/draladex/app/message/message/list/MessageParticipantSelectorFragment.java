/*
 * Shows a row of participant avatars, outlines one as selected and reports taps through
 * ParticipantSelectorCallbacks. setParticipants must be called before onDataLoaded, which rebuilds
 * one child view per participant and tags each view with its participant. A tap turns the child's
 * index into the new selection, moves the outline and passes the tagged participant on. Nothing is
 * read from the cache.
 */
package com.draladex.app.message.message.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draladex.R;
import com.draladex.app.common.data.DataFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.im.IIMParticipant;

import java.util.List;

public class MessageParticipantSelectorFragment extends DataFragment<ParticipantSelectorCallbacks> {
	private ViewGroup mConParticipantSelector;
	/**
	 * Index of the highlighted child. It starts at 0, so the first participant is shown selected;
	 * -1 means none.
	 */
	protected int mSelectedParticipantIndex;
	private List<? extends IIMParticipant> participants;

	public static MessageParticipantSelectorFragment newInstance() {
		return new MessageParticipantSelectorFragment();
	}

	/**
	 * Data comes only from setParticipants, so there is nothing to load here.
	 */
	@Override
	public void onLoadData(CacheControl pCacheControl) {

	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
		View view = pInflater.inflate(R.layout.common_participant_selector_list, pContainer, false);
		mConParticipantSelector = (ViewGroup) view.findViewById(R.id.conParticipantSelector);
		return view;
	}

	public void setParticipants(List<? extends IIMParticipant> pParticipants) {
		participants = pParticipants;
	}

	@Override
	public void onDataLoaded() {

		// Old children are removed first, so each call shows exactly the current list.
		mConParticipantSelector.removeAllViews();
		int i = 0;
		for (IIMParticipant participant : participants) {
			View view = getActivity().getLayoutInflater().inflate(R.layout.common_participant_selector_list_item_small, mConParticipantSelector, false);

			AvatarView vieAvatar = (AvatarView) view.findViewById(R.id.vieAvatar);
			vieAvatar.fill(participant);

			if (mSelectedParticipantIndex == i) {
				vieAvatar.setOutline(AvatarView.Outline.SELECTED);
			} else {
				vieAvatar.setOutline(AvatarView.Outline.SELECTABLE);
			}

			view.setTag(participant);
			view.setOnClickListener(mParticipantOnClickListener);
			mConParticipantSelector.addView(view);
			i++;
		}
	}

	/**
	 * Returns early when the index is unchanged. The old outline is reset only if its index still
	 * names a child. The new index must be -1 or the index of an existing child.
	 */
	private void setSelectedIndex(int pPosition) {
		if (mSelectedParticipantIndex == pPosition) {
			return;
		}
		//deselect current selected
		if (mSelectedParticipantIndex != -1 && mSelectedParticipantIndex < mConParticipantSelector.getChildCount()) {
			AvatarView oldAvatarView = (AvatarView) mConParticipantSelector.getChildAt(mSelectedParticipantIndex).findViewById(R.id.vieAvatar);
			oldAvatarView.setOutline(AvatarView.Outline.SELECTABLE);
		}
		mSelectedParticipantIndex = pPosition;

		//show new one as selected
		if (mSelectedParticipantIndex != -1) {
			AvatarView newAvatarView = (AvatarView) mConParticipantSelector.getChildAt(mSelectedParticipantIndex).findViewById(R.id.vieAvatar);
			newAvatarView.setOutline(AvatarView.Outline.SELECTED);
		}
	}

	private final View.OnClickListener mParticipantOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// indexOfChild gives the tapped view's position. This matches the participant's list
			// index because children are added in list order.
			int index = mConParticipantSelector.indexOfChild(view);
			setSelectedIndex(index);
			getCallbacks().onParticipantSelected((IIMParticipant) view.getTag());
		}

	};
}
