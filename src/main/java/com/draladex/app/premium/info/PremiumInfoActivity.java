/*
 * Shows the premium-plan screen: a title and description chosen by a Mode, an expandable list of
 * premium features, an optional Google Play subscription row, a Sprint unsubscribe footer, a cover
 * image and confetti. onInit reads the Mode. onInitViews builds the feature list before any
 * account data exists. onLoadData fetches the account state, logged account, families and credits.
 * Once a usable result arrives, onDataLoaded recomputes the Mode from the credits, rebuilds the
 * list and fills the texts. The positive button's action depends on the final Mode and leads to
 * Play Store management, Orange login, web shops or an upgrade purchase through the
 * PremiumFizInterface.
 */
package com.draladex.app.premium.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.cloud.settings.orange.OrangeCloudLoginActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.PremiumFizFactory;
import com.draladex.app.premium.PremiumFizInfo;
import com.draladex.app.premium.PremiumFizInterface;
import com.draladex.app.premium.PremiumFizInterfaceCallback;
import com.draladex.app.premium.PremiumFizPurchaseResult;
import com.draladex.app.premium.telefonica.PremiumWebviewActivity;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.customization.orange.manager.OrangeManager;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.ActivityExtensionsKt;
import com.draladex.util.FamilyUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.IconView;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.sprint.ISprintApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.orange.OrangeOptionsEnum;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Serves as its own dialog listener for the Sprint unsubscribe flow and as the callback target the
 * PremiumFizInterface reports purchase info to.
 */
public class PremiumInfoActivity extends DataActivity implements NewDialogUtil.DialogListener, PremiumFizInterfaceCallback {
	/**
	 * Each mode selects the texts in showTexts and the positive button's action. The confettis
	 * flag gates the celebration in onDataLoaded, which can replace the mode passed in with
	 * ALREADY_PREMIUM, PREMIUM_ON_HOLD or PREMIUM_ON_NEEDS_RESTORE.
	 */
	public enum Mode {
		ALREADY_PREMIUM,
		FAMILYPLACE_WELCOME_PREMIUM,
		FAMILYPLACE_ONLY_OPEN_CAN_BE_PREMIUM(false),
		FAMILYPLACE_NOT_PREMIUM(false),
		FAMILYLIFE_NOT_PREMIUM(false),
		PROXIMUSFAMILY_NOT_PREMIUM(false),
		TELEKOMAUSTRIA_NOT_PREMIUM(false),
		PREMIUM_ON_HOLD(false),
		PREMIUM_ON_NEEDS_RESTORE(false);

		public boolean confettis = true;

		Mode(boolean confettis) {
			this.confettis = confettis;
		}

		/**
		 * Keeps the field initializer's true, so the two modes declared without an argument,
		 * ALREADY_PREMIUM and FAMILYPLACE_WELCOME_PREMIUM, allow confetti.
		 */
		Mode() {
		}
	}

	/**
	 * Extras read like "com.draladex.app.premium.info.PremiumInfoActivity.EXTRA_MODE", which
	 * keeps them apart from other activities' extras.
	 */
	private static final String PREFIX = PremiumInfoActivity.class.getName() + ".";
	/**
	 * Carries a Mode as a Serializable; onInit falls back to ALREADY_PREMIUM when it is absent.
	 */
	public static final String EXTRA_MODE = PREFIX + "EXTRA_MODE";
	public static final String IS_CREDIT_OWNER = PREFIX + "IS_CREDIT_OWNER";

	protected IAccount mLoggedAccount;
	private Mode mMode;

	private PremiumFizInfo mPremiumFizInfo;

	/**
	 * Set from outside the shown methods and consumed once by onDataLoaded. It is cleared there
	 * before the congratulations or error dialog is shown, depending on whether the refreshed
	 * state is premium.
	 */
	public boolean premiumIsSubscribing = false;
	/**
	 * Becomes true once a Sprint unsubscribe has succeeded or a Sprint payment status marks one as
	 * pending; onPositiveButtonClick then refuses to send another request.
	 */
	private Boolean mUnsubscriptionIsOnGoing = Boolean.FALSE;
	/**
	 * Prevents the Sprint footer from being appended twice across repeated onDataLoaded calls;
	 * showUI resets it because it removes every row.
	 */
	private Boolean mFooterAdded = Boolean.FALSE;

	@BindView(R.id.txtTitle)
	protected TextView mTxtTitle;

	@BindView(R.id.txtDescription)
	protected TextView mTxtDescription;

	@BindView(R.id.btnPositive)
	protected TextView mBtnPositive;

	@BindView(R.id.btnSecondary)
	protected TextView mBtnSecondary;

	@BindView(R.id.conScrollItems)
	protected ScrollView mConScrollItems;

	@BindView(R.id.conFeatures)
	protected ViewGroup mConFeatures;

	@BindView(R.id.txtFeaturesHeader)
	protected TextView mTxtHeader;

	@BindView(R.id.txtFeaturesFooter)
	protected TextView mTxtFooter;

	/**
	 * Filled by onLoadData's callback and null until the first result arrives, which is why
	 * addUnsubscribeButton checks for null before reading it.
	 */
	private AccountStateBean mAccountStateBean;

	@Nullable
	private ExtendedFamilyBean mFamily;
	/**
	 * Credits of the current family scope. onDataLoaded scans this list for Google Play on-hold
	 * and cancelled credits, while the Sprint scan reads the credits held in the account state
	 * instead.
	 */
	private List<ICredit> mAllCredits;
	private ICredit mSprintCredit;

	private PremiumFizInterface mPremiumFizInterface;

	/**
	 * Payment details of the logged account's own Google Play credit, copied in onLoadData. The
	 * positive button offers a yearly purchase only when the SKU and token are set and the period
	 * is monthly.
	 */
	private String playStoreSKU;
	private String playStorePaymentToken;
	private CreditTypeOfPeriodEnum playStoreTypeOfPeriod;
	/**
	 * Whole calendar days until a cancelled Google Play credit ends, computed in onDataLoaded and
	 * shown in the PREMIUM_ON_NEEDS_RESTORE texts.
	 */
	private int premiumRemainingDays;

	/**
	 * Shared by every feature row and the subscription row, and behaves as an accordion. It
	 * collapses the body of every other row before toggling the tapped one, so at most one body is
	 * open.
	 */
	private View.OnClickListener mExpandCollapseOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Feature rows carry their Feature as tag. The subscription row has no tag, so it
			// sends no analytics event, and features outside these five cases send none either.
			Features.Feature feature = (Features.Feature) v.getTag();
			if (feature != null) {
				switch (feature) {
					case TEMP_LOCATION:
						AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_PREMIUM_SHARE_POSITION));
						break;
					case VIDEO:
						AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_PREMIUM_VIDEO));
						break;
					case STORAGE:
						AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_PREMIUM_STORAGE));
						break;
					case VIDEO_AUDIO:
						AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_PREMIUM_CHAT));
						break;
					case PICK_ME_UP:
						AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_PREMIUM_JOIN_ME));
						break;
				}
			}
			ViewGroup con = (ViewGroup) v.getParent();
			int count = con.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = con.getChildAt(i);
				// Leaves out the tapped row and the footer row, which is recognised by its
				// conPremiumInfoFooter id.
				if (child != v && child.getId() != R.id.conPremiumInfoFooter) {
					final View txtBody = child.findViewById(R.id.txtBody);
					final View imgExpandCollapse = child.findViewById(R.id.imgExpandCollapse);
					// The 1 ms duration makes the slide-out nearly instant. Visibility becomes
					// GONE only in the end listener, so the row shrinks after the body has faded.
					ViewCompat.animate(txtBody).translationY(txtBody.getHeight()).alpha(0).setDuration(1).setListener(new ViewPropertyAnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(View view) {
							txtBody.setVisibility(View.GONE);
						}
					});
					// Rotation 0 is the collapsed arrow position and 180 the expanded one,
					// matching the toggle below.
					ViewCompat.animate(imgExpandCollapse).rotation(0);
				}
			}
			final View txtBody = v.findViewById(R.id.txtBody);
			final View imgExpandCollapse = v.findViewById(R.id.imgExpandCollapse);
			// A GONE body means the row is collapsed, so this branch expands it; the else branch
			// collapses it the same way as the sibling rows.
			if (txtBody.getVisibility() == View.GONE) {
				txtBody.animate().translationY(0).alpha(1).setDuration(1).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						txtBody.setVisibility(View.VISIBLE);
						// Waits 400 ms for the layout to settle. It then briefly makes the row,
						// and afterwards its body, focusable and requests focus, so the ScrollView
						// scrolls them into view. Focusability is turned off again right after,
						// leaving both non-focusable as before.
						mConScrollItems.postDelayed(new Runnable() {
							@Override
							public void run() {
								v.setFocusable(true);
								v.setFocusableInTouchMode(true);
								v.requestFocus();
								v.setFocusable(false);
								v.setFocusableInTouchMode(false);

								txtBody.setFocusable(true);
								txtBody.setFocusableInTouchMode(true);
								txtBody.requestFocus();
								txtBody.setFocusable(false);
								txtBody.setFocusableInTouchMode(false);
							}
						}, 400);
					}
				});
				ViewCompat.animate(imgExpandCollapse).rotation(180);
			} else {
				ViewCompat.animate(txtBody).translationY(txtBody.getHeight()).alpha(0).setDuration(1).setListener(new ViewPropertyAnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(View view) {
						txtBody.setVisibility(View.GONE);
					}
				});
				ViewCompat.animate(imgExpandCollapse).rotation(0);
			}
		}
	};

	@Nullable
	private Snackbar snackbar;

	private boolean showingConfetti;

	private boolean isUserPlaystorePremiumOwner;
	private Long playstorePremiumOwnerMetaId;

	/**
	 * The purchase interface is fetched at construction, so it already exists when onInit
	 * registers this activity with it.
	 */
	public PremiumInfoActivity() {
		mPremiumFizInterface = PremiumFizFactory.get();

		showingConfetti = false;

		isUserPlaystorePremiumOwner = false;

		playstorePremiumOwnerMetaId = null;
	}

	@Override
	protected void onInit(@Nullable Bundle aSavedInstanceState) {
		// A missing extra falls back to ALREADY_PREMIUM; onDataLoaded may still replace the mode
		// after loading.
		mMode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);
		if (mMode == null) {
			mMode = Mode.ALREADY_PREMIUM;
		}
		// Registers this activity as context and callback with the purchase interface; onDestroy
		// releases it again.
		mPremiumFizInterface.onActivityInit(this, this);
	}

	@Override
	protected void onInitViews(@Nullable Bundle aSavedInstanceState) {
		setContentView(R.layout.premium_info);
		ButterKnife.bind(this);
		// No account data has loaded yet, so addUnsubscribeButton adds nothing and the texts stay
		// unset; onDataLoaded fills them in later.
		showUI();
	}

	@Override
	protected void onDestroy() {
		// Releases the purchase interface before the activity's own teardown.
		mPremiumFizInterface.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private void showUI() {
		// Clean the layout
		mConFeatures.removeAllViews();
		// showUI runs again from onDataLoaded, so it clears all rows first and resets the footer
		// flag to let the Sprint footer be appended again.
		mFooterAdded = false;

		// Sets the Click Listeners
		mBtnPositive.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(final View v) {
				// The action follows the mode at tap time, which onDataLoaded may have changed.
				// For the on-hold and needs-restore modes, the Play Store owner goes to Play Store
				// management or resubscription with the stored SKU, and other members just close
				// the screen.
				if (mMode == Mode.PREMIUM_ON_HOLD) {
					if (isUserPlaystorePremiumOwner) {
						ActivityExtensionsKt.launchPlaystoreSubscriptionManagement(thiz);
					} else {
						finish();
					}
				}

				if (mMode == Mode.PREMIUM_ON_NEEDS_RESTORE) {
					if (isUserPlaystorePremiumOwner) {
						ActivityExtensionsKt.launchPlaystoreResubscribe(thiz, playStoreSKU);
					} else {
						finish();
					}
				}

				// The Orange modes open the Orange login for a result. FamilyLife opens the
				// premium web page with FLAG_ACTIVITY_FORWARD_RESULT, so that page's result goes
				// to this activity's caller.
				if (mMode == Mode.FAMILYPLACE_NOT_PREMIUM || mMode == Mode.FAMILYPLACE_ONLY_OPEN_CAN_BE_PREMIUM) {
					openOrangeAuth();
				} else if (mMode == Mode.FAMILYLIFE_NOT_PREMIUM) {
					Intent intent = new Intent(thiz, PremiumWebviewActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					startActivity(intent);
				} else {
					// Upgrade offer: only a monthly Google Play credit with a known SKU and token
					// starts a yearly purchase; in every other case the button just closes the
					// screen.
					if (playStoreSKU != null && playStorePaymentToken != null && playStoreTypeOfPeriod == CreditTypeOfPeriodEnum.MONTHLY) {
						mPremiumFizInterface.startPurchase(0, CreditTypeOfPeriodEnum.YEARLY, playStoreSKU, playStorePaymentToken);
					} else {
						finish();
					}
				}
			}
		});
		// Opens the Orange web shop. The button stays hidden unless showTexts reveals it for
		// FAMILYPLACE_NOT_PREMIUM outside the Orange authentication case.
		mBtnSecondary.setOnClickListener(v -> openOrangeWebShop());
		mBtnSecondary.setVisibility(View.GONE);

		// Add the features
		for (final Features.Feature feature : Features.FEATURES) {
			// For these two premium modes ALL_CIRCLE is left out; every other feature gets a row,
			// in the order of Features.FEATURES.
			if (feature.equals(Features.Feature.ALL_CIRCLE) && (mMode.equals(Mode.ALREADY_PREMIUM) || mMode.equals(Mode.FAMILYPLACE_WELCOME_PREMIUM))) {
				continue;
			}
			View view = getLayoutInflater().inflate(R.layout.premium_info_feature, mConFeatures, false);
			// The tag tells the shared expand listener which feature was tapped, for analytics.
			view.setTag(feature);
			view.setOnClickListener(mExpandCollapseOnClickListener);

			IconView icoLeft = (IconView) view.findViewById(R.id.icoLeft);
			ImageView icoLeftNoColor = (ImageView) view.findViewById(R.id.icoLeftNoColor);

			// Features whose color is the do-not-color marker use the plain ImageView, so their
			// drawable keeps its own colors. The unused icon view is INVISIBLE rather than GONE,
			// so the row's layout is the same either way.
			if (feature.getColorResId() != R.color.premium_feature_do_not_color_icon) {
				icoLeft.setIconResource(feature.getIconResId());
				icoLeft.setIconColor(feature.getColorResId());
				icoLeft.setVisibility(View.VISIBLE);
				icoLeftNoColor.setVisibility(View.INVISIBLE);
			} else {
				icoLeftNoColor.setImageDrawable(ContextCompat.getDrawable(icoLeft.getContext(), feature.getIconResId()));
				icoLeftNoColor.setVisibility(View.VISIBLE);
				icoLeft.setVisibility(View.INVISIBLE);
			}

			((com.draladex.widget.TextView) view.findViewById(R.id.txtTitle)).setText(feature.getTitleResId());
			((TextView) view.findViewById(R.id.txtBody)).setText(feature.getBodyResId());
			mConFeatures.addView(view);
		}

		// Called last so the subscription row sits below all feature rows.
		addUnsubscribeButton();
	}

	/**
	 * Adds the Play Store subscription row only when the logged account is the premium provider
	 * and the account state lists at least one Google Play credit. Before data has loaded the
	 * account state is null, so nothing is added.
	 */
	public void addUnsubscribeButton() {
		// Add the subscription entry if applicable
		if (mAccountStateBean != null && mLoggedAccount != null && mAccountStateBean.getPremium().getAccountIdOfPremiumProvider() != null &&
		    mAccountStateBean.getPremium().getAccountIdOfPremiumProvider().equals(mLoggedAccount.getAccountId())) {
			boolean hasSub = false;
			for (ICredit credit : mAccountStateBean.getCredits()) {
				if (credit.getPaymentType().equals(CreditPaymentTypeEnum.GPLAYSTORE)) {
					hasSub = true;
				}
			}

			if (!hasSub) {
				return;
			} else {
				mAccountStateBean.getPremium();

				View subscription = getLayoutInflater().inflate(R.layout.premium_info_feature, mConFeatures, false);
				subscription.setOnClickListener(mExpandCollapseOnClickListener);

				IconView icoLeft = (IconView) subscription.findViewById(R.id.icoLeft);
				ImageView icoLeftNoColor = (ImageView) subscription.findViewById(R.id.icoLeftNoColor);
				icoLeftNoColor.setImageDrawable(ContextCompat.getDrawable(icoLeft.getContext(), R.drawable.premium_info_commitment));
				icoLeftNoColor.setVisibility(View.VISIBLE);
				icoLeft.setVisibility(View.INVISIBLE);

				((com.draladex.widget.TextView) subscription.findViewById(R.id.txtTitle)).setText(R.string.premium_feature_subscription_title);

				TextView body = (TextView) subscription.findViewById(R.id.txtBody);

				body.setText(HtmlUtil.fromHtml(thiz, R.string.premium_feature_subscription_body));

				// Tapping the body text opens Play Store subscription management, while tapping
				// the row itself expands or collapses it like any feature row.
				body.setOnClickListener(v -> ActivityExtensionsKt.launchPlaystoreSubscriptionManagement(thiz));

				mConFeatures.addView(subscription);
			}
		}
	}

	/**
	 * Loads the current family's cover image into the header via Glide; it is called from
	 * onDataLoaded after mFamily has been set.
	 */
	private void showCover() {
		ImageView cover = (ImageView) findViewById(R.id.cover);
		String url = PictureUtil.getCoverUrlStr(mFamily);
		GlideApp.with(thiz).load(url).into(cover);
	}

	/**
	 * Also reveals the crown view, which appears only together with the confetti.
	 */
	private void showConfetti() {
		startConfetti();

		View crownView = findView(R.id.crown);
		crownView.setVisibility(View.VISIBLE);
	}

	/**
	 * Marks confetti as running so later onDataLoaded calls do not start it again. The emitter
	 * spans the screen width plus 50 px, sits between 50 px above and 50 px below the top edge,
	 * and fires across directions 0 to 180 degrees. Each particle lives 5000 ms without fading.
	 */
	private void startConfetti() {
		this.showingConfetti = true;
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);

		int width = point.x;

		KonfettiView viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);

		viewKonfetti.build()
				.addColors(Color.parseColor("#2C95D8"), Color.parseColor("#FD706C"), Color.parseColor("#FED759"), Color.parseColor("#FF3366"))
				.setDirection(0.0, 180.0)
				.setSpeed(4f, 7f)
				.setFadeOutEnabled(false)
				.setTimeToLive(5000L)
				.addShapes(Shape.RECT, Shape.CIRCLE)
				.addSizes(new Size(12, 5f))
				.setPosition(0f, width + 50f, -50f, 50f)
				.streamFor(50, 0L);
	}

	@Override
	public CacheControl getInitialCacheControl() {
		// Asks for cached data plus a forced network refresh. The load callback therefore receives
		// results told apart by its Boolean network flag.
		return CacheControl.CACHE_AND_NETWORK_FORCE;
	}

	@Override
	public void onLoadData(final CacheControl aCacheControl) {
		// All four lookups share one request, so the single callback below runs when that request
		// completes and reads each result's current value.
		final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final DataAccess dataAccess = DataAccessFactory.getDataAccess();

		final CacheResult<AccountStateBean> accountState = dataAccess.getAccountState(request, aCacheControl);
		final CacheResult<IAccount> loggedAccount = dataAccess.getLoggedAccount(request, aCacheControl);
		final CacheResult<List<IExtendedFamily>> families = dataAccess.getExtendedFamilyList(request, aCacheControl);
		final CacheResultList<ICredit, List<ICredit>> credits = dataAccess.getCreditList(request, aCacheControl, MultiFamilyManager.get().getFamilyScope());

		request.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean aResultIsFromNetwork) {
				// A null flag carries no result and is ignored.
				if (aResultIsFromNetwork == null) {
					return;
				}

				setResultIsFromNetwork(aResultIsFromNetwork);
				mAccountStateBean = accountState.getCurrent();
				mLoggedAccount = loggedAccount.getCurrent();
				mFamily = FamilyUtil.getCurrentExtendedFamily(families.getCurrent());
				mAllCredits = credits.getCurrent();
				// Any Google Play credit owned by the logged account marks the user as owner and
				// copies its payment details; if several match, the last one wins.
				for (ICredit current : mAllCredits) {
					if (current.getPaymentType().equals(CreditPaymentTypeEnum.GPLAYSTORE) && current.getOwnerId().equals(mLoggedAccount.getAccountId())) {
						isUserPlaystorePremiumOwner = true;
						playstorePremiumOwnerMetaId = current.getOwnerId();
						playStoreSKU = current.getPaymentSKU();
						playStorePaymentToken = current.getPaymentKey();
						playStoreTypeOfPeriod = current.getPeriodType();
					}
				}

				// A cached result is passed on only if the premium provider is a member of the
				// current family, since the texts look up that member's first name. A network
				// result is always passed on.
				if (mFamily.getMember(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider()) != null ||
					aResultIsFromNetwork) {
					notifyDataLoaded();
				}
			}

			@Override
			public void onException(Exception exception) {
				onLoadDataException(exception);
			}
		});
		request.doIt();
	}

	/**
	 * Fills the title, description, buttons, header and footer for the current mode. It runs from
	 * onDataLoaded after the mode has been recomputed, so it sees the final mode.
	 */
	public void showTexts() {
		switch (mMode) {
			case FAMILYPLACE_NOT_PREMIUM:
				// An Orange SIM with no Orange state on the account gets the authentication prompt
				// and the Orange shop snackbar; every other case gets the two Orange client
				// buttons.
				if (OrangeManager.get().isSimOrange(this) && mAccountStateBean != null && mAccountStateBean.getOrangeState() == null) {
					mAccountStateBean.getOrangeState();
					mTxtTitle.setText(R.string.premium_title_orange_not_premium_noauth);
					mTxtDescription.setText(HtmlUtil.fromHtml(this, R.string.premium_desc_orange_not_premium_noauth));
					mBtnPositive.setText(R.string.premium_btnPositive_orange_sidentifier);
					showSnackbar(mTxtFooter);
				} else {
					mTxtTitle.setText(R.string.premium_title_orange_not_orange);
					mTxtDescription.setText(R.string.premium_desc_orange_not_orange);
					mBtnPositive.setText(R.string.premium_btn_orange_client_open);
					mBtnSecondary.setText(R.string.premium_btn_orange_client_mobile);
					mBtnSecondary.setVisibility(View.VISIBLE);
				}
				mTxtDescription.setVisibility(View.VISIBLE);
				mBtnPositive.setVisibility(View.VISIBLE);
				mTxtHeader.setVisibility(View.GONE);
				mTxtFooter.setVisibility(View.VISIBLE);
				break;
			case FAMILYPLACE_ONLY_OPEN_CAN_BE_PREMIUM:
				mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.premium_info_title_onlyOpenCanBePremium));
				mBtnPositive.setVisibility(View.VISIBLE);
				mTxtDescription.setVisibility(View.VISIBLE);
				mTxtDescription.setText(HtmlUtil.fromHtml(this, R.string.premium_info_decription_onlyOpenCanBePremium));
				mBtnPositive.setText(R.string.premium_btnPositive_orange_sidentifier);
				mTxtFooter.setVisibility(View.VISIBLE);
				showSnackbar(mTxtFooter);
				break;
			case FAMILYPLACE_WELCOME_PREMIUM:
				// The welcome title either names the premium provider or addresses the provider
				// directly when that is the logged account. BUNDLED and SUBSCRIBED differ only in
				// their texts and in whether the footer shows.
				if (OrangeOptionsEnum.BUNDLED.equals(mAccountStateBean.getPremium().getOrangePremiumPopupType())) {
					if (mLoggedAccount.getAccountId().equals(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider())) {
						mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.premium_title_orange_bundled_owner));
					} else {
						mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.premium_title_orange_bundled,
						    mFamily.getMember(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider()).getFirstName()));
					}
					mTxtFooter.setVisibility(View.VISIBLE);
					mTxtFooter.setGravity(Gravity.CENTER);
					mTxtFooter.setText(R.string.premium_footer_orange_premium);
				} else if (OrangeOptionsEnum.SUBSCRIBED.equals(mAccountStateBean.getPremium().getOrangePremiumPopupType())) {
					if (mLoggedAccount.getAccountId().equals(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider())) {
						mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.premium_title_orange_subscribed_owner));
					} else {
						mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.premium_title_orange_subscribed,
						mFamily.getMember(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider()).getFirstName()));
					}
					mTxtFooter.setVisibility(View.GONE);
				}

				mBtnPositive.setVisibility(View.GONE);
				mTxtHeader.setText(R.string.premium_header_orange);
				mTxtHeader.setVisibility(View.VISIBLE);
				mTxtDescription.setVisibility(View.GONE);
				break;
			case FAMILYLIFE_NOT_PREMIUM:
				mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.familylife_premium_info_title));
				mBtnPositive.setVisibility(View.VISIBLE);
				mTxtDescription.setVisibility(View.GONE);
				mBtnPositive.setText(R.string.familylife_premium_more_info);
				break;
			case ALREADY_PREMIUM:
				mTxtTitle.setText(HtmlUtil.fromHtml(this, R.string.premium_info_title_alreadyPremium,
				mFamily.getMember(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider()).getFirstName()));
				mTxtDescription.setVisibility(View.GONE);
				mBtnPositive.setVisibility(View.VISIBLE);
				mBtnPositive.setText(R.string.common_got_it);
				break;
			case PREMIUM_ON_HOLD:
				mTxtTitle.setText(R.string.premium_onhold_dialog_title);
				mBtnPositive.setVisibility(View.VISIBLE);
				// The Play Store owner is told to manage the subscription, matching the button's
				// Play Store action. Other members see whose subscription is on hold, with a
				// button that closes the screen.
				if (isUserPlaystorePremiumOwner) {
					mTxtDescription.setText(R.string.premium_onhold_dialog_description);
					mBtnPositive.setText(R.string.premium_manage_subscription);
				} else {
					mBtnPositive.setText(R.string.common_got_it);
					mTxtDescription.setText(getString(R.string.premium_onhold_dialog_description_not_owner, mFamily.getMember(playstorePremiumOwnerMetaId).getFirstName()));
				}
				break;
			case PREMIUM_ON_NEEDS_RESTORE:
				mTxtTitle.setText(getString(R.string.premium_restore_dialog_title, getString(R.string.applicationName)));
				mBtnPositive.setVisibility(View.VISIBLE);
				if (isUserPlaystorePremiumOwner) {
					// premiumRemainingDays fills in the day count, for example 15 when the credit
					// ends 15 calendar days from today.
					mTxtDescription.setText(getString(R.string.premium_restore_dialog_description, premiumRemainingDays));
					mBtnPositive.setText(R.string.premium_restore_dialog_resubscribe);
				} else {
					mBtnPositive.setText(R.string.common_got_it);
					mTxtDescription.setText(getString(R.string.premium_restore_dialog_description_not_owner, premiumRemainingDays, mFamily.getMember(playstorePremiumOwnerMetaId).getFirstName()));
				}
				break;
			case PROXIMUSFAMILY_NOT_PREMIUM:
				mTxtTitle.setText(HtmlUtil.fromHtml(thiz, getString(R.string.app_name_premium_info_title, getString(R.string.applicationName))));
				mBtnPositive.setVisibility(View.VISIBLE);
				mTxtDescription.setVisibility(View.VISIBLE);
				mTxtDescription.setText(R.string.premium_info_description);
				mBtnPositive.setText(R.string.premium_more_info);
				// Replaces the listener set in showUI, so in this mode the button opens the
				// Proximus web page. LinkMovementMethod makes the links in the footer's HTML text
				// tappable.
				mBtnPositive.setOnClickListener(v -> openProximusWebShop());
				mTxtFooter.setMovementMethod(LinkMovementMethod.getInstance());
				mTxtFooter.setText(HtmlUtil.fromHtml(thiz, R.string.premium_footer_legal_info));
				mTxtFooter.setVisibility(View.VISIBLE);
				break;
			// Reached only by TELEKOMAUSTRIA_NOT_PREMIUM, the one mode without its own case.
			default:
				mTxtTitle.setText(HtmlUtil.fromHtml(thiz, getString(R.string.app_name_premium_info_title, getString(R.string.applicationName))));
				mBtnPositive.setVisibility(View.VISIBLE);
				mTxtDescription.setVisibility(View.GONE);
				mBtnPositive.setText(R.string.common_ok);
				break;
		}
	}

	/**
	 * Shows an indefinite snackbar whose content is replaced by a custom layout; tapping it opens
	 * the Orange web shop. It stays invisible until onShown raises containerLayout's bottom margin
	 * by the snackbar height, so nothing sits under it. With a 16 px padding and a 120 px
	 * snackbar, the bottom margin becomes 136 px. onDismissed restores the plain padding margins.
	 */
	private void showSnackbar(View containerLayout) {
		View view = LayoutInflater.from(this).inflate(R.layout.premium_suggest_orange_snackbar, null);

		snackbar = Snackbar.make(containerLayout, R.string.premium_orange_snackbar_title, Snackbar.LENGTH_INDEFINITE);
		snackbar.getView().setVisibility(View.INVISIBLE);
		snackbar.getView().setPadding(0, 0, 0, 0);
		((ViewGroup) snackbar.getView()).removeAllViews();
		((ViewGroup) snackbar.getView()).addView(view);

		View conRoot = view.findViewById(R.id.conRoot);
		conRoot.setOnClickListener(v -> this.openOrangeWebShop());

		snackbar.setCallback(new Snackbar.Callback() {
			@Override
			public void onShown(Snackbar shownSnackbar) {
				super.onShown(shownSnackbar);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(0, getResources().getDimensionPixelSize(R.dimen.common_bigPadding),
				    0, shownSnackbar.getView().getHeight() + getResources().getDimensionPixelSize(R.dimen.common_bigPadding));

				if (containerLayout != null) {
					containerLayout.setLayoutParams(p);
				}

				shownSnackbar.getView().setVisibility(View.VISIBLE);
			}

			@Override
			public void onDismissed(Snackbar shownSnackbar, int event) {
				super.onDismissed(shownSnackbar, event);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(0, getResources().getDimensionPixelSize(R.dimen.common_bigPadding), 0, getResources().getDimensionPixelSize(R.dimen.common_bigPadding));

				if (containerLayout != null) {
					containerLayout.setLayoutParams(p);
				}
			}
		});

		snackbar.show();
	}

	/**
	 * Can run more than once, once per delivered result. It decides premium, handles a pending
	 * subscription, recomputes the mode, adds the Sprint footer, and only then refreshes texts,
	 * cover and confetti, because showTexts depends on the recomputed mode.
	 */
	@Override
	public void onDataLoaded() {
		mPremiumFizInterface.initPurchaseInfo();

		PremiumRightBean accountPremiumBean = mAccountStateBean.getPremium();

		// Counts as premium when any one of the FW popup, Orange popup, Movistar admin geoloc
		// status or DTelecom flag is set.
		boolean fwPremium = accountPremiumBean.isFWPremiumPopup() ||
		                    accountPremiumBean.isOrangePremiumPopup() ||
		                    accountPremiumBean.getMovistarMemberStatus() == MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM ||
		                    accountPremiumBean.getIsDTelecomPremium();

		// One-shot: the flag is cleared before the dialog, so a later reload does not show the
		// dialog again.
		if (premiumIsSubscribing) {
			premiumIsSubscribing = false;
			if (fwPremium) {
				if (snackbar != null) {
					snackbar.dismiss();
				}

				NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
						.cover(R.drawable.premium_congratulations_dialog_top)
						.title(R.string.premium_dialog_title_orange_congrats)
						.message(getString(R.string.orange_wall_lifecycle_premiumAcquired_subscribed, mFamily.getMember(mAccountStateBean.getPremium().getAccountIdOfPremiumProvider()).getFirstName(), getString(R.string.applicationName)))
						.setDialogListener(this)
						.positiveButton(getString(R.string.common_ok))
						.positiveIsCritical(false)
						.setDialogListener(new NewDialogUtil.DialogListener() {
							@Override
							public void onPositiveButtonClick() {
							}

							@Override
							public void onPositiveButtonClick(String inputValue) {
							}

							@Override
							public void onPositiveButtonClick(String item, String secondItem) {
							}

							@Override
							public void onNegativeButtonClick() {
							}

							@Override
							public void onDismiss() {
							}
						})
						.show(thiz);
			} else {
				NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
						.cover(R.drawable.premium_error_dialog_top)
						.title(R.string.premium_dialog_title_orange_error)
						.message(R.string.premium_dialog_desc_orange_error)
						.setDialogListener(this)
						.negativeButton(getString(R.string.common_later).toUpperCase())
						.positiveButton(getString(R.string.premium_dialog_orange_error_goto_orange))
						.positiveIsCritical(false)
						.setDialogListener(new NewDialogUtil.DialogListener() {

							@Override
							public void onPositiveButtonClick() {
								openOrangeWebShop();
							}

							@Override
							public void onPositiveButtonClick(String inputValue) {
							}

							@Override
							public void onPositiveButtonClick(String item, String secondItem) {
							}

							@Override
							public void onNegativeButtonClick() {
							}

							@Override
							public void onDismiss() {
							}
						})
						.show(thiz);
			}
		}

		// If not premium, a Google Play credit on hold switches the mode to PREMIUM_ON_HOLD;
		// otherwise the mode passed in is kept and the list is not rebuilt. If premium, the mode
		// becomes ALREADY_PREMIUM, or PREMIUM_ON_NEEDS_RESTORE when a Google Play credit is
		// cancelled, and showUI rebuilds the list now that account data exists.
		if (!fwPremium) {
			for (ICredit current : mAllCredits) {
				if (current.getPaymentType().equals(CreditPaymentTypeEnum.GPLAYSTORE) && current.getCreditStatusDetail().equals(CreditStatusDetailEnum.ON_HOLD)) {
					mMode = Mode.PREMIUM_ON_HOLD;
					break;
				}
			}
		} else {
			mMode = Mode.ALREADY_PREMIUM;
			for (ICredit current : mAllCredits) {
				if (current.getPaymentType().equals(CreditPaymentTypeEnum.GPLAYSTORE) && current.getCreditStatusDetail().equals(CreditStatusDetailEnum.CANCELLED)) {
					mMode = Mode.PREMIUM_ON_NEEDS_RESTORE;
					Date from = new Date();
					Date to = current.getEndDate();
					// Counts whole calendar days in the system time zone, ignoring the time of
					// day: from late today to an end date 15 days later gives 15, and an end date
					// already past gives a negative number.
					premiumRemainingDays = (int) ChronoUnit.DAYS.between(from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), to.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
					break;
				}
			}

			showUI();
		}

		boolean paymentIsDown = false;
		// Only a credit listed among the premium credit ids, owned by the logged account and paid
		// by Sprint or Sprint trial becomes mSprintCredit. paymentIsDown turns true for any Sprint
		// credit with a non-null, non-zero payment status, whatever its id or owner.
		for (MetaId creditId : mAccountStateBean.getPremium().getCreditIds()) {
			for (ICredit credit : mAccountStateBean.getCredits()) {
				if (credit.getMetaId().equals(creditId) && credit.getOwnerId().equals(mLoggedAccount.getAccountId()) &&
				    (credit.getPaymentType() == CreditPaymentTypeEnum.SPRINT ||
				     credit.getPaymentType() == CreditPaymentTypeEnum.SPRINT_TRIAL)) {
					mSprintCredit = credit;
				}
				if (credit.getPaymentType() == CreditPaymentTypeEnum.SPRINT && credit.getPaymentStatus() != null && credit.getPaymentStatus() != 0) {
					paymentIsDown = true;
				}
			}
		}

		// The footer appears only for the Sprint credit owner. A healthy payment makes a tap open
		// the unsubscribe confirmation; a pending status shows the footer disabled and marks the
		// unsubscription as ongoing.
		if (mSprintCredit != null) {

			final View view = getLayoutInflater().inflate(R.layout.premium_info_footer, mConFeatures, false);

			if (!paymentIsDown) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
								.cover(R.drawable.sprint_unsubscribe_premium_dialog_top)
								.title(R.string.sprint_unsubscribe_premium_dialog_title)
								.message(R.string.sprint_unsubscribe_premium_dialog_message)
								.positiveIsCritical(true)
								.positiveButton(R.string.sprint_unsubscribe_premium_dialog_positive_button)
								.negativeButton(R.string.common_cancel)
								.show(thiz);
					}
				});
			} else {
				mUnsubscriptionIsOnGoing = true;
				disableFooterView(view);
			}

			// avoid huge multiplication of View
			if (!mFooterAdded) {
				mConFeatures.addView(view);
				mFooterAdded = true;
			}
		}
		showTexts();
		showCover();

		// A premium result leaves the mode as ALREADY_PREMIUM or PREMIUM_ON_NEEDS_RESTORE, and
		// only the former allows confetti. The celebration therefore shows only for
		// ALREADY_PREMIUM, and only once per activity instance.
		if (fwPremium && mMode.confettis && !showingConfetti) {
			showConfetti();
		}
	}

	/**
	 * Started for a result with request code 6480; onActivityResult here only passes results on to
	 * the superclass.
	 */
	private void openOrangeAuth() {
		Intent intent = new Intent(thiz, OrangeCloudLoginActivity.class);
		startActivityForResult(intent, 6480);
	}

	/**
	 * Both web-shop helpers open the in-app WebViewActivity with a URL and a title taken from
	 * resources.
	 */
	private void openOrangeWebShop() {
		final Intent intent = new Intent(thiz, WebViewActivity.class);
		intent.setData(Uri.parse(getString(R.string.url_orange_shop)));
		intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.webshop_familyplace_title));
		startActivity(intent);
	}

	private void openProximusWebShop() {
		final Intent intent = new Intent(thiz, WebViewActivity.class);
		intent.setData(Uri.parse(getString(R.string.url_proximus_familylife)));
		intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.applicationName));
		startActivity(intent);
	}

	/**
	 * Turns the Sprint footer into an informational row. Taps show a dialog saying unsubscription
	 * is in progress, and the footer's text and icon are greyed with black_30.
	 */
	private void disableFooterView(View view) {


		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
						.title(R.string.sprint_unsubscription_ongoing_dialog_title)
						.message(R.string.sprint_unsubscription_ongoing_dialog_message)
						.positiveButton(R.string.common_ok)
						.show(thiz);
			}
		});

		((TextView) view.findViewById(R.id.txtPremiumUnsubscribeFooter)).setText(R.string.premium_info_features_unsubscription_pending);
		((TextView) view.findViewById(R.id.txtPremiumUnsubscribeFooter)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.black_30, null));
		((IconView) view.findViewById(R.id.icoLeft)).setIconColor(R.color.black_30);
	}

	@OnClick(R.id.btnPositive)
	protected void onPositiveButtonClicked() {
		finish();
	}

	/**
	 * Sends the unsubscribe call for the given credit through RequestWithDialog, which shows
	 * ongoing and failure messages. On success it broadcasts a forced network reload, confirms
	 * with a dialog, and disables the footer, taken as the last row of mConFeatures, where
	 * onDataLoaded appends it.
	 */
	private void unsubscribeSprint(final MetaId aCreditId) {
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		final ISprintApiFutured sprintApi = request.getStub(ISprintApiFutured.class);

		sprintApi.unsubscribePremium(aCreditId);

		final IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean res) {
				DataActivity.sendReloadBroadcast(thiz, CacheControl.CACHE_AND_NETWORK_FORCE);
				NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
						.title(R.string.premium_dialog_subscription_canceled_title)
						.message(R.string.premium_dialog_subscription_canceled_message)
						.positiveButton(R.string.common_ok)
						.show(thiz);

				View view = mConFeatures.getChildAt(mConFeatures.getChildCount() - 1);
				disableFooterView(view);
				mUnsubscriptionIsOnGoing = true;
			}

			@Override
			public void onException(Exception exception) {

			}
		};

		RequestWithDialog.getBuilder().messageOngoing().messageFail().callback(callback).build().doIt(thiz, request);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onNegativeButtonClick() {

	}

	/**
	 * Sends the Sprint unsubscribe only when none is already ongoing, so repeated confirmations do
	 * not issue duplicate requests. It relies on mSprintCredit, which onDataLoaded sets before it
	 * adds the footer.
	 */
	@Override
	public void onPositiveButtonClick() {
		if (!mUnsubscriptionIsOnGoing) {
			unsubscribeSprint(mSprintCredit.getMetaId());
		}
	}

	@Override
	public void onPositiveButtonClick(String aInputValue) {

	}

	@Override
	public void onPositiveButtonClick(String aKey, String aValue) {

	}

	@Override
	public void setPurchaseResult(PremiumFizPurchaseResult premiumFizPurchaseResult) {

	}

	/**
	 * Stores the purchase info reported by the PremiumFizInterface through this callback.
	 */
	@Override
	public void setPurchaseFizInfo(PremiumFizInfo aPremiumFizInfo) {
		mPremiumFizInfo = aPremiumFizInfo;
	}
}
