/*
 * Shows a list of contact data in pick mode and returns the one the user chooses to the calling
 * activity. A search view in the action bar narrows the list as the user types, passing each
 * change to the list fragment as a filter. A choice can come from the fragment through
 * ContactDataCallbacks, or from a list dialog through AlertDialogListener. Both end in
 * onContactDataPicked, which sets the result and closes the screen.
 */
package com.draladex.app.contact.data.pick;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.contact.data.ContactData;
import com.draladex.app.contact.data.ContactDataCallbacks;
import com.draladex.app.contact.data.ContactDataListFragment;
import com.draladex.util.BitmapUtil;
import com.draladex.util.dialog.AlertDialogListener;

import java.util.ArrayList;

public class ContactDataPickActivity extends BaseActivity implements ContactDataCallbacks, AlertDialogListener {

    /**
     * Prefixing keys with the fully qualified class name keeps this activity's extras from
     * colliding with same-named keys used elsewhere.
     */
    private static final String PREFIX = ContactDataPickActivity.class.getName() + ".";

    public static final String EXTRA_RESULT = PREFIX + "EXTRA_RESULT";

    /**
     * Cached by getContactDataListFragment and null until its first call; use that getter rather
     * than this field.
     */
    private ContactDataListFragment mContactDataListFragment;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The up indicator becomes a close icon, since leaving this screen cancels the pick;
        // SRC_ATOP repaints the icon's opaque pixels in the colour and keeps its shape.
        Drawable upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.contact_data);
        // Called only for its side effect, so the list fragment is in place before the menu's
        // search view can send a filter.
        getContactDataListFragment();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.phonebook_invite, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // search_button, search_close_btn and search_src_text are the child ids inside AppCompat's
        // SearchView, used here to restyle its icons and text field.
        ImageView searchSubmitButton = searchView.findViewById(R.id.search_button);
        searchSubmitButton.setImageDrawable((BitmapUtil.getTintedDrawable(thiz, R.drawable.common_search_24dp, R.color.black_85)));

        ImageView searchCloseIcon = searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageResource(R.drawable.ic_action_dismiss);

        EditText searchPlate = searchView.findViewById(R.id.search_src_text);
        searchPlate.setHint(R.string.common_search);
        searchPlate.setHintTextColor(ResourcesCompat.getColor(getResources(), R.color.common_searchView_hint, null));
        searchSubmitButton.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        searchPlate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black_85, null));
        searchCloseIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String filter) {
                // Returning true marks the submit as handled; filtering already happened on each
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String filter) {
                // Filtering runs on every keystroke, including an empty string when the field is
                // cleared.
                onFilterChanged(filter);
                return true;
            }

        });

        return super.onCreateOptionsMenu(menu);
    }

    protected void onFilterChanged(CharSequence filter) {
        getContactDataListFragment().setFilter(filter.toString());
    }

    private ContactDataListFragment getContactDataListFragment() {
        // Lookup order is cached field, then the fragment manager (which holds a fragment restored
        // after recreation), and only then a new instance, so recreation never adds a second list.
        if (mContactDataListFragment == null) {
            mContactDataListFragment = (ContactDataListFragment) getSupportFragmentManager().findFragmentById(R.id.conList);
            if (mContactDataListFragment == null) {
                mContactDataListFragment = ContactDataListFragment.newInstance(ContactDataListFragment.Mode.PICK,false,false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.conList, mContactDataListFragment);
                // commit is asynchronous, but the instance is cached at once, so later calls
                // return it even before it is attached.
                transaction.commit();
            }
        }
        return mContactDataListFragment;
    }

    //
    // AlertDialogListener
    //

    @Override
    public void onDialogClickListItem(int dialogId, int position, Object data) {
        // data must be the ArrayList<ContactData> the dialog displayed and position an index into
        // it; the pick then follows the same path as a fragment pick.
        onContactDataPicked(((ArrayList<ContactData>)data).get(position));
    }

    @Override
    public void onDialogClickPositive(int dialogId, Object data) {
    }

    @Override
    public void onDialogClickNegative(int dialogId, Object data) {
    }

    //
    // ContactDataCallbacks
    //

    @Override
    public void onContactDataPicked(ContactData contactData) {
        // The caller gets RESULT_OK and reads the chosen ContactData from the intent under
        // EXTRA_RESULT.
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, contactData);
        setResult(RESULT_OK, data);
        finish();
    }

}
