/*
 * Builds the navigation drawer: a header with the current extended family's name, member count and
 * cover, two child fragments (a navigation list and a family panel) that a tap on the header swaps
 * with a slide animation, and a bottom premium area. Data arrives through the SimpleDataFragment
 * flow: onLoadData fetches the family list, invitations and account state and returns a Runnable
 * that stores them in fields, and onDataLoaded reads those fields to fill the views. Each
 * NavigationDrawerCallbacks method this class implements passes its call on unchanged to the
 * host's callbacks. The activity class given to newInstance travels in the arguments, is read back
 * in onCreate and is handed to the navigation list.
 */
package com.draladex.app.navigationdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.data.SimpleDataFragment;
import com.draladex.app.navigationdrawer.family.FamilyFragment;
import com.draladex.app.navigationdrawer.navigation.NavigationItem;
import com.draladex.app.navigationdrawer.navigation.NavigationListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.BitmapUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 * <p>
 */
public class NavigationDrawerFragment extends SimpleDataFragment<NavigationDrawerCallbacks> implements NavigationDrawerCallbacks {

	/**
	 * Qualifying keys with the class name keeps them apart from other keys in the same bundle,
	 * giving for example
	 * "com.draladex.app.navigationdrawer.NavigationDrawerFragment.EXTRA_FROM_NAVIGATION_DRAWER".
	 */
	private static final String PREFIX = NavigationDrawerFragment.class.getName() + ".";
	public static final String EXTRA_FROM_NAVIGATION_DRAWER = PREFIX + "EXTRA_FROM_NAVIGATION_DRAWER";

	/**
	 * These views are filled by ButterKnife.bind in onCreateView and are set back to null by the
	 * binding's unbind.
	 */
	@BindView(R.id.conMainBlock)
	protected ViewGroup mConMainBlock;
	@BindView(R.id.txtCurrentFamilyName)
	protected TextView mTxtCurrentFamilyName;
	@BindView(R.id.txtMemberCount)
	protected TextView mTxtMemberCount;
	@BindView(R.id.imgCurrentFamilyCover)
	protected ImageView mImgCurrentFamilyCover;
	@BindView(R.id.txtPremium)
	protected TextView mTxtPremium;
	@BindView(R.id.imgExpandCollapse)
	protected ImageView mImgExpandCollapse;
	@BindView(R.id.icoSettings)
	protected IconView mIcoSettings;
	@BindView(R.id.conNavigation)
	protected View mConNavigation;
	@BindView(R.id.conFamily)
	protected View mConFamily;
	@BindView(R.id.conPremiumBtn)
	protected View mConPremiumBtn;
	@BindView(R.id.txtTitlePremium)
	protected TextView mTxtTitlePremium;

	/**
	 * Child fragments are cached here after the first lookup or creation in the matching getter.
	 */
	private NavigationListFragment mNavigationListFragment;
	private FamilyFragment mFamilyFragment;
	/**
	 * True while a header slide runs, so that onHeaderClicked ignores taps until the outgoing
	 * panel's end listener or reset clears it.
	 */
	private boolean mAnimating;

	/**
	 * Used to reference the correct activity instance of the selected item. If it exist, this activity should be moved to the front and the others flushed.
	 */
	private Class<? extends Activity> mCurrentActivityClass;

	/**
	 * Stays null when the family list has no current family, and onDataLoaded then leaves the
	 * header untouched.
	 */
	private IExtendedFamily mExtendedFamily;
	private List<IInvitation> mInvitationList;
	private AccountStateBean mAccountState;

	/**
	 * Newly instantiate this DrawerFragment.
	 * 
	 * @param klass current class for the Activity in which the NavigationDrawer is placed.
	 * @return A new instance of fragment NavigationDrawerFragment.
	 */
	public static NavigationDrawerFragment newInstance(Class<? extends Activity> klass) {
		NavigationDrawerFragment fragment = new NavigationDrawerFragment();
		Bundle args = new Bundle();
		// The key must match the one read in onCreate, and a Class is Serializable, so it survives
		// when the fragment is recreated.
		args.putSerializable("currentActivityClass", klass);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework recreates fragments through this no-arg constructor, so all state has to come
	 * from the arguments instead.
	 */
	public NavigationDrawerFragment() {
		// Required empty public constructor
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast is unchecked because the bundle returns Serializable, and it needs the
		// arguments set by newInstance, because without them getArguments() returns null.
		mCurrentActivityClass = (Class<? extends Activity>) getArguments().getSerializable("currentActivityClass");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework attaches the returned view itself.
		View view = inflater.inflate(R.layout.navigation_drawer, container, false);
		ButterKnife.bind(this, view);
		// Both getters are called only for their side effect of making sure each child fragment is
		// attached to its container.
		getNavigationFragment();
		getFamilyFragment();

		return view;
	}

	private NavigationListFragment getNavigationFragment() {
		if (mNavigationListFragment == null) {
			// Looking up by container id first reuses a child that the child FragmentManager
			// restored after recreation, instead of adding a second one on top.
			mNavigationListFragment = (NavigationListFragment) getChildFragmentManager().findFragmentById(R.id.conNavigation);
			if (mNavigationListFragment == null) {
				mNavigationListFragment = NavigationListFragment.newInstance(mCurrentActivityClass);
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(R.id.conNavigation, mNavigationListFragment);
				ft.commit();
			}
		}
		return mNavigationListFragment;
	}

	private FamilyFragment getFamilyFragment() {
		if (mFamilyFragment == null) {
			// Same reuse-or-create rule as the navigation list, applied to the family container.
			mFamilyFragment = (FamilyFragment) getChildFragmentManager().findFragmentById(R.id.conFamily);
			if (mFamilyFragment == null) {
				mFamilyFragment = FamilyFragment.newInstance();
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(R.id.conFamily, mFamilyFragment);
				ft.commit();
			}
		}
		return mFamilyFragment;
	}

	@Override
	public void requestLoadData(CacheControl control) {
		super.requestLoadData(control);
		// One refresh request reloads both this fragment and the family panel, with the same cache
		// control.
		getFamilyFragment().requestLoadData(control);
	}

	@Override
	protected Runnable onLoadData(DataAccess dal, CacheRequest request, CacheControl control) {
		// fetch data
		final CacheResult<List<IExtendedFamily>> extendedFamilyList = dal.getExtendedFamilyList(request, control);
		final CacheResult<List<IInvitation>> invitationList = dal.getInvitationList(request, control);
		final CacheResult<AccountStateBean> accountState = dal.getAccountState(request, control);

		return new Runnable() {
			@Override
			public void run() {
				// Only the current family is kept, and FamilyUtil chooses it from the whole list.
				mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyList.getCurrent());
				mInvitationList = invitationList.getCurrent();
				mAccountState = accountState.getCurrent();
			}
		};
	}

	@Override
	public void onDataLoaded() {
		if (mExtendedFamily != null) {
			// The count adds members and pending invitations: 3 members and 1 invitation give 4,
			// which is passed both as the plural quantity and as the format argument.
			String membersStr = getResources().getQuantityString(
					R.plurals.family_pick_txtDetails,
					mExtendedFamily.getFamilyMembers().size() + mInvitationList.size(),
					mExtendedFamily.getFamilyMembers().size() + mInvitationList.size());
			// On tablets the count takes the name's place and the separate count view is hidden,
			// while phones show name and count apart; the visibility checks skip calls that would
			// change nothing.
			if (getResources().getBoolean(R.bool.isTablet)) {
				mTxtCurrentFamilyName.setText(membersStr);
				if (mTxtMemberCount.getVisibility() != View.GONE) {
					mTxtMemberCount.setVisibility(View.GONE);
				}
			} else {
				mTxtCurrentFamilyName.setText(mExtendedFamily.getName());
				mTxtMemberCount.setText(membersStr);
				if (mTxtMemberCount.getVisibility() != View.VISIBLE) {
					mTxtMemberCount.setVisibility(View.VISIBLE);
				}
			}
			String url = PictureUtil.getCoverUrlStr(mExtendedFamily);
			// The cover URL is wrapped in CustomImageSizeModel and loaded with Glide,
			// center-cropped into the header image.
			GlideApp.with(this).load(new CustomImageSizeModel(url)).centerCrop().into(mImgCurrentFamilyCover);
		}

		// determine if we should display the premium button or the "Premium account" txt
		final boolean premiumBought;
		PremiumRightBean premiumRight = mAccountState.getPremium();
		// Any one of the four premium checks counts as bought; for example, a single true popup
		// flag shows the premium text and hides the button.
		if (premiumRight.isFWPremiumPopup() || premiumRight.isOrangePremiumPopup()
				|| MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM == premiumRight.getMovistarMemberStatus()
				|| premiumRight.getIsDTelecomPremium()) {
			premiumBought = true;
		} else {
			premiumBought = false;
		}
		if (premiumBought) {
			mTxtPremium.setVisibility(View.VISIBLE);
			mConPremiumBtn.setVisibility(View.GONE);
		} else {
			mTxtPremium.setVisibility(View.GONE);
			mConPremiumBtn.setVisibility(View.VISIBLE);
			// Text and a tinted rocket icon at the left are set again on every load in which the
			// button is shown.
			mTxtTitlePremium.setText(R.string.navigationDrawer_bottomButton_txtPremium);
			mTxtTitlePremium.setCompoundDrawablesWithIntrinsicBounds(BitmapUtil.getTintedDrawable(getContext(), R.drawable.premium_rocket_24dp, R.color.premium_button_text), null, null, null);
		}
	}

	/**
	 * This and the following callback methods only pass the call on to the host's callbacks.
	 */
	@Override
	public void onNavigationItemSelected(NavigationItem item) {
		getCallbacks().onNavigationItemSelected(item);
	}

	@Override
	public void onMemberClicked(Long id) {
		getCallbacks().onMemberClicked(id);
	}

	@Override
	public void onInvitationClicked(IInvitation invitation) {
		getCallbacks().onInvitationClicked(invitation);
	}

	@Override
	public void onAddMemberClicked() {
		getCallbacks().onAddMemberClicked();
	}

	@Override
	public void onFamilySettingsClicked() {
		getCallbacks().onFamilySettingsClicked();
	}

	@Override
	public void onGoPremiumClicked() {
		getCallbacks().onGoPremiumClicked();
	}

	@Override
	public void onShowPremiumDialog() {
		getCallbacks().onShowPremiumDialog();
	}

	@OnClick(R.id.conHeader_currentFamily)
	protected void onHeaderClicked() {

		if (mAnimating) {
			return;
		}
		mAnimating = true;

		// Expanding starts the family panel shifted up by the navigation list's height and slides
		// it to 0, while the list slides down by its own height and is hidden when it ends.
		if (mConFamily.getVisibility() == View.GONE) { // animate to display family fragment
			mConFamily.setVisibility(View.VISIBLE);
			ViewCompat.setTranslationY(mConFamily, -mConNavigation.getHeight());
			// The animator returned for a view is reused, so clearing the listener stops an end
			// listener from an earlier toggle from firing again here.
			ViewCompat.animate(mConFamily).translationY(0f).setListener(null);
			ViewCompat.animate(mConNavigation).translationY(mConNavigation.getHeight()).setListener(new ViewPropertyAnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(View view) {
					mConNavigation.setVisibility(View.GONE);
					mAnimating = false;
				}
			});
			// Rotating the arrow 180 degrees on the X axis flips it to show the expanded state.
			ViewCompat.animate(mImgExpandCollapse).rotationX(180f);
			mIcoSettings.setVisibility(View.VISIBLE);
			mIcoSettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getCallbacks().onFamilySettingsClicked();
				}
			});
		} else { // animate to display navigation list
			// Collapsing slides the list back from its offset to 0 and moves the family panel up
			// by its own height, hiding it at the end.
			mConNavigation.setVisibility(View.VISIBLE);
			ViewCompat.animate(mConNavigation).translationY(0f).setListener(null);
			ViewCompat.animate(mConFamily).translationY(-mConFamily.getHeight()).setListener(new ViewPropertyAnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(View view) {
					mConFamily.setVisibility(View.GONE);
					mAnimating = false;
				}
			});
			ViewCompat.animate(mImgExpandCollapse).rotationX(0f);
			mIcoSettings.setVisibility(View.GONE);
		}
	}

	/**
	 * The whole bottom block acts as the premium button and reports onGoPremiumClicked.
	 */
	@OnClick(R.id.conPremiumBtn) // touching the whole bottom bloc is the same
	public void onLegalClick() {
		getCallbacks().onGoPremiumClicked();
	}

	public void reset() {
		// do nice reset of everything so that the drawer starts fresh when open
		ViewCompat.animate(mConNavigation).setListener(null).cancel();
		ViewCompat.animate(mConFamily).setListener(null).cancel();
		ViewCompat.animate(mImgExpandCollapse).cancel();
		mAnimating = false;
		// Restores the collapsed state; the family panel's translation is not reset here because
		// expanding sets it again before sliding.
		mConNavigation.setVisibility(View.VISIBLE);
		ViewCompat.setTranslationY(mConNavigation, 0);
		mConFamily.setVisibility(View.GONE);
		ViewCompat.setRotationX(mImgExpandCollapse, 0);
		mIcoSettings.setVisibility(View.GONE);
	}

}
