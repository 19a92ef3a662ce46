/*
 * Fragment holding a three-page welcome pager whose pages reuse one layout and differ only in
 * title, text and header image. Pages are built lazily by the inline PagerAdapter, and a circle
 * indicator tracks the pager and forwards page changes to the listener from getCallbacks(). The
 * host activity drives forward navigation through onNextClicked, which never moves past the last
 * page.
 */
package com.draladex.app.cloud.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draladex.R;
import com.draladex.app.common.base.BaseFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPagerFragment extends BaseFragment<WelcomeDialogActivity> {

    /**
     * Shared with WelcomeDialogActivity to detect the last page; the switch in instantiateItem
     * must have a case for every position from 0 to NB_PAGES - 1, or that page keeps the layout's
     * default content.
     */
    protected static final int NB_PAGES = 3;

    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because the view is added to the container explicitly
            // below.
            View view = getActivity().getLayoutInflater().inflate(R.layout.verizon_welcome_page, container, false);
            TextView txtTitle = view.findViewById(R.id.txtTitle);
            TextView txtText = view.findViewById(R.id.txtText);
            ImageView imgHeader = view.findViewById(R.id.imgHeader);
            switch (position) {
            case 0:
                txtTitle.setText(R.string.verizon_welcome_page_title_0);
                txtText.setText(R.string.verizon_welcome_page_text_0);
                imgHeader.setImageResource(R.drawable.verizon_welcome_image_0);
                break;
            case 1:
                txtTitle.setText(R.string.verizon_welcome_page_title_1);
                txtText.setText(R.string.verizon_welcome_page_text_1);
                imgHeader.setImageResource(R.drawable.verizon_welcome_image_1);
                break;
            case 2:
                txtTitle.setText(R.string.verizon_welcome_page_title_2);
                txtText.setText(R.string.verizon_welcome_page_text_2);
                imgHeader.setImageResource(R.drawable.verizon_welcome_image_2);
                break;
            }
            container.addView(view, 0);
            // The page view itself serves as the adapter's key object, which is why
            // isViewFromObject compares by identity and destroyItem casts it back to a View.
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return NB_PAGES;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public static ViewPagerFragment newInstance() {
        return new ViewPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View view = pInflater.inflate(R.layout.verizon_welcome_viewpager, pContainer, false);
        ButterKnife.bind(this, view);
        // Puts a gap of common_smallPadding pixels between neighbouring pages.
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.common_smallPadding));
        return view;
    }

    @Override
    public void onViewCreated(View pView, Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);

        mViewPager.setAdapter(mPagerAdapter);
        CirclePageIndicator circlePageIndicator = pView.findViewById(R.id.viePageIndicator);
        // The adapter must already be set before the indicator is bound, since the indicator reads
        // the pager's pages.
        circlePageIndicator.setViewPager(mViewPager);
        circlePageIndicator.setOnPageChangeListener(getCallbacks());
    }

    public void onNextClicked() {
        int nextPage = mViewPager.getCurrentItem() + 1;
        int adapterCount = mViewPager.getAdapter().getCount();
        // Example with three pages: on position 2 nextPage becomes 3, equals the count, and is
        // stepped back to 2, so the pager stays on the last page.
        if (nextPage == adapterCount) {
            // Avoid going past the last page
            nextPage--;
        }
        mViewPager.setCurrentItem(nextPage, true);
    }

}
