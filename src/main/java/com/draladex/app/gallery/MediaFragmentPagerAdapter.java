package com.draladex.app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dranero.fiz.api.media.IMedia;

import java.util.List;

/**
 * Gallery pager with one MediaFragment per media item. FragmentStatePagerAdapter saves and
 * destroys off-screen pages.
 */
public class MediaFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<IMedia> mMediaList;
    private final int mShouldStartPlayingVideoIndex;

    /**
     * @param fragmentActivity              whose fragment manager hosts the gallery fragments.
     * @param mediaList                     that will represent the gallery pages available.
     * @param shouldStartPlayingVideoIndex that specifies the page in which media (video) should start automatically.
     */
    public MediaFragmentPagerAdapter(FragmentActivity fragmentActivity, List<IMedia> mediaList, int shouldStartPlayingVideoIndex) {
        super(fragmentActivity.getSupportFragmentManager());
        // The caller's list is kept as the same reference, so changes to it appear on the next
        // notifyDataSetChanged.
        mMediaList = mediaList;
        mShouldStartPlayingVideoIndex = shouldStartPlayingVideoIndex;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the page at this exact index auto-starts its video. Any index outside the list
        // auto-starts none.
        return MediaFragment.newInstance(mMediaList.get(position), mShouldStartPlayingVideoIndex == position);
    }

    @Override
    public int getCount() {
        return mMediaList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page instead of reusing existing
        // fragments.
        return PagerAdapter.POSITION_NONE;
    }
}
