/*
 * Serves app widget collections: each request gets a new TasksViewsFactory built from the
 * application context and the request's intent.
 */
package com.draladex.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class TasksWidgetService extends RemoteViewsService {

   @Override
   public RemoteViewsFactory onGetViewFactory(final Intent intent) {
      return new TasksViewsFactory(this.getApplicationContext(), intent);
   }
}
