/*
 * Hosts the album grid screen. On view setup it inflates the album_list layout with data binding,
 * logs a gallery page-view event and hides the add control, then places an AlbumListFragment in
 * the conAlbumList container. The fragment reports cover taps back through AlbumListCallback.
 * onAlbumCoverClick then opens MediaListActivity with the album's account id and a flag that is
 * true only for mood-star albums.
 */
package com.draladex.app.photo.album.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.media.set.post.MediaPostActivity;
import com.draladex.app.photo.album.contents.MediaListActivity;
import com.draladex.databinding.AlbumListBinding;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;

public class AlbumListActivity extends DataListActivity implements AlbumListCallback {

    private AlbumListBinding mBinding;
    private AlbumListFragment mAlbumListFragment;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.album_list);
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.GALLERY));
        setAddVisible(false);
    }

    @Override
    protected void onInitFragments(FragmentTransaction ft) {
        mAlbumListFragment = new AlbumListFragment();
        ft.add(R.id.conAlbumList, mAlbumListFragment);
    }

    /**
     * Returns the fragment created in onInitFragments. When the field is null, for example after
     * the activity is recreated, it looks the fragment up by its container id instead, and that
     * lookup yields null if nothing is attached there.
     */
    public AlbumListFragment getAlbumListFragment() {
        if (mAlbumListFragment == null) {
            mAlbumListFragment = (AlbumListFragment) getSupportFragmentManager().findFragmentById(R.id.conAlbumList);
        }
        return mAlbumListFragment;
    }

    @Override
    protected boolean wantLoadingPane() {
        return false;
    }

    @Override
    protected boolean isHomeDrawer() {
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_album_list, menu);
        return true;
    }

    @Override
    protected void onAdd() {
        startActivity(new Intent(this, MediaPostActivity.class));
    }

    @Override
    public void onAlbumCoverClick(MediaFilterFrontImage album) {
        Intent intent = new Intent(this, MediaListActivity.class);

        // To display only one's album, the accountId is used
        // For gallery and best moment, mood star or all photo sorting is used
        intent.putExtra(MediaListActivity.EXTRA_ACCOUNT_ID, album.getAccountId());
        // An album whose account id is null and whose type is MOOD_STAR is the best-moment entry.
        // Any other type yields false here.
        intent.putExtra(MediaListActivity.EXTRA_BEST_MOMENT, album.getType() == MediaFilterTypeEnum.MOOD_STAR);
        startActivity(intent);
    }

}
