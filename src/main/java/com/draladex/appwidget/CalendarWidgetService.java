/*
 * Hands each bound widget list a CalendarViewsFactory built from the application context and the
 * widget's adapter intent.
 */
package com.draladex.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CalendarWidgetService extends RemoteViewsService {

   @Override
   public RemoteViewsFactory onGetViewFactory(final Intent intent) {
      return new CalendarViewsFactory(this.getApplicationContext(), intent);
   }
}
