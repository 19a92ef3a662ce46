/*
 * Base class for detail screens: it builds the action-bar menu from three flags (delete, edit,
 * copy), then tints, shows or hides each item and sends taps to hooks that subclasses override.
 * Each setter changes one flag and calls supportInvalidateOptionsMenu, so the menu is rebuilt and
 * onCreateOptionsMenu and onPrepareOptionsMenu run again with the new value. A delete tap goes
 * through onShowDeleteConfirmDialog, which asks for confirmation only when
 * getDeleteConfirmDialogMessage returns a message. Icon colors depend on whether the menu has a
 * group item and on the exact runtime class.
 */
package com.draladex.app.common.detail;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.contact.draladex.detail.ContactDetailActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.util.BitmapUtil;
import com.draladex.util.KeyboardUtil;

/**
 * Base methods for detail activity
 */
public abstract class DetailActivity extends DataActivity {
	
	/** Visibility of delete button */
	protected boolean mDeleteVisible = false;

	/** Visibility of edit button */
	protected boolean mEditVisible = false;

	/** Visibility of copy button */
	protected boolean mCopyVisible = false;

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {

		MenuInflater menuInflater = getMenuInflater( );

		// The copy flag picks the menu resource, so changing it later only has an effect because
		// setCopyVisible invalidates the menu and causes it to be inflated again.
		if ( mCopyVisible ) {
			menuInflater.inflate( R.menu.detail_with_menu, menu );
		} else {
			menuInflater.inflate( R.menu.detail, menu );
		}

		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu ) {

		// Whether the inflated menu holds a group item decides how delete and copy are styled
		// below: with it, they get a 16-unit title and a grey tint.
		MenuItem itemGroup = menu.findItem( R.id.group );
		if ( itemGroup != null ) {
			Drawable drawableGroup = BitmapUtil.getTintedDrawableWithColor( itemGroup.getIcon(),
			                                                                ContextCompat.getColor(this,
			                                                                                       R.color.common_white ) );
			itemGroup.setIcon( drawableGroup );
		}

		MenuItem itemDelete = menu.findItem( R.id.action_delete );
		if ( itemDelete != null ) {
			if ( mDeleteVisible ) {
				int colorId;
				// Example: group item present gives grey; no group item and the runtime class is
				// exactly ContactDetailActivity gives black_85; any other case gives
				// actionBar_button_icon.
				if ( itemGroup != null ) {
					itemDelete.setTitle( increaseTextSize( itemDelete ) );
					colorId = R.color.common_button_grey_default;
				} else {
					// The class names are compared for equality, so a subclass of
					// ContactDetailActivity does not match and falls to the default color.
					if ( getClass( ).getName( ).equals( ContactDetailActivity.class.getName( ) ) ) {
						colorId = R.color.black_85;
					} else {
						colorId = R.color.actionBar_button_icon;
					}
				}
				// Icons are only tinted while the item is visible; hidden items keep their current
				// icon.
				Drawable drawableDelete = BitmapUtil.getTintedDrawableWithColor( itemDelete.getIcon( ),
				                                                                 ActivityCompat.getColor( this,
				                                                                                          colorId ) );
				itemDelete.setIcon( drawableDelete );
			}
			// Visibility is applied on every prepare pass, so clearing the flag hides an item that
			// was shown earlier.
			itemDelete.setVisible( mDeleteVisible );
		}

		MenuItem itemEdit = menu.findItem( R.id.action_edit );
		if ( itemEdit != null ) {
			if ( mEditVisible ) {
				final int colorId;
				// Only the exact MemberDetailActivity and ContactDetailActivity classes get a
				// white edit icon; every other detail screen uses the action-bar icon color.
				if ( MemberDetailActivity.class.getName( ).equals( getClass( ).getName( ) ) || getClass( ).getName( )
				                                                                                          .equals( ContactDetailActivity.class
						                                                                                                   .getName( ) ) ) {
					colorId = R.color.common_white;
				} else {
					colorId = R.color.actionBar_button_icon;
				}
				Drawable drawableEdit = BitmapUtil.getTintedDrawableWithColor( itemEdit.getIcon( ),
				                                                               ActivityCompat.getColor( this,
				                                                                                        colorId ) );
				itemEdit.setIcon( drawableEdit );
			}

			itemEdit.setVisible( mEditVisible );
		}

		MenuItem itemCopy = menu.findItem( R.id.action_copy );
		if ( itemCopy != null ) {
			if ( mCopyVisible ) {
				int colorId;
				// Follows the same rule as delete: the group item forces grey with a larger title;
				// otherwise the choice depends on the class name, as for the edit item.
				if ( itemGroup != null ) {
					itemCopy.setTitle( increaseTextSize( itemCopy ) );
					colorId = R.color.common_button_grey_default;
				} else {
					if ( MemberDetailActivity.class.getName( ).equals( getClass( ).getName( ) ) || getClass( ).getName( )
					                                                                                          .equals( ContactDetailActivity.class
							                                                                                                   .getName( ) ) ) {
						colorId = R.color.common_white;
					} else {
						colorId = R.color.actionBar_button_icon;
					}
				}
				Drawable drawableCopy = BitmapUtil.getTintedDrawableWithColor( itemCopy.getIcon( ),
				                                                               ActivityCompat.getColor( this,
				                                                                                        colorId ) );
				itemCopy.setIcon( drawableCopy );
			}

			itemCopy.setVisible( mCopyVisible );
		}

		return super.onPrepareOptionsMenu( menu );
	}

	/**
	 * Builds a new SpannableString from the plain title text, so any existing spans are dropped;
	 * the title must be non-null because toString is called on it.
	 */
	private SpannableString increaseTextSize( MenuItem item ) {
		SpannableString item2String = new SpannableString( item.getTitle( ).toString( ) );
		// With the second argument true, the size 16 is in device-independent pixels and covers
		// the whole title, from 0 to its length.
		item2String.setSpan( new AbsoluteSizeSpan( 16 /* sp */, true ),
		                     0 /* start */,
		                     item2String.length( ) /* end */,
		                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
		return item2String;

	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {

		// Returns true for the three handled ids so the tap is consumed; any other id goes to the
		// superclass.
		switch ( item.getItemId( ) ) {

			case R.id.action_delete:
				onShowDeleteConfirmDialog( );
				return true;
			case R.id.action_edit:
				onEdit( );
				return true;
			case R.id.action_copy:
				onCopy( );
				return true;
		}

		return super.onOptionsItemSelected( item );
	}

	/**
	 * Edit menu button, overridable
	 */
	protected void onEdit( ) {

	}

	/**
	 * Copy menu button, overridable
	 */
	protected void onCopy( ) {

	}

	/**
	 * Delete menu button, overridable
	 */
	protected void onDelete( ) {

	}

	/**
	 * Prepare a confirm dialog before deleting Override #getDeleteConfirmDialogMessage to get a custom message or null
	 * to avoid showing the confirm dialog.
	 */
	protected void onShowDeleteConfirmDialog( ) {
		// The keyboard is hidden before either the dialog opens or the delete runs directly.
		KeyboardUtil.hideKeyboard( this );
		// With the default null message the delete runs straight away with no dialog; a subclass
		// turns on confirmation by returning text.
		if ( getDeleteConfirmDialogMessage( ) != null ) {
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setTitle( R.string.common_delete );
			builder.setMessage( getDeleteConfirmDialogMessage( ) );
			builder.setPositiveButton( R.string.common_delete, new DialogInterface.OnClickListener( ) {

				@Override
				public void onClick( DialogInterface dialog, int which ) {
					onDelete( );
				}
			} );
			// A null listener means Cancel just dismisses the dialog and onDelete is never called.
			builder.setNegativeButton( R.string.common_cancel, null );
			builder.show( );
		} else {
			onDelete( );
		}
	}

	/**
	 * Message for delete confirm dialog.
	 *
	 * @return message or null for no dialog
	 */
	protected CharSequence getDeleteConfirmDialogMessage( ) {
		return null;
	}

	// ---------------------------------------------------
	// Getter / Setter
	// ---------------------------------------------------

	public void setDeleteVisible( boolean deleteVisible ) {
		// Invalidating the menu makes the new visibility take effect on the next prepare pass
		// instead of waiting for the menu to be rebuilt.
		mDeleteVisible = deleteVisible;
		supportInvalidateOptionsMenu( );
	}

	public void setEditVisible( boolean editVisible ) {
		mEditVisible = editVisible;
		supportInvalidateOptionsMenu( );
	}

	public void setCopyVisible( boolean copyVisible ) {
		mCopyVisible = copyVisible;
		supportInvalidateOptionsMenu( );
	}

}
