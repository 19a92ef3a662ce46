/*
 * Shows a list of WriteBackMedia items full screen in a ViewPager2, one page per item, through
 * MediaListFullScreenAdapter. The list and the starting position arrive as intent extras. The
 * current page is saved to the instance state bundle and restored after recreation. The pager
 * stays transparent until a delayed runnable selects the starting page, then it becomes visible.
 */
package com.draladex.app.gallery

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.databinding.ActivityMediaListFullscreenBinding

class MediaListFullScreenActivity : BaseActivity() {

    lateinit var mBinding: ActivityMediaListFullscreenBinding

    companion object {
        /** List of medias to show   */
        const val EXTRA_MEDIAS = "MediaListFullScreenActivity.EXTRA_MEDIAS"
        /** Position of the initially selected media   */
        const val EXTRA_SELECTED_POSITION = "MediaListFullScreenActivity.EXTRA_SELECTED_POSITION"
        /** Position of the current media, kept across recreation   */
        private const val STATE_CURRENT_POSITION = "MediaListFullScreenActivity.STATE_CURRENT_POSITION"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving currentItem lets the delayed runnable in onInitViews reopen this page after
        // recreation instead of the one from the intent.
        outState.putInt(STATE_CURRENT_POSITION, mBinding.coverPager.currentItem)
    }

    val adapter = MediaListFullScreenAdapter()

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media_list_fullscreen)

        // init adapter
        adapter.items = intent?.extras?.getSerializable(EXTRA_MEDIAS) as ArrayList<WriteBackMedia>
        mBinding.coverPager.adapter = adapter
        // Hidden so page 0 isn't seen before the jump to the chosen page; the runnable below sets
        // full opacity again.
        mBinding.coverPager.alpha = 0f

        mBinding.coverPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // Select the initial position after a delay, keeping the pager hidden until then
        mBinding.coverPager.postDelayed(object : Runnable {
            override fun run() {
                // Saved state wins over the intent. Bundle.getInt gives 0 for an absent key rather
                // than null, so the final 0 only applies when the intent has no extras. For
                // example, a fresh launch with EXTRA_SELECTED_POSITION 4 opens page 4.
                val position = savedInstanceState?.getInt(STATE_CURRENT_POSITION)
                    ?: intent?.extras?.getInt(EXTRA_SELECTED_POSITION) ?: 0
                // Passing false skips the scroll animation, so the pager lands directly on the
                // page.
                mBinding.coverPager.setCurrentItem(position, false)
                mBinding.coverPager.alpha = 1f
            }
        }, 300)
    }

}
