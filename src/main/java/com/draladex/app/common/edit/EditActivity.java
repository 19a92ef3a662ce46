/*
 * Base class for edit screens: it shows one save item whose icon reflects whether the form is
 * currently valid. Validation results arrive through onValidChanged, which calls setSaveEnabled
 * and invalidates the menu so onPrepareOptionsMenu picks the enabled or disabled icon. A tap on
 * save hides the keyboard and calls the subclass's onSave only when showErrors returns true.
 */
package com.draladex.app.common.edit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.member.edit.MemberEditActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.validation.ValidatorListener;

/**
 * Common management for edit activity
 */
public abstract class EditActivity extends DataActivity implements ValidatorListener {

    /** Visibility of save button */
    protected boolean mSaveVisible = true;

    /** Enabled state of save button */
    protected boolean mSaveEnabled = false;

    /**
     * Edit screens ask for their data with the ON_CREATE load setting.
     */
    @Override
    public LoadDataControl getLoadDataControl( ) {
        return LoadDataControl.ON_CREATE;
    }

    @Override
    protected void onInit( Bundle savedInstanceState ) {
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater( ).inflate( R.menu.edit, menu );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu ) {

        MenuItem itemSave = menu.findItem( R.id.action_save );
        if ( itemSave != null ) {
            itemSave.setVisible( mSaveVisible );
            // The exact MemberEditActivity and EventEditActivity classes use the primary check
            // icons; all other edit screens use the secondary set. Either way the enabled flag
            // picks between the normal and disabled icon.
            if ( getClass( ).getName( ).equals( MemberEditActivity.class.getName( ) )
                 || getClass( ).getName( ).equals( EventEditActivity.class.getName( ) ) ) {
                itemSave.setIcon( mSaveEnabled
                                  ? R.drawable.common_check_24dp
                                  : R.drawable.common_check_disabled_24dp );
            } else {
                itemSave.setIcon( mSaveEnabled
                                  ? R.drawable.common_check_secondary_24dp
                                  : R.drawable.common_check_disabled_secondary_24dp );
            }

            // This runs after the enabled/disabled choice, so PlaceEditActivity always shows the
            // normal check icon whatever mSaveEnabled holds.
            if ( getClass( ).getName( ).equals( PlaceEditActivity.class.getName( ) ) ) {
                itemSave.setIcon( R.drawable.common_check_24dp );
            }
        }

        return super.onPrepareOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        switch ( item.getItemId( ) ) {
            case R.id.action_save:
                // Close keyboard
                KeyboardUtil.hideKeyboard( this );

                // onSave runs only when showErrors returns true; the default returns true. A
                // subclass that returns false skips the save, yet the tap is still consumed.
                if ( showErrors( ) ) {
                    // Perform save task
                    onSave( );
                }
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    /**
     * Time to save
     */
    protected abstract void onSave( );

    /**
     * Controlling if invalid field should display errors to the user.
     *
     * @return false if you don't want errors to be displayed
     */
    protected boolean showErrors( ) {
        return true;
    }

    // ---------------------------------------------------
    // Getter / Setter
    // ---------------------------------------------------

    public void setSaveVisible( boolean saveVisible ) {
        // Invalidating makes onPrepareOptionsMenu run again, so the new visibility takes effect.
        this.mSaveVisible = saveVisible;
        // Ask update
        supportInvalidateOptionsMenu( );
    }

    /**
     * Called from onValidChanged, so every change in validity leads to a menu refresh and an icon
     * swap.
     */
    public void setSaveEnabled( boolean saveEnabled ) {
        this.mSaveEnabled = saveEnabled;
        // Ask update
        supportInvalidateOptionsMenu( );
    }

    public boolean getSaveEnabled( ) {
        return mSaveEnabled;
    }

    // ---------------------------------------------------
    // ValidatorListener
    // ---------------------------------------------------

    @Override
    public void onValidChanged( boolean valid ) {
        // Update the save button
        setSaveEnabled( valid );
    }

}
