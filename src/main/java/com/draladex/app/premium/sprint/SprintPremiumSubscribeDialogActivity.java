/*
 * Shows a two-page swipeable dialog offering a regular and a plus premium plan, and reports the
 * chosen plan back through the activity result. onInit reads the prices, any already purchased
 * plan type and whether the launch action is ACTION_INFO from the intent. The pager adapter reads
 * these fields when it builds each page, so they must be set by then. Each page shows a title,
 * with the price when one was given, and a button that either sets RESULT_SUBSCRIBE_REGULAR or
 * RESULT_SUBSCRIBE_PLUS and finishes, or only finishes in info mode. A plan already bought gets
 * its own title and button text instead. The Previous and Next buttons and the page indicator keep
 * the arrows in step with the current page.
 */
package com.draladex.app.premium.sprint;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.BitmapUtil;
import com.draladex.util.UiUtil;
import com.draladex.widget.Button;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.viewpagerindicator.CirclePageIndicator;

public class SprintPremiumSubscribeDialogActivity extends BaseActivity {

   /**
    * Returned by getCount. It is also passed to setCurrentItem in the regular-owner case, where
    * ViewPager clamps it to the last page, index 1.
    */
   protected static final int NB_PAGES = 2;

   /**
    * Values passed to setResult, which the caller uses to tell the two plans apart.
    */
   public static final int RESULT_SUBSCRIBE_REGULAR = 1;
   public static final int RESULT_SUBSCRIBE_PLUS = 2;

   /**
    * Keys are namespaced with the class name; for example, ACTION_INFO is the fully qualified
    * class name followed by ".ACTION_INFO".
    */
   private static final String PREFIX = SprintPremiumSubscribeDialogActivity.class.getName() + ".";
   public static final String ACTION_SUBSCRIBE = PREFIX + "ACTION_SUBSCRIBE";
   public static final String ACTION_INFO = PREFIX + "ACTION_INFO";
   public static final String EXTRA_PRICE_REGULAR = PREFIX + "EXTRA_PRICE_REGULAR";
   public static final String EXTRA_PRICE_PLUS = PREFIX + "EXTRA_PRICE_PLUS";
   public static final String EXTRA_ALREADY_PURCHASED_TYPE = PREFIX + "EXTRA_ALREADY_PURCHASED_TYPE";

   /**
    * Null when the extra is absent, in which case the page title shows no price.
    */
   private String mPriceRegular;
   private String mPricePlus;
   private boolean mIsInfo;
   /**
    * Null when nothing was purchased; it is compared by identity against the two CreditTypeEnum
    * constants.
    */
   private CreditTypeEnum mAlreadyPurchasedType;

   @BindView(R.id.viewPager)
   protected ViewPager mViewPager;
   @BindView(R.id.btnPrevious)
   protected View mBtnPrevious;
   @BindView(R.id.btnNext)
   protected View mBtnNext;

   private PagerAdapter mPagerAdapter = new PagerAdapter() {

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         View view = null;
         // Position 0 builds the regular plan page and position 1 the plus plan page.
         switch (position) {
            case 0:
               view = getLayoutInflater().inflate(R.layout.premium_dialog_sprint_regular, container, false);
               ((ImageView)view.findViewById(R.id.imgPremiumDialogTop)).setImageDrawable(BitmapUtil.getDrawable(getResources(), R.drawable.sprint_premium_dialog_regular, null));
               TextView txtTitle = view.findViewById(R.id.txtTitle);
               Button btn = view.findViewById(R.id.btnPositive);
               // When the regular plan was already bought, the page gets the purchased title and
               // button text, and no click listener is set on the button here.
               if (mAlreadyPurchasedType == CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM) {
                  txtTitle.setText(getString(R.string.sprint_premium_subscribe_dialog_title_alreadyPurchased_regular));
                  btn.setText(R.string.sprint_premium_subscribe_dialog_btnSubscribe_alreadyPurchased);
               } else {
                  String title = getString(R.string.sprint_premium_subscribe_dialog_title_regular);
                  if (mPriceRegular != null) {
                     // For example, with a regular price extra the title becomes the regular
                     // title, then a space, then the price resource formatted with that extra.
                     title += " " + getString(R.string.sprint_premium_subscribe_dialog_title_regular_price, mPriceRegular);
                  }
                  txtTitle.setText(title);
                  // In info mode the button only closes the dialog and sets no result.
                  if (mIsInfo) {
                     btn.setText(R.string.sprint_premium_subscribe_dialog_btnSubscribe_info);
                     btn.setOnClickListener(mInfoOnClickListener);
                  } else {
                     btn.setOnClickListener(mSubscribeRegularOnClickListener);
                  }
               }
               break;
            case 1:
               view = getLayoutInflater().inflate(R.layout.premium_dialog_sprint_plus, container, false);
               ((ImageView)view.findViewById(R.id.imgPremiumDialogTop)).setImageDrawable(BitmapUtil.getDrawable(getResources(), R.drawable.sprint_premium_dialog_plus, null));
               // These are the variables declared under case 0, because all cases of a switch
               // share one scope.
               txtTitle = view.findViewById(R.id.txtTitle);
               btn = view.findViewById(R.id.btnPositive);
               if (mAlreadyPurchasedType == CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM_PLUS) {
                  txtTitle.setText(getString(R.string.sprint_premium_subscribe_dialog_title_alreadyPurchased_plus));
                  btn.setText(R.string.sprint_premium_subscribe_dialog_btnSubscribe_alreadyPurchased);
               } else {
                  String title = getString(R.string.sprint_premium_subscribe_dialog_title_plus);
                  if (mPricePlus != null) {
                     title += " " + getString(R.string.sprint_premium_subscribe_dialog_title_plus_price, mPricePlus);
                  }
                  txtTitle.setText(title);
                  if (mIsInfo) {
                     btn.setText(R.string.sprint_premium_subscribe_dialog_btnSubscribe_info);
                     btn.setOnClickListener(mInfoOnClickListener);
                  } else {
                     btn.setOnClickListener(mSubscribePlusOnClickListener);
                  }
               }
               break;
            default:
               break;
         }
         // Captured by the listener below so that a newly expanded row can be scrolled into view.
         final ScrollView mConScrollItems = view.findViewById(R.id.conScrollItems);
         View.OnClickListener featureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               View txtBody = v.findViewById(R.id.txtBody);
               View imgExpandCollapse = v.findViewById(R.id.imgExpandCollapse);
               // Toggles the body of the clicked feature row; the arrow rotates to 180 degrees
               // when the row opens and back to 0 when it closes.
               if (txtBody.getVisibility() == View.GONE) {
                  txtBody.setVisibility(View.VISIBLE);
                  ViewCompat.animate(imgExpandCollapse)
                        .rotation(180F);
                  // The 400 ms delay lets the expanded body lay out before the scroll view jumps
                  // to its bottom.
                  mConScrollItems.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        mConScrollItems.fullScroll(View.FOCUS_DOWN);
                     }
                  }, 400);
               } else {
                  txtBody.setVisibility(View.GONE);
                  ViewCompat.animate(imgExpandCollapse)
                        .rotation(0F);
               }
            }
         };
         // One listener serves all three feature rows, finding txtBody and imgExpandCollapse
         // inside whichever row was clicked.
         view.findViewById(R.id.conStorage).setOnClickListener(featureClickListener);
         view.findViewById(R.id.conAtHome).setOnClickListener(featureClickListener);
         view.findViewById(R.id.conVideos).setOnClickListener(featureClickListener);
         // The inflated view is also returned as the page key, which is why isViewFromObject
         // compares by identity.
         container.addView(view, 0);
         return view;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Removes the view that instantiateItem returned as the key for this page.
         container.removeView((View)object);
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         return view == object;
      }

      @Override
      public int getCount() {
         return NB_PAGES;
      }
   };
   protected View.OnClickListener mSubscribeRegularOnClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         setResult(RESULT_SUBSCRIBE_REGULAR);
         finish();
      }
   };
   protected View.OnClickListener mSubscribePlusOnClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         setResult(RESULT_SUBSCRIBE_PLUS);
         finish();
      }
   };
   protected View.OnClickListener mInfoOnClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         finish();
      }
   };
   private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
         // Page 0 fades in only Next and page 1 fades in only Previous, hiding the other arrow.
         if (position == 0) {
            UiUtil.setVisible(mBtnNext, View.VISIBLE, android.R.anim.fade_in);
            UiUtil.setVisible(mBtnPrevious, View.GONE, android.R.anim.fade_out);
         } else {
            UiUtil.setVisible(mBtnPrevious, View.VISIBLE, android.R.anim.fade_in);
            UiUtil.setVisible(mBtnNext, View.GONE, android.R.anim.fade_out);
         }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
   };

   @Override
   protected void onInit(Bundle savedInstanceState) {
      mPriceRegular = getIntent().getStringExtra(EXTRA_PRICE_REGULAR);
      mPricePlus = getIntent().getStringExtra(EXTRA_PRICE_PLUS);
      // Read as a serialized enum; null if the extra is missing.
      mAlreadyPurchasedType = (CreditTypeEnum)getIntent().getSerializableExtra(EXTRA_ALREADY_PURCHASED_TYPE);
      // Info mode depends only on the intent action; any other action, ACTION_SUBSCRIBE included,
      // means subscribe mode.
      mIsInfo = ACTION_INFO.equals(getIntent().getAction());
   }

   @Override
   protected void onInitViews(Bundle savedInstanceState) {
      setContentView(R.layout.sprint_premium_subscribe_dialog);

      // Runs after setContentView so that the @BindView fields resolve against the inflated
      // layout.
      ButterKnife.bind(this);

      mViewPager.setAdapter(mPagerAdapter);
      CirclePageIndicator indicator = findViewById(R.id.viePageIndicator);
      indicator.setViewPager(mViewPager);
      // The listener is registered on the indicator, which setViewPager attached to the pager.
      indicator.setOnPageChangeListener(mOnPageChangeListener);
      // A regular-plan owner starts on the plus page with Next hidden; everyone else starts on
      // page 0 with Previous hidden.
      if (mAlreadyPurchasedType == CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM) {
         mViewPager.setCurrentItem(NB_PAGES, false);
         mBtnNext.setVisibility(View.GONE);
      } else {
         mBtnPrevious.setVisibility(View.GONE);
      }
   }

   /**
    * Sets the same result codes as the regular and plus buttons, then closes the dialog.
    */
   protected void onUnsubscribeClicked() {
      setResult(RESULT_SUBSCRIBE_REGULAR);
      finish();
   }

   protected void onReassignClicked() {
      setResult(RESULT_SUBSCRIBE_PLUS);
      finish();
   }

   @OnClick(R.id.btnPrevious)
   protected void onPreviousClick() {
      // Animated jumps to the fixed pages 0 and 1.
      mViewPager.setCurrentItem(0, true);
   }

   @OnClick(R.id.btnNext)
   protected void onNextClick() {
      mViewPager.setCurrentItem(1, true);
   }
}
