/*
 * Builds a container of avatar views for a family: a family item, one view per member and, unless
 * the family's invite right is KO_HIDE, one view per invitation plus an invite button. Taps are
 * forwarded to the host through MemberSelectorCallbacks. Callers store the family, the invitations
 * and the locations through the setters, and onDataLoaded then clears and rebuilds every child
 * from that state. The selection is held as a child position in the container and read by
 * setSelectedIndex, setSelectedMember and getSelectedMemberId, so it only matches the latest
 * rebuild. With Caller.FROM_COVER_ICON the fragment runs in a compact cover mode: it has no family
 * item, ignores selection and shows a capped number of avatars ending in a "+N" counter.
 */
package com.draladex.app.event.browse.member;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeTransform;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.draladex.R;
import com.draladex.app.common.data.DataFragment;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.invitation.edit.InvitationEditDialogActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.place.ILocation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSelectorFragment extends DataFragment<MemberSelectorCallbacks> {
	
	/**
	 * Only FROM_COVER_ICON changes behaviour here, because onCreateView switches the fragment into
	 * cover mode for it. The other values keep the full selector.
	 */
	public enum Caller {
		FROM_COVER_ICON,
		FROM_LOCATION_SECTION,
		FROM_FAMILY_MAIN_MENU
	}

	private ViewGroup mConMemberSelector;
	/**
	 * Position of the selected view among mConMemberSelector's children, not an index into the
	 * member list. Outside cover mode, 0 is the family item, and -1 means nothing is selected.
	 */
	protected int mSelectedMemberIndex; // by default the family item
	protected IExtendedFamily mFamily;
	private List<IInvitation> mInvitationList;
	/**
	 * Starts empty, so the geoloc badge lookup in setMembers finds no location until
	 * setLocationByAccountId replaces the map. The setter stores the caller's map itself.
	 */
	private Map<Long, ILocation> mLocationByAccountId = new HashMap<Long, ILocation>(5);
	private boolean mShowGeolocBadges;
	private boolean canInviteFromCircles;
	private View mInviteButtonView;
	private Runnable mOnPreInviteCallback;
	/**
	 * Static, so every instance shares it, and each onCreate overwrites it from
	 * R.integer.max_avatar_count_in_cover. In cover mode it limits the views built to positions
	 * 0..MAX, and the view at MAX may be the counter.
	 */
	private static int MAX_AVATAR_COUNT_IN_COVER = 4;
	/**
	 * Set only in onCreateView, so any setter that runs before the view exists sees false.
	 */
	private Boolean mIsInCover = false;

	public static MemberSelectorFragment newInstance() {
		return new MemberSelectorFragment();
	}

	/**
	 * The caller is stored in the arguments under "CALLER" and is read back in onCreate.
	 */
	public static MemberSelectorFragment newInstance(Caller caller) {
		MemberSelectorFragment fragment = new MemberSelectorFragment();
		Bundle br = new Bundle();
		br.putSerializable("CALLER", caller);
		fragment.setArguments(br);
		return fragment;
	}

	public IExtendedFamily getmExtendedFamily() {
		return mFamily;
	}

	private Caller mCaller = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mCaller = (Caller) getArguments().getSerializable("CALLER");
		}
		MAX_AVATAR_COUNT_IN_COVER = getResources().getInteger(R.integer.max_avatar_count_in_cover);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vieRoot = inflater.inflate(R.layout.common_member_selector_list2, container, false);
		mConMemberSelector = (ViewGroup) vieRoot.findViewById(R.id.conMemberSelector);
		if (mCaller != null && mCaller.equals(Caller.FROM_COVER_ICON)) {
			mIsInCover = true;
		}
		return vieRoot;
	}

	/**
	 * Only stores the family; nothing is redrawn until onDataLoaded runs. Outside cover mode the
	 * selection goes back to the family item at 0. Because mIsInCover is set in onCreateView, a
	 * call made before that point always resets it.
	 */
	public void setFamily(IExtendedFamily family) {
		mFamily = family;
		if (!mIsInCover) {
			// by default the family item
			mSelectedMemberIndex = 0;
		}
	}

	public void setInvitationList(List<IInvitation> invitationList) {
		mInvitationList = invitationList;
	}

	public void setLocationByAccountId(Map<Long, ILocation> map) {
		mLocationByAccountId = map;
	}

	/**
	 * Shared by the family, member and invitation views. An invitation tap opens the invitation
	 * editor unless the user is read-only. Any other tap selects the tapped view and reports
	 * either the family or the tagged member.
	 */
	private final android.view.View.OnClickListener mMemberOnClickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getTag() instanceof IInvitation) {
				if (EnvironmentUtil.isUserReadOnly(getActivity())) {
					AlertDialogFragment.newInstance(5).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(getActivity());
				} else {
					IInvitation invitation = (IInvitation) v.getTag();
					Intent intent = new Intent(getActivity(), InvitationEditDialogActivity.class);
					IntentUtil.setId(intent, invitation);
					startActivity(intent);
				}
			} else {
				// This is the child position, the same scale as mSelectedMemberIndex. Outside
				// cover mode the family item is 0 and the first member is 1; in cover mode the
				// first member is 0.
				int selectedMemberIndex = mConMemberSelector.indexOfChild(v);
				setSelectedIndex(selectedMemberIndex);
				// In cover mode position 0 is a member, so the tap goes to onMemberSelected, and
				// setSelectedIndex ignores it there.
				if (selectedMemberIndex == 0 && !mIsInCover) {
					getCallbacks().onFamilySelected();
				} else {
					getCallbacks().onMemberSelected((IExtendedFamilyMember) v.getTag(), v.findViewById(R.id.vieAvatar));
				}
			}
		}
	};

	/**
	 * Makes the slide-in animation run only on the first rebuild in cover mode.
	 */
	private Boolean firstLoadData = true;

	@Override
	public void onDataLoaded() {
		// Rebuilds every child from scratch. mFamily and mInvitationList must both be set before
		// this runs, because size() is called on each.
		mConMemberSelector.removeAllViews();
		int memberCount = mFamily.getExtendedFamilyMembers().size();

		int invitationsCount = mInvitationList.size();

		//
		// add first element with family
		if (!mIsInCover) {
			LayoutInflater vi = getActivity().getLayoutInflater();
			View vieItem = vi.inflate(R.layout.common_member_selector_list_item2, mConMemberSelector, false);
			AvatarView vieAvatar = (AvatarView) vieItem.findViewById(R.id.vieAvatar);
			Drawable d = BitmapUtil.getTintedDrawable(getContext(), R.drawable.common_family_32dp, R.color.common_white);
			vieAvatar.setImageDrawable(d);
			vieAvatar.setBackgroundResource(R.drawable.member_selector_family_background);
			// The family item is highlighted only while the stored selection is 0, so a selection
			// survives a rebuild as a position.
			if (mSelectedMemberIndex == 0) {
				vieAvatar.setOutline(AvatarView.Outline.SELECTED);
			} else {
				vieAvatar.setOutline(AvatarView.Outline.SELECTABLE);
			}
			vieItem.setOnClickListener(mMemberOnClickListener);

			mConMemberSelector.addView(vieItem);
		}

		//
		// add member for registered and guests
		int curIndex = setMembers(memberCount + invitationsCount);

		//
		// add invitation
		if (mFamily.getState().getPremium().getCanInvite() != PremiumRightFlagEnum.KO_HIDE) {
			// Invitations continue from the position that setMembers returned. In cover mode,
			// members and invitations therefore share one cap and one counter.
			for (IInvitation invitation : mInvitationList) {
				// Stops after position MAX, so cover mode holds at most MAX+1 avatar views. If the
				// members already filled the cap, no invitation is added.
				if (mIsInCover && curIndex >= (MAX_AVATAR_COUNT_IN_COVER + 1)) {
					break;
				}
				LayoutInflater vi = getActivity().getLayoutInflater();
				View vieItem;
				if (mIsInCover) {
					vieItem = vi.inflate(R.layout.common_member_selector_list_item_small, mConMemberSelector, false);
				} else {
					vieItem = vi.inflate(R.layout.common_member_selector_list_item2, mConMemberSelector, false);
				}
				AvatarView vieAvatar = (AvatarView) vieItem.findViewById(R.id.vieAvatar);
				vieAvatar.fill(invitation);
				// the last visible avatar in cover shows the count of remaining ones
				if (mIsInCover) {
					// Example with MAX 4, 3 members and 4 invitations (total 7): members take
					// positions 0..2 and invitations take 3 and 4. Position 4 reads "+" (7 - 3) =
					// "+4", and the loop breaks at 5.
					if (memberCount + invitationsCount > MAX_AVATAR_COUNT_IN_COVER && curIndex == MAX_AVATAR_COUNT_IN_COVER) {
						vieAvatar.setTypeFace(Typeface.BOLD);
						vieAvatar.setText("+" + ((memberCount + invitationsCount) - (MAX_AVATAR_COUNT_IN_COVER - 1)));
						vieAvatar.setColorFilter(0x80000000);
					} else {
						vieAvatar.setTypeFace(Typeface.NORMAL);
					}
				} else {
					vieAvatar.setTypeFace(Typeface.NORMAL);
				}
				IconView icoBadge = (IconView) vieItem.findViewById(R.id.icoBadge);
				icoBadge.setIconResource(R.drawable.location_map_pin_pending);
				icoBadge.setIconBackgroundColorResource(R.color.avatar_border_pending);
				// Tagging the view with the invitation makes mMemberOnClickListener send the tap
				// to the editor instead of selecting the view.
				vieItem.setTag(invitation);
				if (mIsInCover) {
					if (memberCount + invitationsCount > MAX_AVATAR_COUNT_IN_COVER && curIndex == MAX_AVATAR_COUNT_IN_COVER) {
						// The counter view opens the family profile instead of acting as the
						// invitation it was filled with.
						vieItem.setOnClickListener(new OnSingleClickListener() {
							@Override
							public void onSingleClick(View v) {
								Intent intent = new Intent(getContext(), FamilyProfileActivity.class);
								// On Lollipop and later, the wall list is first scrolled to the
								// top, and the profile is started 300 ms later with a scene
								// transition. This path requires the host context to be a
								// WallActivity for the casts.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									((WallActivity) getContext()).getWallListFragment().getListView().smoothScrollToPosition(0);

									((WallActivity) getContext()).getWallListFragment().getListView().postDelayed(new Runnable() {
										@Override
										public void run() {
											// Pairs the wall header's cover image with the
											// transition name "profile" as the shared element of
											// the scene transition.
											Pair[] pairs = {
													Pair.create(((WallActivity) getContext()).getWallListFragment().getmHeaderView().findViewById(R.id.imgCover), "profile")
											};
											ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pairs);
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
												getActivity().getWindow().setEnterTransition(new ChangeTransform());
												getActivity().getWindow().setExitTransition(new ChangeTransform());
												startActivity(intent, options.toBundle());
											}
										}
									}, 300);

								} else {
									startActivity(intent);
								}

							}
						});
					} else {
						vieItem.setOnClickListener(mMemberOnClickListener);
					}
				} else {
					vieItem.setOnClickListener(mMemberOnClickListener);
				}
				mConMemberSelector.addView(vieItem);
				curIndex++;
			}
		}

		

		//
		// add invite button
		if (mFamily.getState().getPremium().getCanInvite() != PremiumRightFlagEnum.KO_HIDE) {
			// Cover mode uses the small invite layout. Either way the view is kept in
			// mInviteButtonView for getInviteButtonView.
			if (mIsInCover) {
				// add invite view
				LayoutInflater vi2 = getActivity().getLayoutInflater();
				mInviteButtonView = vi2.inflate(R.layout.common_member_selector_invite_small, mConMemberSelector, false);
				mInviteButtonView.setOnClickListener(mInviteOnClickListener);
				mConMemberSelector.addView(mInviteButtonView);
			} else {
				// add invite view
				LayoutInflater vi2 = getActivity().getLayoutInflater();
				mInviteButtonView = vi2.inflate(R.layout.common_member_selector_invite, mConMemberSelector, false);
				mInviteButtonView.setOnClickListener(mInviteOnClickListener);
				mConMemberSelector.addView(mInviteButtonView);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Gives the button the transition name "invite" so it can serve as a shared
				// element; transition names exist only from Lollipop on.
				mInviteButtonView.setTransitionName("invite");
			}
		}

		//
		// Animation
		if (firstLoadData && mIsInCover) {
			// Slides the whole container in from the right, starting after 500 ms and lasting 600
			// ms.
			Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
			in.setStartOffset(500);
			in.setDuration(600);
			mConMemberSelector.startAnimation(in);
			firstLoadData = false;
		}

	}

	/**
	 * Read-only users get an alert. Otherwise the optional pre-invite hook runs first, then the
	 * invite flow launches with canInviteFromCircles.
	 */
	private final View.OnClickListener mInviteOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (EnvironmentUtil.isUserReadOnly(getActivity())) {
				AlertDialogFragment.newInstance(5).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(getActivity());
			} else {
				if (mOnPreInviteCallback != null) {
					mOnPreInviteCallback.run();
				}
				FamilyProfileActivity.launchInvite(getActivity(), 7, canInviteFromCircles);
			}
		}
	};

	/**
	 * Adds one view per member, starting after the family item (1), or at 0 in cover mode. It
	 * returns the next free position for the invitation loop. count is the member count plus the
	 * invitation count and only drives the cover counter.
	 */
	private int setMembers(int count) {
		int currentIndex = 1;
		if (mIsInCover) {
			currentIndex = 0;
		}
		for (IExtendedFamilyMember member : mFamily.getExtendedFamilyMembers()) {
			// Same cap as the invitation loop: positions past MAX are not built.
			if (mIsInCover && currentIndex >= (MAX_AVATAR_COUNT_IN_COVER + 1)) {
				break;
			}
			LayoutInflater vi = getActivity().getLayoutInflater();
			View vieItem;
			if (mIsInCover) {
				vieItem = vi.inflate(R.layout.common_member_selector_list_item_small, mConMemberSelector, false);
			} else {
				vieItem = vi.inflate(R.layout.common_member_selector_list_item2, mConMemberSelector, false);
			}
			final AvatarView vieAvatar = (AvatarView) vieItem.findViewById(R.id.vieAvatar);
			vieAvatar.fill(member);
			// Cover mode never shows a selected outline.
			if (mSelectedMemberIndex == currentIndex && !mIsInCover) {
				vieAvatar.setOutline(AvatarView.Outline.SELECTED);
			} else {
				vieAvatar.setOutline(AvatarView.Outline.SELECTABLE);
			}
			// Members alone can reach the counter position. Example: MAX 4, 6 members and 2
			// invitations give count 8, so position 4 reads "+5" and the invitation loop then adds
			// nothing.
			if (mIsInCover && currentIndex == MAX_AVATAR_COUNT_IN_COVER && count > MAX_AVATAR_COUNT_IN_COVER) {
				vieAvatar.setTypeFace(Typeface.BOLD);
				vieAvatar.setColorFilter(0x80000000);
				vieAvatar.setText("+" + (count - (MAX_AVATAR_COUNT_IN_COVER - 1)));
			}
			vieItem.setTag(member);
			IconView icoBadge = (IconView) vieItem.findViewById(R.id.icoBadge);
			// Panic takes precedence over every geoloc badge. Its outline is PANIC unless this
			// position is the selected one, which keeps SELECTED visible.
			if (Boolean.TRUE.equals(member.isPanicButtonActivated())) {
				icoBadge.setIconResource(R.drawable.location_map_pin_panic);
				icoBadge.setIconBackgroundColorResource(R.color.common_panic);
				if (mSelectedMemberIndex != currentIndex)
					vieAvatar.setOutline(AvatarView.Outline.PANIC);
			} else if (mShowGeolocBadges) {
				// A member with no entry in the map keeps the layout's default badge.
				ILocation mDrawerItemsLocation = mLocationByAccountId.get(member.getAccountId());
				if (mDrawerItemsLocation != null) {
					// Device errors take precedence over the sharing mode; otherwise the badge
					// follows the sharing setting.
					switch (mDrawerItemsLocation.getLocationState()) {
					case NO_DEVICE:
					case DEVICELOCATION_TURNED_OFF:
						icoBadge.setIconResource(R.drawable.location_map_pin_error);
						icoBadge.setIconBackgroundColorResource(R.color.common_error);
						break;

					default:
						switch (mDrawerItemsLocation.getGeolocSharing()) {
						case ALWAYS:
							// ALWAYS gets a badge only while an end date is set and still ahead of
							// the current time; otherwise no badge is set.
							if (mDrawerItemsLocation.getGeolocSharingEndDate() != null && mDrawerItemsLocation.getGeolocSharingEndDate().after(new Date())) {
								icoBadge.setIconResource(R.drawable.location_map_pin_temploc);
								icoBadge.setIconBackgroundColorResource(R.color.location_mode_bg_temporary);
							}
							break;

						case NEVER:
							icoBadge.setIconResource(R.drawable.location_map_pin_pause_24);
							icoBadge.setIconBackgroundColorResource(R.color.common_warning);
							break;

						case PLACES:
							icoBadge.setIconResource(R.drawable.location_map_pin_geofence);
							icoBadge.setIconBackgroundColorResource(R.color.common_warning);
							break;

						default:
							break;
						}
						break;
					}
				}
			}
			if (mIsInCover) {
				if (count > MAX_AVATAR_COUNT_IN_COVER && currentIndex == MAX_AVATAR_COUNT_IN_COVER) {
					// The counter in the member loop opens the family profile directly, without
					// the scroll and shared-element transition used in the invitation loop.
					vieItem.setOnClickListener(new OnSingleClickListener() {
						@Override
						public void onSingleClick(View v) {
							Intent intent = new Intent(getContext(), FamilyProfileActivity.class);
							startActivity(intent);
						}
					});
				} else {
					vieItem.setOnClickListener(mMemberOnClickListener);
				}
			} else {
				vieItem.setOnClickListener(mMemberOnClickListener);
			}
			mConMemberSelector.addView(vieItem);
			currentIndex++;
		}
		// One past the last position built. For example, three members outside cover mode fill
		// 1..3 and return 4.
		return currentIndex;
	}

	/**
	 * Paramater index depend on screen element count position not fiz index
	 */
	private void setSelectedIndex(int index) {
		// The index is a child position. An unchanged index or cover mode returns at once, so
		// cover views never change their outline here.
		if (mSelectedMemberIndex == index) {
			return;
		}
		if (mIsInCover) {
			return;
		}
		//
		// Reinit old element
		if (mSelectedMemberIndex != -1) {
			// Restores the outline of the previously selected view and puts back PANIC for a
			// member in panic, so deselecting it does not hide that state.
			View oldvue = mConMemberSelector.getChildAt(mSelectedMemberIndex);
			if (oldvue != null) {
				AvatarView vueAvatartmp = (AvatarView) oldvue.findViewById(R.id.vieAvatar);
				if (oldvue.getTag() instanceof IExtendedFamilyMember) {
					IExtendedFamilyMember member = (IExtendedFamilyMember) oldvue.getTag();
					if (Boolean.TRUE.equals(member.isPanicButtonActivated())) {
						vueAvatartmp.setOutline(AvatarView.Outline.PANIC);
					} else {
						vueAvatartmp.setOutline(AvatarView.Outline.SELECTABLE);
					}
				} else {
					vueAvatartmp.setOutline(AvatarView.Outline.SELECTABLE);
				}
			}
		}

		//
		// Save current selected info
		mSelectedMemberIndex = index;

		// Only an in-range position gets the SELECTED outline. A not-found position from
		// setSelectedMember is stored but draws nothing.
		if (mSelectedMemberIndex != -1 && mSelectedMemberIndex < mConMemberSelector.getChildCount() && !mIsInCover) { // = -1 when nothing is selected by endless list
			//
			// Set border to new selec
			View newvue = mConMemberSelector.getChildAt(mSelectedMemberIndex);
			AvatarView vueAvatartmp = (AvatarView) newvue.findViewById(R.id.vieAvatar);
			vueAvatartmp.setOutline(AvatarView.Outline.SELECTED);
		}
	}

	/**
	 * Finds the member's view by meta id. When nothing matches, setSelectedIndex stores an
	 * out-of-range position, and getSelectedMemberId then returns null.
	 */
	public void setSelectedMember(IExtendedFamilyMember member) {
		int i = 1; //start in 1 as 0 is family
		int count = mConMemberSelector.getChildCount();
		for (; i < count; i++) {
			View vue = mConMemberSelector.getChildAt(i);
			if (vue.getTag() instanceof IExtendedFamilyMember) {
				IExtendedFamilyMember tmp = (IExtendedFamilyMember) vue.getTag();
				if (member.getMetaId().equals(tmp.getMetaId())) {
					break;
				}
			}
		}// if not found index is count, otherwise it is the position in the selector
		setSelectedIndex(i);
	}

	public Long getSelectedMemberId() {
		// Returns null for the family item (0), for no selection (-1) and for any position past
		// the last child. Otherwise the tag of the view at that position is cast to a member.
		if (mSelectedMemberIndex <= 0 || mSelectedMemberIndex >= mConMemberSelector.getChildCount()) {
			return null;
		}
		View newvue = mConMemberSelector.getChildAt(mSelectedMemberIndex);
		return ((IExtendedFamilyMember) newvue.getTag()).getAccountId();
	}

	/**
	 * Outside cover mode this highlights the family item; in cover mode setSelectedIndex ignores
	 * the call.
	 */
	public void setFamilySelected() {
		setSelectedIndex(0);
	}

	public void setNothingSelected() {
		setSelectedIndex(-1); // = -1 when nothing is selected by endless list
	}

	public void setShowGeolocBadges(boolean showGeolocBadges) {
		mShowGeolocBadges = showGeolocBadges;
	}

	public void setCanInviteFromCircles(boolean pCanInviteFromCircles) {
		canInviteFromCircles = pCanInviteFromCircles;
	}

	/**
	 * Updates only the badge of the logged-in user's view and stops at the first match. Nothing
	 * changes if that user has no view.
	 */
	public void setSelfBadge(int icon, int icon_background) {

		int count = mConMemberSelector.getChildCount();
		AppPrefsHelper prefs = AppPrefsHelper.get(getActivity());
		Long myAccountId = prefs.getLoggedAccountId();
		// Outside cover mode index 0 is skipped as the family item.
		for (int i = mIsInCover ? 0 : 1; i < count; i++) {
			View vue = mConMemberSelector.getChildAt(i);
			if (vue.getTag() instanceof IExtendedFamilyMember) {
				IExtendedFamilyMember member = (IExtendedFamilyMember) vue.getTag();
				if (member.getAccountId().equals(myAccountId)) {
					IconView icoBadge = (IconView) vue.findViewById(R.id.icoBadge);
					// A panic state overrides the requested icon and forces the badge visible.
					if (Boolean.TRUE.equals(member.isPanicButtonActivated())) {
						icoBadge.setVisibility(View.VISIBLE);
						icoBadge.setIconResource(R.drawable.location_map_pin_panic);
						icoBadge.setIconBackgroundColorResource(R.color.common_panic);
					} else if (icon == 0) {
						// An icon of 0 hides the badge. Any other value is applied together with
						// icon_background as resources.
						icoBadge.setVisibility(View.GONE);
					} else {
						icoBadge.setVisibility(View.VISIBLE);
						icoBadge.setIconResource(icon);
						icoBadge.setIconBackgroundColorResource(icon_background);
					}
					return;
				}
			}
		}
	}

	/**
	 * Return first member view in member list other than the logged user
	 */
	public View getFirstMemberView() {
		// Skips invitations and the family item. Returns null when the logged-in user is the only
		// member view.
		int count = mConMemberSelector.getChildCount();
		AppPrefsHelper prefs = AppPrefsHelper.get(getActivity());
		Long myAccountId = prefs.getLoggedAccountId();
		for (int i = mIsInCover ? 0 : 1; i < count; i++) {
			View vue = mConMemberSelector.getChildAt(i);
			if (vue.getTag() instanceof IExtendedFamilyMember) {
				IExtendedFamilyMember member = (IExtendedFamilyMember) vue.getTag();
				if (!member.getAccountId().equals(myAccountId)) {
					return vue;
				}
			}
		}
		return null;
	}

	/**
	 * Return invite button vue
	 */
	public View getInviteButtonView() {
		// Set by onDataLoaded when inviting is not hidden; null until such a rebuild has run.
		return mInviteButtonView;
	}

	/**
	 * Runs on every invite tap that passes the read-only check, before the invite screen launches.
	 */
	public void setOnPreInviteCallback(Runnable runnable) {
		mOnPreInviteCallback = runnable;
	}

    /**
     * Does nothing here; the fragment draws only what its setters stored by the time onDataLoaded
     * runs.
     */
    @Override
    public void onLoadData(CacheControl cacheControl) {

    }
}
