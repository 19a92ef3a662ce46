/*
 * Lists country dialing prefixes loaded by a CountryCodeLoader under loader id 0 and reports the
 * tapped row's prefix to the host through CountryCodeCallbacks. setFilter stores the text and
 * restarts the loader, and each new loader reads mFilter, so the list narrows as the filter
 * changes. Results replace the adapter contents on every load. Pull-to-refresh in the shared
 * layout is switched off.
 */
package com.draladex.app.countrycode;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draladex.R;
import com.draladex.app.common.base.BaseListFragment;

import java.util.List;

public class CountryCodeListFragment extends BaseListFragment<CountryCodeCallbacks> implements LoaderManager.LoaderCallbacks<List<CountryCode>> {

	private CountryCodeAdapter mAdapter;
	private String mFilter;

	public static CountryCodeListFragment newInstance() {
		return new CountryCodeListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mFilter is still null here, so the first load returns every country.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setEnabled(false);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// mAdapter is created on the first onLoadFinished, so clicks are only possible after rows
		// exist.
		getCallbacks().onCountryCodePicked(mAdapter.getItem(position).prefix);
	}

	@Override
	public Loader<List<CountryCode>> onCreateLoader(int id, Bundle args) {
		return new CountryCodeLoader(getActivity(), mFilter);
	}

	@Override
	public void onLoadFinished(Loader<List<CountryCode>> loader, List<CountryCode> data) {
		setLoading(false);
		if (mAdapter == null) {
			mAdapter = new CountryCodeAdapter(getActivity());
			setListAdapter(mAdapter);
		} else {
			mAdapter.clear();
		}
		for (CountryCode item : data) {
			mAdapter.add(item);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<CountryCode>> loader) {
		if (mAdapter != null) {
			mAdapter.clear();
		}
	}

	@Override
	protected int getViewResId() {
		return R.layout.base_list_divider;
	}

	public void setFilter(String filter) {
		mFilter = filter;
		// restartLoader discards the old loader and calls onCreateLoader again. That is the only
		// point where a new mFilter reaches a loader.
		getLoaderManager().restartLoader(0, null, this);
	}

}
