/*
 * A list fragment of selectable place types. It reads the current type from its arguments and
 * fills the adapter on each start. A tap passes the chosen type to the PlaceTypePickCallbacks
 * host.
 */
package com.draladex.app.place.type;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.base.BaseListFragment;
import com.dranero.fiz.api.place.PlaceTypeEnum;

public class PlaceTypeListFragment extends BaseListFragment<PlaceTypePickCallbacks> {

	private PlaceTypeListAdapter mAdapter;
	private PlaceTypeEnum mCurrentValue;

	public static PlaceTypeListFragment newInstance(final PlaceTypeEnum currentValue) {
		PlaceTypeListFragment fragment = new PlaceTypeListFragment();

		Bundle bundle = new Bundle(1);
		// The key must match the one read back in onCreate.
		bundle.putSerializable("currentValue", currentValue);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCurrentValue = (PlaceTypeEnum) getArguments().getSerializable("currentValue");
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		PlaceTypeEnum type = mAdapter.getItem(position);
		// Forwards the tapped type. In PlaceTypePickActivity this sets the result and finishes.
		getCallbacks().onPlaceTypePicked(type);
	}

	@Override
	public void onStart() {
		super.onStart();

		// init adapter
		if (mAdapter == null) {
			mAdapter = new PlaceTypeListAdapter(getActivity(), mCurrentValue);
			getListView().setAdapter(mAdapter);
		}

		// Clearing first stops repeated onStart calls from adding duplicate rows.
		mAdapter.clear();
		for (PlaceTypeEnum type : PlaceTypeEnum.values()) {
			
			// SOMETHING_ELSE is left out. Rows follow enum declaration order, not
			// SORTED_PLACE_TYPES.
			if(type!=PlaceTypeEnum.SOMETHING_ELSE){
				mAdapter.add(type);
			}
		}

		setLoading(false);
	}

	@Override
	protected int getViewResId() {
		return R.layout.base_list_no_swipe;
	}

}
