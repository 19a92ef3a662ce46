/*
 * Base class for list screens: it inflates and tints a menu with one add item, kept hidden until
 * setAddVisible(true) invalidates the menu. A tap on add calls the onAdd hook. Data loading here
 * is a pass-through: onLoadData reports the load as done straight away, and onDataLoaded and
 * setLoading do nothing, so subclasses supply the real work.
 */
package com.draladex.app.common.list;

import android.view.Menu;
import android.view.MenuItem;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.backend.cache.CacheControl;

/**
 * Template for list activity
 */
public abstract class DataListActivity extends DataActivity {

	/**
	 * Starts false, so the add item is hidden until a subclass turns it on.
	 */
	private boolean mAddVisible = false;

	@Override
	public LoadDataControl getLoadDataControl( ) {
		return LoadDataControl.ON_CREATE;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater( ).inflate( R.menu.list, menu );
		tintMenu( menu );
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu ) {

		MenuItem itemAdd = menu.findItem( R.id.action_add );
		if ( itemAdd != null ) {
			itemAdd.setVisible( mAddVisible );
		}

		return super.onPrepareOptionsMenu( menu );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {

		switch ( item.getItemId( ) ) {

			case R.id.action_add:
				onAdd( );
				return true;
			default:
				return super.onOptionsItemSelected( item );
		}
	}

	protected void onAdd( ) {

	}

	@Override
	public void onLoadData( CacheControl cacheCtrl ) {
		// Ignores the cache control and signals completion at once, without fetching anything.
		notifyDataLoaded( );
	}

	@Override
	public void onDataLoaded( ) {
	}

	// ---------------------------------------------------
	// Getter / Setter
	// ---------------------------------------------------

	@Override
	public void setLoading( boolean loading ) {
	}

	public void setAddVisible( boolean addVisible ) {
		mAddVisible = addVisible;
		supportInvalidateOptionsMenu( );
	}

	public boolean getAddVisible( ) {
		return mAddVisible;
	}

}
