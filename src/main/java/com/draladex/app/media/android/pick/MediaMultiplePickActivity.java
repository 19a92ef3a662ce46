/*
 * Lets the user pick photos and videos from device albums, a camera capture or a cloud account,
 * and returns them to the caller as an ArrayList of Media under EXTRA_RESULTS. onInit reads the
 * launch extras, onLoadData fetches the account state to learn whether premium video is available,
 * and onDataLoaded builds the grid fragment that shows the media and keeps the selection. The
 * fragment reports back through the MediaMultiplePickCallbacks methods, and each selection change
 * redraws the confirm badge by invalidating the options menu. Every screen launched from here
 * answers in onActivityResult, and each storage permission request answers in
 * onRequestPermissionsResult, which resumes the blocked action once access is granted. A capture
 * is written to a file that survives recreation, then scanned into the media store on a background
 * thread before the picker closes.
 */
package com.draladex.app.media.android.pick;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.cloud.pick.CloudMultiplePickActivity;
import com.draladex.app.cloud.settings.verizon.VerizonCloudLoginActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.media.android.album.pick.AlbumPickActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.viewer.BasicMediaViewerActivity;
import com.draladex.app.premium.Features;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CloudTypeEnum;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.IoUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;
import com.draladex.util.ui.CheatSheet;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MediaMultiplePickActivity extends DataActivity implements MediaMultiplePickCallbacks {

    /**
     * The class-name prefix keeps these extra keys apart from keys other screens put into the same
     * intent.
     */
    private static final String PREFIX = MediaMultiplePickActivity.class.getName() + ".";
    /**
     * Optional list of Media already selected on launch; a missing list becomes an empty selection
     * in onInit.
     */
    public static final String EXTRA_CURRENT_SELECTION = PREFIX + "EXTRA_CURRENT_SELECTION";
    /**
     * Every exit path puts its Media under this key as an ArrayList, including a single pick and a
     * camera capture.
     */
    public static final String EXTRA_RESULTS = PREFIX + "EXTRA_RESULTS";
    public static final String EXTRA_WITH_VIDEOS = PREFIX + "EXTRA_WITH_VIDEOS";
    /**
     * Asks for the cloud picker to open right after the first data load.
     */
    public static final String EXTRA_SHOW_CLOUD = PREFIX + "EXTRA_SHOW_CLOUD";
    /**
     * In single mode the confirm button is hidden and a tapped item is returned directly through
     * onSingleMediaPicked.
     */
    public static final String EXTRA_SINGLE_MODE = PREFIX + "EXTRA_SINGLE_MODE";

    /**
     * True only on first creation with EXTRA_SHOW_CLOUD set, and cleared in onDataLoaded, so the
     * cloud picker opens once.
     */
    private boolean mShowCloud;
    /**
     * Boxed, but onInit always sets it; onConfirm unboxes it to choose the analytics label.
     */
    private Boolean mFromActivityBar;

    private ArrayList<Media> mCurrentSelection;

    private boolean mWithVideos;
    /**
     * Set from the account's premium rights in onLoadData and handed to the grid fragment when
     * that fragment is created.
     */
    protected boolean mPremiumVideoAvailable;
    private MediaMultiplePickGridFragment mMediaMultiplePickGridFragment;

    /**
     * Request codes for startActivityForResult, each dispatched in onActivityResult.
     */
    private static final int REQUEST_PICK_ALBUM = 0;
    private static final int REQUEST_CAMERA_PHOTO = 1;
    private static final int REQUEST_CAMERA_VIDEO = 2;
    private static final int REQUEST_PICK_FROM_CLOUD = 3;
    private static final int REQUEST_CLOUD_VERIZON_LOGIN = 4;
    private static final int REQUEST_PICK_FROM_FULLSCREEN = 6;
    /**
     * Handled in onActivityResult: any result other than a cancel requests a forced network
     * reload.
     */
    private static final int REQUEST_CODE_VALIDATE_CREDENTIAL = 61440;

    /**
     * Both mirror the last selection reported to onSelectionChanged and are read when the options
     * menu is prepared.
     */
    private boolean mConfirmEnabled;
    private int mSelectionCount;

    /**
     * Target file of the pending camera capture; kept in the saved state because the activity may
     * be recreated while the camera app is in front.
     */
    private File mNewPhotoOrVideoFile;

    /**
     * Each storage request code records which action onRequestPermissionsResult should resume once
     * access is granted.
     */
    private static final int REQUEST_PERMISSION_STORAGE_FOR_TAKE_PHOTO = 9856;
    private static final int REQUEST_PERMISSION_STORAGE_FOR_TAKE_VIDEO = 9857;
    private static final int REQUEST_PERMISSION_STORAGE_FOR_GO_TO_GALLERY = 9858;
    /**
     * Used for the request made when the views are set up; it resumes no action and shows no
     * rationale.
     */
    private static final int REQUEST_PERMISSION_FROM_BACK = 60000;
    private boolean mSingleMode;

    // init
    // ---------------------------------------------------------------------

    @Override
    protected void onInit(final Bundle savedInstanceState) {
        // The home button shows a tinted close icon in place of the usual up arrow.
        final Drawable asUpDrawable = BitmapUtil.getDrawable(MediaMultiplePickActivity.this.getResources(), R.drawable.common_close_24dp, null);
        asUpDrawable.setColorFilter(ResourcesCompat.getColor(MediaMultiplePickActivity.this.getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(asUpDrawable);

        mCurrentSelection = getIntent().getParcelableArrayListExtra(EXTRA_CURRENT_SELECTION);
        mWithVideos = getIntent().getBooleanExtra(EXTRA_WITH_VIDEOS, false);
        // Requiring savedInstanceState to be null means a recreation, for example on rotation,
        // does not reopen the cloud picker.
        mShowCloud = savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_SHOW_CLOUD, false);
        mSingleMode = getIntent().getBooleanExtra(EXTRA_SINGLE_MODE, false);
        if (mCurrentSelection == null) {
            mCurrentSelection = new ArrayList<Media>();
        }

        if (savedInstanceState != null) {
            // Restores the capture target so that a photo or video finished while the activity was
            // destroyed still finds its file.
            mNewPhotoOrVideoFile = (File) savedInstanceState.getSerializable("mNewPhotoOrVideoFile");
        }

        //Check if activity is called from Activity bar or from Gallery section
        //Flag used for analytics
        mFromActivityBar = getIntent().getBooleanExtra("FROM_ACTIVITY_BAR", false);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable("mNewPhotoOrVideoFile", mNewPhotoOrVideoFile);
        super.onSaveInstanceState(outState);
    }


    // permissions events
    // ---------------------------------------------------------------------

    @Override
    public void showPermissionRationale(FWPermission permission, int requestCode) {
        if (requestCode == REQUEST_PERMISSION_FROM_BACK) {
            // no rationale for the permission asked when the views are initialised
        } else {
            super.showPermissionRationale(permission, requestCode);
        }
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // A single request carries the account-state query; its callback runs once the request
        // completes.
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        final CacheResult<AccountStateBean> accountState = DataAccessFactory.getDataAccess().getAccountState(request, cacheControl);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                // A null result returns before the premium flag is read and before
                // notifyDataLoaded is called.
                if (result == null) {
                    return;
                }

                AccountStateBean accountStateBean = accountState.getCurrent();
                PremiumRightBean premium = accountStateBean.getPremium();

                // Must be known before the grid fragment is created, since the fragment receives
                // this value only at construction.
                mPremiumVideoAvailable = premium.isVideoAvailable();

                notifyDataLoaded();
            }

            @Override
            public void onException(Exception ex) {
                onLoadDataException(ex);
            }
        });
        request.doIt();
    }

    @Override
    public void onDataLoaded() {

        // Builds and attaches the grid fragment if it does not exist yet; mPremiumVideoAvailable
        // is read at that moment.
        getMediaMultiplePickGridFragment();
        // the cloud picker is opened once, then the flag is reset
        if (mShowCloud) {
            mShowCloud = false;
            onCloudVerizonClicked();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result reloads the grid, whatever the request code, since access to
        // device media may have changed.
        getMediaMultiplePickGridFragment().requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
        // The pending action resumes only when storage is now granted. For example, a result for
        // REQUEST_PERMISSION_STORAGE_FOR_TAKE_PHOTO reopens onPhotoClicked, while a denial leaves
        // the screen as it was.
        if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_TAKE_PHOTO) {
                onPhotoClicked();
            } else if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_TAKE_VIDEO) {
                onVideoClicked();
            } else if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_GO_TO_GALLERY) {
                final Intent albumPickIntent = new Intent(MediaMultiplePickActivity.this, AlbumPickActivity.class);
                startActivityForResult(albumPickIntent, REQUEST_PICK_ALBUM);
            }
        }
    }

    @Override
    protected void onInitViews(final Bundle savedInstanceState) {
        getSupportActionBar().setSubtitle(getString(R.string.cloud_multiplePick_fromAlbum, getString(R.string.native_album_allAlbumName)));
        //Analytics tracking
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.ADD_PICTURE));
        // Asked without an action to resume; the result still reloads the grid in
        // onRequestPermissionsResult.
        if (!PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_FROM_BACK);
        }
    }

    /**
     * Returns the cached fragment. Otherwise it takes one already in the content container, as
     * restored after a recreation, or creates one from the current selection, the video and
     * premium flags and the mode.
     */
    private MediaMultiplePickGridFragment getMediaMultiplePickGridFragment() {
        if (mMediaMultiplePickGridFragment == null) {
            mMediaMultiplePickGridFragment = (MediaMultiplePickGridFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (mMediaMultiplePickGridFragment == null) {
                mMediaMultiplePickGridFragment = MediaMultiplePickGridFragment.newInstance(null, mCurrentSelection, mWithVideos, mPremiumVideoAvailable, false, mSingleMode);
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content, mMediaMultiplePickGridFragment);
                // Allowing state loss lets this run from result callbacks that can arrive after
                // the state has been saved.
                transaction.commitAllowingStateLoss();
            }
        }
        return mMediaMultiplePickGridFragment;
    }

    // sub items events
    // --------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.media_multiple_pick, menu);
        // Hidden in single mode because a tap returns the item at once, so there is nothing to
        // confirm.
        if (mSingleMode) {
            menu.findItem(R.id.action_confirm).setVisible(false);
        } else {
            setClickableActionView(menu, R.id.action_confirm);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A menu item with a custom action view does not reach onOptionsItemSelected on its own. This
     * forwards the view's click to the item and copies the item's icon and long-press hint onto
     * the view.
     */
    private void setClickableActionView(final Menu menu, final int menuItemId) {
        final MenuItem menuItem = menu.findItem(menuItemId);
        final View actionView = MenuItemCompat.getActionView(menuItem);
        CheatSheet.setup(actionView, menuItem.getTitle());
        final ImageView imageView = actionView.findViewById(R.id.imgIcon);
        imageView.setImageDrawable(menuItem.getIcon());
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.performIdentifierAction(menuItem.getItemId(), 0);
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem confirmMenu = menu.findItem(R.id.action_confirm);
        // Runs after each supportInvalidateOptionsMenu from onSelectionChanged, so the button
        // follows the current selection; in single mode the hidden item is still updated.
        confirmMenu.setEnabled(mConfirmEnabled);
        updateBadge(menu, R.id.action_confirm, mSelectionCount, mConfirmEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateBadge(Menu menu, int menuItemId, int counter, boolean enabled) {
        final MenuItem menuItem = menu.findItem(menuItemId);
        final View actionView = MenuItemCompat.getActionView(menuItem);
        final TextView txtBadge = actionView.findViewById(R.id.txtBadge);
        final ImageView imageView = actionView.findViewById(R.id.imgIcon);
        // Example: with nothing selected the badge is hidden and the disabled check is shown; with
        // 3 selected a tinted check shows "3".
        if (counter == 0) {
            txtBadge.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.common_check_disabled_24dp);
        } else {
            imageView.setImageDrawable(BitmapUtil.getTintedDrawable(thiz, R.drawable.common_check_24dp, R.color.actionBar_button_icon));
            txtBadge.setVisibility(View.VISIBLE);
            txtBadge.setText(String.valueOf(counter));
            txtBadge.setTextColor(ResourcesCompat.getColor(getResources(), R.color.actionBar_button_icon, null));
        }
        actionView.setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_confirm:
                onConfirm();
                break;
            case R.id.action_albumPick:
                // Without storage permission, the album chooser is opened later from
                // onRequestPermissionsResult.
                if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                    final Intent albumPickIntent = new Intent(this, AlbumPickActivity.class);
                    startActivityForResult(albumPickIntent, REQUEST_PICK_ALBUM);
                } else {
                    PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_GO_TO_GALLERY);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Returns the fragment's current selection and closes; the selection is copied into a new
     * ArrayList of the same size, the type put under EXTRA_RESULTS.
     */
    public void onConfirm() {
        //Analytics tracking
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_PHOTO,
                mFromActivityBar ? Event.Label.FROM_ACTIVITY_BAR : Event.Label.FROM_GALLERY_SECTION));

        final Intent intent = new Intent();
        final List<Media> selectedMediaList = getMediaMultiplePickGridFragment().getSelectedMediaList();
        final ArrayList<Media> results = new ArrayList<Media>(selectedMediaList.size());
        results.addAll(selectedMediaList);
        intent.putExtra(EXTRA_RESULTS, results);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Launches a camera app that writes the photo into a new file, shared through the FileProvider
     * authority built from the package name; the result arrives as REQUEST_CAMERA_PHOTO.
     */
    @Override
    public void onPhotoClicked() {
        if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            // Each attempt gets a new file, which replaces any earlier pending target.
            mNewPhotoOrVideoFile = IoUtil.newPictureFile(thiz);
            final Uri photoUri = FileProvider.getUriForFile(thiz, getApplicationContext().getPackageName() + ".file.provider", mNewPhotoOrVideoFile);
            final Intent photoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // When no installed app handles the capture intent, a toast is shown and no camera
            // request is made.
            if (!IntentUtil.isCallable(thiz, photoIntent)) {
                longToast(R.string.imagePicker_cannotFindCameraAppToast);
                return;
            }
            // Gives the receiving camera app read access to the output URI.
            photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(photoIntent, REQUEST_CAMERA_PHOTO);
        } else {
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_TAKE_PHOTO);
        }
    }

    /**
     * Same flow as onPhotoClicked, using a video file and the video capture action; the result
     * arrives as REQUEST_CAMERA_VIDEO.
     */
    @Override
    public void onVideoClicked() {
        if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            mNewPhotoOrVideoFile = IoUtil.newVideoFile(thiz);
            final Uri photoUri = FileProvider.getUriForFile(thiz, getApplicationContext().getPackageName() + ".file.provider", mNewPhotoOrVideoFile);
            final Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            if (!IntentUtil.isCallable(thiz, videoIntent)) {
                longToast(R.string.imagePicker_cannotFindCameraAppToast);
                return;
            }
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(videoIntent, REQUEST_CAMERA_VIDEO);
        } else {
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_TAKE_VIDEO);
        }
    }

    /**
     * Without a stored login, the login screen opens first. A successful login comes back through
     * onActivityResult, which calls this method again and so reaches the cloud picker.
     */
    @Override
    public void onCloudVerizonClicked() {
        if (!AppPrefsHelper.get(this).getIsVerizonLogged()) {
            final Intent intent = new Intent(thiz, VerizonCloudLoginActivity.class);
            startActivityForResult(intent, REQUEST_CLOUD_VERIZON_LOGIN);
        } else {
            final Intent intent = new Intent(thiz, CloudMultiplePickActivity.class);
            intent.putExtra(CloudMultiplePickActivity.EXTRA_CLOUD_TYPE, CloudTypeEnum.VERIZON);
            startActivityForResult(intent, REQUEST_PICK_FROM_CLOUD);
        }
    }

    /**
     * Wraps the one item in a one-element list, so callers read EXTRA_RESULTS the same way as
     * after a multiple pick.
     */
    @Override
    public void onSingleMediaPicked(Media media) {
        final Intent intent = new Intent();
        final ArrayList<Media> result = new ArrayList<Media>(1);
        result.add(media);
        intent.putExtra(EXTRA_RESULTS, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the item full screen with its current selection state; the viewer's answer is applied
     * in the REQUEST_PICK_FROM_FULLSCREEN case.
     */
    @Override
    public void onMediaLongClick(Media media, Boolean selected) {
        Intent intent = new Intent(thiz, BasicMediaViewerActivity.class);
        intent.putExtra(BasicMediaViewerActivity.EXTRA_MEDIA, media);
        intent.putExtra(BasicMediaViewerActivity.EXTRA_SHOW_FOOTER, true);
        intent.putExtra(BasicMediaViewerActivity.EXTRA_IS_MEDIA_SELECTED, selected);
        startActivityForResult(intent, REQUEST_PICK_FROM_FULLSCREEN);
    }

    // business events
    // --------------------------------------------------------------------------

    @Override
    public void onSelectionChanged(final List<Media> selectedMediaList) {
        // Example: an empty list disables confirm with a count of 0, while two items enable it
        // with a count of 2.
        mConfirmEnabled = !selectedMediaList.isEmpty();
        mSelectionCount = selectedMediaList.size();

        // Leads to onPrepareOptionsMenu, which redraws the confirm badge.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onSuggestPremium() {
        suggestPremium(Features.Feature.VIDEO);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICK_ALBUM:
                // A cancelled or failed album pick leaves the grid and the subtitle unchanged.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The bucket id of the chosen album filters the grid.
                Long bucketId = IntentUtil.getIdAsLong(data);
                getMediaMultiplePickGridFragment().setBucketId(bucketId);

                final String albumName = data.getStringExtra(AlbumPickActivity.EXTRA_ALBUM_NAME);
                // A missing album name means all albums, which matches the default subtitle set in
                // onInitViews.
                if (albumName == null) {
                    getSupportActionBar().setSubtitle(getString(R.string.cloud_multiplePick_fromAlbum, getString(R.string.native_album_allAlbumName)));
                } else {
                    getSupportActionBar().setSubtitle(getString(R.string.cloud_multiplePick_fromAlbum, albumName));
                }
                break;
            case REQUEST_CAMERA_PHOTO:
            case REQUEST_CAMERA_VIDEO:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Scanning can block for up to five seconds, so it runs in this background task
                // and the result is built in postExecute.
                new SimpleAsyncTask(thiz) {

                    private Uri mNewPhotoOrVideoUri;

                    @Override
                    protected void background() throws Exception {
                        mNewPhotoOrVideoUri = scanMedia(mNewPhotoOrVideoFile);
                    }

                    @Override
                    protected void postExecute(final boolean backgroundSuccess) {
                        // If the scan failed or timed out, nothing is returned and the picker
                        // stays open.
                        if (!backgroundSuccess) {
                            return;
                        }

                        // A photo takes its type from the file, while a video capture is always
                        // VIDEO; requestCode is the final parameter captured by this task.
                        Media addedMedia = new Media(mNewPhotoOrVideoFile, requestCode == REQUEST_CAMERA_PHOTO ? MediaUtil.getMediaType(mNewPhotoOrVideoFile) : MediaType.VIDEO, mNewPhotoOrVideoUri, null,
                                System.currentTimeMillis());

                        final Intent intent = new Intent();
                        final List<Media> selectedMediaList = getMediaMultiplePickGridFragment().getSelectedMediaList();
                        final ArrayList<Media> results = new ArrayList<Media>(selectedMediaList.size() + 1);
                        results.addAll(selectedMediaList);
                        // The new capture goes to index 0, ahead of the existing selection, and
                        // the picker closes at once with all of them.
                        results.add(0, addedMedia);

                        // Autoselect added media
                        intent.putExtra(EXTRA_RESULTS, results);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }.execute();
                break;
            case REQUEST_PICK_FROM_CLOUD:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // back immediately with the contents
                final List<Media> selectedMediaList = data.getParcelableArrayListExtra(CloudMultiplePickActivity.EXTRA_RESULTS);
                // The cloud list is copied into an ArrayList and returned in the incoming data
                // intent, so that intent's other extras also reach the caller.
                final ArrayList<Media> results = new ArrayList<Media>(selectedMediaList.size());
                results.addAll(selectedMediaList);
                data.putExtra(EXTRA_RESULTS, results);
                setResult(RESULT_OK, data);
                finish();
                break;
            case REQUEST_CLOUD_VERIZON_LOGIN:
                // A cancelled login does not open the cloud picker.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // now start the cloud pick activity again
                onCloudVerizonClicked();
                break;
            case REQUEST_PICK_FROM_FULLSCREEN:
                // The viewer reports the item and whether it should be selected. The list changes
                // only when this differs from the current state, so no duplicate is added and no
                // absent item is removed.
                if (resultCode == RESULT_OK && data != null) {
                    Media media = data.getParcelableExtra(BasicMediaViewerActivity.EXTRA_MEDIA);
                    Boolean isMediaSelected = data.getBooleanExtra(BasicMediaViewerActivity.EXTRA_IS_MEDIA_SELECTED, false);
                    if (isMediaSelected && !getMediaMultiplePickGridFragment().getSelectedMediaList().contains(media)) {
                        getMediaMultiplePickGridFragment().getSelectedMediaList().add(media);
                        // The list was edited here rather than in the fragment, so calling
                        // onSelectionChanged directly refreshes the confirm badge.
                        onSelectionChanged(getMediaMultiplePickGridFragment().getSelectedMediaList());
                    } else if (!isMediaSelected && getMediaMultiplePickGridFragment().getSelectedMediaList().contains(media)) {
                        getMediaMultiplePickGridFragment().getSelectedMediaList().remove(media);
                        onSelectionChanged(getMediaMultiplePickGridFragment().getSelectedMediaList());
                    }
                }
                break;
            case REQUEST_CODE_VALIDATE_CREDENTIAL:
                // A cancel leaves the data as it is; any other result requests a reload with a
                // forced network fetch.
                if (resultCode == RESULT_CANCELED) {
                    break;
                }
                requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
                break;
        }
    }

    /**
     * Runs on the background thread: it asks the media scanner to index the file and waits for the
     * content URI the scanner reports.
     */
    private Uri scanMedia(final File file) throws Exception {
        // The scanner's callback arrives on another thread, so the URI is passed through an atomic
        // reference.
        final AtomicReference<Uri> res = new AtomicReference<Uri>();

        MediaScannerConnection.scanFile(this, new String[] { file.getPath() }, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                res.set(uri);
            }
        });

        // poll until the scanner reports the uri, give up after 5 seconds
        final long start = System.currentTimeMillis();
        while (res.get() == null) {
            // Example: a callback after 600 ms is seen after the third 250 ms sleep, at about 750
            // ms. With no callback, the loop throws once more than 5000 ms have passed, and a null
            // URI from a failed scan also ends in that timeout.
            SystemClock.sleep(250);
            if (System.currentTimeMillis() - start > 5000) {
                Log.w("scanMedia MediaScanner did not scan the file " + file + " after 5000ms");
                throw new Exception("MediaScanner did not scan the file " + file + " after 5000ms");
            }
        }

        return res.get();
    }
}
