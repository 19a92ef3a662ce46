/*
 * Shows four teaser pages in a pager that moves to the next page every five seconds, wrapping from
 * the last page back to the first, until the user drags it. onViewCreated uses reflection to
 * replace the ViewPager's private scroller with a CustomScroller, so automatic page changes
 * animate over a fixed 2000 ms. It then sets the adapter and the parallax transformer and starts
 * the loop on pageChanger. The loop is one Runnable that reposts itself: onPause removes it, and
 * onResume posts it again only while userDragged is false. The first drag stops the loop and
 * switches the scroller back to the durations ViewPager computes.
 */
package com.draladex.app.firstuse.teaser.draladex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draladex.R;
import com.draladex.app.common.base.BaseFragment;
import com.rd.PageIndicatorView;

import java.lang.reflect.Field;

public class TeaserFragment extends BaseFragment {
    /**
     * NB_PAGES sets the indicator count and the adapter count, and is the modulus in
     * instantiateItem, so all three agree only through this one value.
     */
    private static int NB_PAGES = 4;
    /**
     * In milliseconds, both before the first automatic advance and between later ones.
     */
    private static final long DELAY_CHANGEPAGE = 5000;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    private Handler pageChanger = new Handler();
    /**
     * The first ACTION_MOVE sets this, and no shown code clears it, so auto-advance stays off for
     * the rest of this fragment instance.
     */
    private boolean userDragged;
    private Runnable pageRun = new Runnable() {
        @Override
        public void run() {
            // With a count of 4, item 3 wraps to 0 and any other item goes to item + 1. Smooth
            // scrolling makes the move use CustomScroller's fixed duration.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() == mPagerAdapter.getCount() - 1 ? 0 : mViewPager.getCurrentItem() + 1, true);
            pageChanger.postDelayed(this, DELAY_CHANGEPAGE);
        }
    };

    public static TeaserFragment newInstance() {
        return new TeaserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_use_teaser, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        // Stops the auto-advance loop while paused. onResume posts it again unless the user has
        // dragged the pager.
        pageChanger.removeCallbacks(pageRun);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!userDragged) {
            // onViewCreated has already posted pageRun, so removing it first keeps a single copy
            // queued; two copies would advance two pages per interval.
            pageChanger.removeCallbacks(pageRun);
            pageChanger.postDelayed(pageRun, DELAY_CHANGEPAGE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageIndicatorView pageIndicatorView = view.findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setCount(NB_PAGES);
        // A null interpolator gives Scroller's default curve. 2000 is the duration in milliseconds
        // used while speedAuto is false.
        CustomScroller customScroller = new CustomScroller(getContext(), null, 2000);
        try {
            Field scroller;
            // If the field is missing or inaccessible, the trace is printed and the pager keeps
            // its own scroller, so only the animation speed changes.
            scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            scroller.set(mViewPager, customScroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.setPageTransformer(false, new Transformer());
        pageChanger.postDelayed(pageRun, DELAY_CHANGEPAGE);
        // Returning false lets ViewPager still handle every touch. Only ACTION_MOVE stops the
        // loop, so a tap without movement leaves auto-advance running.
        mViewPager.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                customScroller.setSpeedAuto(true);
                userDragged = true;
                pageChanger.removeCallbacks(pageRun);
            }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The count comes from NB_PAGES, so position % NB_PAGES equals the position and each page gets
     * its own case.
     */
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.first_use_page, collection, false);
            TextView text = view.findViewById(R.id.txtText);
            TextView title = view.findViewById(R.id.txtTitle);
            ImageView image = view.findViewById(R.id.img);
            // These defaults remain only if no case matches, which cannot happen while NB_PAGES is
            // 4 and positions are non-negative.
            int titleResId = 0;
            int imgResId = 0;
            String displayText = "";
            switch (position % NB_PAGES) {
                case 0:
                    // Pages 1 and 4 insert the application name into their text. Pages 2 and 3 use
                    // their strings unformatted.
                    displayText = getString(R.string.firstUse_page_text_1, getString(R.string.applicationName));
                    titleResId = R.string.firstUse_page_title_1;
                    imgResId = R.drawable.teaser_organize;
                    break;
                case 1:
                    displayText = getString(R.string.firstUse_page_text_2);
                    titleResId = R.string.firstUse_page_title_2;
                    imgResId = R.drawable.teaser_share;
                    break;
                case 2:
                    displayText = getString(R.string.firstUse_page_text_3);
                    titleResId = R.string.firstUse_page_title_3;
                    imgResId = R.drawable.teaser_location;
                    break;
                case 3:
                    displayText = getString(R.string.firstUse_page_text_4, getString(R.string.applicationName));
                    titleResId = R.string.firstUse_page_title_4;
                    imgResId = R.drawable.teaser_privacy;
                    break;
            }
            text.setText(displayText);
            title.setText(titleResId);
            image.setImageResource(imgResId);
            // The inflated view is itself the page key, which is why isViewFromObject compares by
            // identity and destroyItem casts the key back to a View.
            collection.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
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

    public static class Transformer implements ViewPager.PageTransformer {

        /*
         * position is 0 when page selected
         */
        @Override
        public void transformPage(View page, float position) {
            // Position is the page's offset from the current page, in page widths. For a 1080 px
            // page at 0.5, the image moves 1080 * 0.5 / 2 = 270 px and the description moves 0.5 *
            // 1080 / 4.5 = 120 px. The two layers shift by different amounts, which gives the
            // parallax.
            page.findViewById(R.id.img).setTranslationX((page.getWidth() * position) / 2);
            page.findViewById(R.id.conDescription).setTranslationX((position * page.getWidth()) / 4.5f);
        }

    }

    public static class CustomScroller extends Scroller {
        private int mDuration;
        private boolean speedAuto;

        CustomScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            // Replaces the duration ViewPager passes to startScroll for as long as speedAuto stays
            // false.
            mDuration = duration;
        }

        void setSpeedAuto(boolean speedAuto) {
            this.speedAuto = speedAuto;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Use the fixed duration unless speedAuto is set
            if (speedAuto)
                super.startScroll(startX, startY, dx, dy, duration);
            else
                super.startScroll(startX, startY, dx, dy, mDuration);
        }


    }
}
