/*
 * Cursor-backed list adapter for device contacts, working in two modes: PICK rows for choosing a
 * contact and INVITE rows that carry an invite button. Each row reads the contact id from cursor
 * column 0 and the display name from column 1. The id also builds the contacts content URI for the
 * avatar. In INVITE mode, ids added through addAlreadyInvitedContactIdList switch the row's button
 * to its invited style and make the row impossible to select.
 */
package com.draladex.app.contact.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.cursoradapter.widget.CursorAdapter;

import com.draladex.R;
import com.draladex.app.contact.data.ContactDataListFragment.Mode;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;

import java.util.HashSet;

public class ContactDataAdapter extends CursorAdapter {

	private final Mode mMode;

	/**
	 * The contact ids already invited in this session; it is only ever added to.
	 */
	private final HashSet<Long> mAlreadyInvitedContactIdList = new HashSet<>( );

	ContactDataAdapter( Context context, Cursor cursor, Mode aMode ) {
		super( context, cursor, 0 );
		mMode = aMode;
	}

	@Override
	public View newView( Context context, Cursor cursor, ViewGroup parent ) {
		// The layout is picked from the mode; PICK and INVITE each have their own row layout.
		int layoutId = 0;
		switch ( mMode ) {
			case PICK:
				layoutId = R.layout.contact_data_list_item_pick;
				break;
			case INVITE:
				layoutId = R.layout.contact_data_list_item_invite;
				break;
		}
		return LayoutInflater.from( context ).inflate( layoutId, parent, false );
	}

	@SuppressWarnings( "deprecation" )
	@Override
	public void bindView( View view, Context context, Cursor cursor ) {
		long contactId = cursor.getLong( 0 );

		// Name
		TextView txtName = ( TextView ) ViewHolder.get( view, R.id.txtName );
		txtName.setText( cursor.getString( 1 ) );

		// Avatar
		AvatarView vieAvatar = ( AvatarView ) ViewHolder.get( view, R.id.vieAvatar );

		Uri contactUri = ContentUris.withAppendedId( ContactsContract.Contacts.CONTENT_URI, contactId );

		// The avatar gets the display name plus the contact's content URI, which is built from the
		// cursor id.
		vieAvatar.fill( cursor.getString( 1 ), contactUri.toString( ) );

		// Button
		if ( mMode == Mode.INVITE ) {
			final Button btnInvite = ( Button ) ViewHolder.get( view, R.id.btnInvite );
			// Invited rows get the invited background, label and white text; all other rows keep
			// the default invite style.
			if ( mAlreadyInvitedContactIdList.contains( contactId ) ) {
				btnInvite.setBackgroundResource( R.drawable.phonebook_invited_button_background );
				btnInvite.setText( R.string.contact_native_pick_btnInvited );
				btnInvite.setTextColor( ResourcesCompat.getColor( context.getResources( ), R.color.common_white, null ) );
			} else {
				btnInvite.setBackgroundResource( R.drawable.phonebook_invite_button_background );
				btnInvite.setText( R.string.contact_native_pick_btnInvite );
				btnInvite.setTextColor( ResourcesCompat.getColor( context.getResources( ), R.color.contact_data_invite_text, null ) );
			}
		}

		// Separator
		final View vieSeparator = ViewHolder.get( view, R.id.vieSeparator );
		// The separator is optional in the layouts. On the last cursor row it is hidden so no line
		// is drawn below the final item.
		if ( vieSeparator != null ) {
			if ( cursor.isLast( ) ) {
				vieSeparator.setVisibility( View.GONE );
			} else {
				vieSeparator.setVisibility( View.VISIBLE );
			}
		}
	}

	@Override
	public boolean isEnabled( int position ) {
		if ( mMode == Mode.INVITE ) {
			// Moves the adapter's cursor to the row being asked about before reading its id.
			getCursor( ).moveToPosition( position );
			long contactId = getCursor( ).getLong( 0 );
			// Unable to select already invited
			return !mAlreadyInvitedContactIdList.contains( contactId );
		} else {
			return super.isEnabled( position );
		}
	}

	@Override
	public boolean areAllItemsEnabled( ) {
		// Returning false makes the list call isEnabled for each position, which is what lets
		// invited rows be disabled.
		return false;
	}

	// --------------------------------------------------
	// Others
	// --------------------------------------------------

	void addAlreadyInvitedContactIdList( long contactId ) {
		// Adding an id twice leaves the set unchanged; notifyDataSetChanged rebinds the rows so
		// the button and enabled state update.
		mAlreadyInvitedContactIdList.add( contactId );
		notifyDataSetChanged( );
	}

}
