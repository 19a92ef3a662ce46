/*
 * Connects each view field of NotificationListActivity to its view by resource id, and later
 * clears those fields again. The constructors look up fourteen views and check that every one
 * exists and, where a class is given, that it has that class; a missing or wrong view throws an
 * exception with the field's name in the message. unbind sets every one of those fields back to
 * null and may run only once.
 */
package com.draladex.app.settings.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draladex.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NotificationListActivity target;

  /**
   * Uses the window's decor view as the root of the search, so it only finds the views after the
   * layout has been set.
   */
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings appear only in the exception thrown when an id is missing or its view
   * has the wrong class.
   */
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.mSwiMessages = Utils.findRequiredViewAsType(source, R.id.swiMessages, "field 'mSwiMessages'", SwitchCompat.class);
    target.mConShouts = Utils.findRequiredView(source, R.id.conShouts, "field 'mConShouts'");
    target.mSwiShouts = Utils.findRequiredViewAsType(source, R.id.swiShouts, "field 'mSwiShouts'", SwitchCompat.class);
    target.mSwiCheckins = Utils.findRequiredViewAsType(source, R.id.swiCheckins, "field 'mSwiCheckins'", SwitchCompat.class);
    target.mConPictures = Utils.findRequiredView(source, R.id.conPictures, "field 'mConPictures'");
    target.mConCheckin = Utils.findRequiredView(source, R.id.conCheckin, "field 'mConCheckin'");
    target.mSwiPictures = Utils.findRequiredViewAsType(source, R.id.swiPictures, "field 'mSwiPictures'", SwitchCompat.class);
    target.mSwiEvents = Utils.findRequiredViewAsType(source, R.id.swiEvents, "field 'mSwiEvents'", SwitchCompat.class);
    target.mSwiTasks = Utils.findRequiredViewAsType(source, R.id.swiTasks, "field 'mSwiTasks'", SwitchCompat.class);
    target.mSwiComments = Utils.findRequiredViewAsType(source, R.id.swiComments, "field 'mSwiComments'", SwitchCompat.class);
    target.mSwiBestMoments = Utils.findRequiredViewAsType(source, R.id.swiBestMoments, "field 'mSwiBestMoments'", SwitchCompat.class);
    target.tvRingtoneGroup = Utils.findRequiredViewAsType(source, R.id.tvRingtoneGroup, "field 'tvRingtoneGroup'", TextView.class);
    target.mTxtRingtoneName = Utils.findRequiredViewAsType(source, R.id.txtRingtoneName, "field 'mTxtRingtoneName'", TextView.class);
    target.mConRingtone = Utils.findRequiredView(source, R.id.conRingtone, "field 'mConRingtone'");
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so the binding no longer refers to the
    // activity.
    this.target = null;

    target.mSwiMessages = null;
    target.mConShouts = null;
    target.mSwiShouts = null;
    target.mSwiCheckins = null;
    target.mConPictures = null;
    target.mConCheckin = null;
    target.mSwiPictures = null;
    target.mSwiEvents = null;
    target.mSwiTasks = null;
    target.mSwiComments = null;
    target.mSwiBestMoments = null;
    target.tvRingtoneGroup = null;
    target.mTxtRingtoneName = null;
    target.mConRingtone = null;
  }
}
