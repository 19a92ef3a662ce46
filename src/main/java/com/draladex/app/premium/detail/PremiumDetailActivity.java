/*
 * Shows a wall message announcing that a member acquired premium. Once the base detail activity
 * has loaded the message, onDataLoaded fills the poster's avatar, a relative date and an HTML
 * description, and passes the message text to the URL previewer. The layout is bound through data
 * binding in onInitViews. The loaded message is kept in a field, and onEdit forwards that field to
 * ShoutEditActivity. Deletion queues a delete and a network refresh of the wall list on one
 * request, which runs behind a progress dialog that closes the screen on success.
 */
package com.draladex.app.premium.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.detail.WallMessageDetailActivity;
import com.draladex.app.shout.edit.ShoutEditActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.PremiumDetailBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.web.OpenGraphDataBean;

import java.util.HashMap;
import java.util.Map;

public class PremiumDetailActivity extends WallMessageDetailActivity {

   /**
    * Assigned in onInitViews and null before that; onDataLoaded dereferences it without a check.
    */
   private PremiumDetailBinding mBinding;

   /**
    * Set from getObject() on each onDataLoaded call; before the first load it is null, and onEdit
    * would send that null.
    */
   IWallMessage message;

   /**
    * Lives as long as the activity and is handed to UrlPreviewer on every load, so it spans the
    * repeated reloads that happen on each resume.
    */
   private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<MetaId, OpenGraphDataBean>();

   @Override
   protected void onInitViews(Bundle savedInstanceState) {
      // The layout is bound before the base initialisation runs, so mBinding is set before any
      // data callback uses it.
      mBinding = DataBindingUtil.setContentView(this, R.layout.premium_detail);

      // clear notifications since the shout was seen
      NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.SHOUT);

      super.onInitViews(savedInstanceState);
   }

   /**
    * Wraps the single message into a MetaId-to-text map, the shape UrlPreviewer.analyseUrls takes,
    * along with this activity's preview cache.
    */
   private void analyseUrls(IWallMessage message) {
      Map<MetaId, String> urlCouples = new HashMap<MetaId, String>();
      urlCouples.put(message.getMetaId(), message.getText());
      UrlPreviewer.analyseUrls(urlCouples, mUrlPreviewerCache);
   }

   @Override
   public boolean resetMainBlockBackground() {
      return false;
   }

   @Override
   public LoadDataControl getLoadDataControl() {
      // Data is reloaded on every resume, so onDataLoaded can run several times and each run must
      // fully refill the views.
      return LoadDataControl.ON_RESUME;
   }

   @Override
   protected boolean getShowEditButton() {
      return false;
   }

   @Override
   protected void onEdit() {
      // The base edit handling runs first; the edit screen then receives the loaded message under
      // the "message" extra.
      super.onEdit();
      Intent intent = new Intent(this, ShoutEditActivity.class);
      intent.putExtra("message", message);
      startActivity(intent);
   }

   @Override
   public void onDataLoaded() {
      super.onDataLoaded();
      // Every view filled below is driven by this loaded message.
      message = getObject();

      // Both actions are hidden on every load, whoever posted the message.
      setEditVisible(false);
      setDeleteVisible(false);

      analyseUrls(message);

      IProfile profile = getPosterProfile();

      mBinding.vieAvatar.fill(profile);
      mBinding.vieAvatar.setOnClickListener(new OnSingleClickListener() {
         @Override
         public void onSingleClick(View v) {
            onMemberClicked();
         }
      });

      // Creation time in milliseconds since the epoch, shown relative to now.
      long lifeCycleTimestamp = message.getCreationDate().getTime();
      mBinding.txtDate.setText(DateTimeUtil.formatRelativeDateTime(this, lifeCycleTimestamp));

      // The string resource takes the poster's first name and the application name as its two
      // format arguments, and the result is parsed as HTML.
      mBinding.txtDescription.setText(HtmlUtil.fromHtml(this, R.string.wall_lifecycle_premiumAcquired, profile.getFirstName(), getString(R.string.applicationName)));
   }

   /**
    * Left empty because every field is filled in onDataLoaded.
    */
   @Override
   protected void populateDetails() {
   }

   @Override
   protected CharSequence getDeleteConfirmDialogMessage() {
      return getText(R.string.shout_detail_delete_confirm);
   }

   @Override
   protected void onDelete() {
      // One request carries both the delete and the list refresh below, so the dialog tracks them
      // as a single operation.
      CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

      // We delete
      DataAccess da = DataAccessFactory.getDataAccess();
      da.wallMessageDelete(request, getMetaId());

      // And refresh the wall messages
      da.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);

      // Runs the request with ongoing, success and failure messages; on success the activity
      // finishes.
      RequestWithDialog.getBuilder()
            .messageOngoing(R.string.shout_detail_deleting)
            .messageSuccess(R.string.shout_detail_delete_success)
            .messageFail(R.string.shout_detail_delete_fail)
            .finishOnSuccess(true)
            .build()
            .doIt(this, request);
   }
}
