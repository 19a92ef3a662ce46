package com.draladex.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.family.list.FamilyListFragment;
import com.draladex.app.family.pick.FamilyListCallbacks;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;

import java.util.List;

/**
 * The configuration screen for the {@link CalendarWidgetProvider CalendarWidgetProvider}
 * AppWidget.
 */
public class CalendarWidgetConfigureActivity extends DataActivity implements FamilyListCallbacks {

   /**
    * Request codes for startActivityForResult, matched in onActivityResult.
    */
   final public static int         LOGIN_FIRST = 1;
   final public static int         CHOOSE_LIST = 2;
   private static final String     PREFIX      = CalendarWidgetConfigureActivity.class
         .getName() + ".";
   public static final String     INTENT_FROM_WIDGET = PREFIX + "comesFromWidget";

   /**
    * Stays INVALID_APPWIDGET_ID unless the launching intent carries the id; the screen then closes
    * at once.
    */
   int         mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
   String      mFamMetaId   = null;

   @Override
   protected void onInit(final Bundle savedInstanceState) {
      super.onInit(savedInstanceState);
      // Hide the home button
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Find the widget id from the intent.
      final Intent intent = getIntent();
      final Bundle extras = intent.getExtras();
      if (extras != null) {
         mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
      }

      // If they gave us an intent without the widget id, just bail.
      if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
         // No result has been set yet, so the host gets the default RESULT_CANCELED and does not
         // keep the widget.
         finish();
         return;
      }

      // The login screen gets the widget id too; its result comes back under LOGIN_FIRST.
      if (!AppPrefsHelper.get(this).containsLoggedAccountId()){
         // Not logged in: log in first, the family is chosen once that succeeds
         final Intent intent2 = new Intent(this, FirstUseActivity.class);
         intent2.putExtra(INTENT_FROM_WIDGET, true);
         intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
         startActivityForResult(intent2, LOGIN_FIRST);
         return;
      }

      chooseFamily();

   }

   /**
    * Sets RESULT_CANCELED first, so backing out of the list cancels the widget. Only
    * onFamilyPicked replaces it with RESULT_OK.
    */
   protected void chooseFamily() {
      // Make sure we pass back the original appWidgetId
      final Intent resultValue = new Intent();
      resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
      setResult(RESULT_CANCELED, resultValue);

      // Display the fragment as content
      setContentView(R.layout.base);
      // Add the fragment programmatically, only if not already there
      final FragmentManager fragmentManager = getSupportFragmentManager();
      // After a recreation the fragment is already in android.R.id.content; adding it again would
      // stack a second list.
      FamilyListFragment fragment = (FamilyListFragment) fragmentManager.findFragmentById(android.R.id.content);
      if (fragment == null) {
         fragment = FamilyListFragment.newInstance(R.layout.base_list_divider, R.layout.pick_family_list_item,
                                                   false, false, false, false, true);
         final FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.replace(android.R.id.content, fragment);
         // This can run from onActivityResult, possibly after state was saved; a plain commit
         // would throw there.
         transaction.commitAllowingStateLoss();
      }

   }

   @Override
   protected void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
      switch (requestCode) {
         case LOGIN_FIRST:
            // Only a successful login leads to the family list; any other result leaves the result
            // unset.
            if (responseCode == RESULT_OK) {
               // ok
               chooseFamily();
            }
            break;
         case CHOOSE_LIST:
            // Closes whatever the result was.
            finish();
            break;

         default:
            break;
      }
      super.onActivityResult(requestCode, responseCode, data);
   }

   /**
    * This screen loads no data of its own, so the DataActivity and FamilyListCallbacks hooks below
    * are left empty; only onFamilyPicked acts.
    */
   @Override
   public void onLoadData(final CacheControl cacheControl) {
      //overrode to do nothing
   }

   @Override
   public void onDataLoaded() {
      //overrode to do nothing
   }

   @Override
   public void setWallCount(final int countAll, final int countUnviewed) {
      //overrode to do nothing
   }

   @Override
   public void onFamilyNameAvailable(final String familyName) {
      //overrode to do nothing
   }

   @Override
   public void onFamilySelectionChanged(final List<IExtendedFamily> selectedFamilies) {
      //overrode to do nothing
   }

   @Override
   public void onNewFamily() {
      //overrode to do nothing
   }

   @Override
   public void showInvitationDialog(final InvitationReceivedBean invitationReceivedBean) {
      //overrode to do nothing
   }

   @Override
   public void onInvitationPicked(final InvitationReceivedBean invitationReceivedBean) {
      //overrode to do nothing
   }

   // callback
   @Override
   public void onFamilyPicked(final IExtendedFamily extendedFamily) {
      mFamMetaId = extendedFamily.getMetaId().toString();

      // Stores the family meta id and name under this widget id. The provider reads the name for
      // the title and the meta id to decide between the list and the reset prompt.
      AppWidgetUtils.savePref(this, mAppWidgetId, extendedFamily.getMetaId().toString(), extendedFamily.getName());
      AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.WIDGET, DralaDexEvent.Action.INSTALL, DralaDexEvent.Label.AGENDA,1));
      AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_INSTALL_WIDGET_AGENDA));

      // It is the responsibility of the configuration activity to update the app widget
      final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
      // The host sends no update broadcast for a widget placed through a configure activity, so
      // the first drawing happens here.
      CalendarWidgetProvider.updateAppWidget(this, appWidgetManager, mAppWidgetId);

      // Make sure we pass back the original appWidgetId
      final Intent resultValue = new Intent();
      resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
      IntentUtil.setId(resultValue, extendedFamily);
      // RESULT_OK with the same widget id confirms the placement to the host.
      setResult(RESULT_OK, resultValue);
      finish();
   }
}
