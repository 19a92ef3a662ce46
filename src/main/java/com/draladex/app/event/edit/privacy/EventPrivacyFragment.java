/*
 * Shows the visibility list and relays the user's pick to the hosting activity. onCreate reads the
 * current privacy flag from the arguments and builds the adapter, and onCreateView attaches that
 * adapter to the list. A click rebuilds the adapter with the new flag, so the highlight moves
 * before the listener hears the choice. The host must implement onPrivacySelectedListener, which
 * onAttach checks.
 */
package com.draladex.app.event.edit.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.draladex.R;

public class EventPrivacyFragment extends ListFragment {

    private EventPrivacyAdapter mAdapter;
    private boolean               mIsPrivate;
    private onPrivacySelectedListener mListener;

    /**
     * Implemented by the host activity; isPrivate is true when the second row was chosen.
     */
    public interface onPrivacySelectedListener {
        void onPrivacySelected(boolean isPrivate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the flag stays false, so "not private" shows as selected.
        if (getArguments() != null) { 
        	Bundle extras = getArguments();
            mIsPrivate = extras.getBoolean("EVENT_IS_PRIVATE", false);
        }
        setAdapter();
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			mListener = (onPrivacySelectedListener) context;
		} catch (ClassCastException e) {
			// Rethrown with the host's description, so a host lacking the interface is reported by
			// name at attach time rather than at the first click.
			throw new ClassCastException(context.toString() + " must implement onPrivacySelectedListener");
		}

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_parameters_selector, container, false);
        setListAdapter(mAdapter);
        return rootView;
    }

    private void setAdapter() {
        mAdapter = new EventPrivacyAdapter(getActivity(), mIsPrivate);
        // Items are added in resource order, which the adapter's position-to-privacy mapping
        // depends on.
        mAdapter.addAll(getContext().getResources().getTextArray(R.array.event_edit_visibleBy));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Only position 1 means private; any other row counts as not private.
        mIsPrivate = position == 1;
        // The adapter keeps the flag it was built with, so a new adapter is made to move the
        // highlight.
        setAdapter();
        setListAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
	    // Called last because the activity's handler finishes the screen.
	    mListener.onPrivacySelected(mIsPrivate);
    }

}
