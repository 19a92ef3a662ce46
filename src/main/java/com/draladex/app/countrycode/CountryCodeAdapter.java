/*
 * Shows each CountryCode as a row with its country name and dialing prefix. It inflates
 * country_code_list_item only when no recycled view is passed in.
 */
package com.draladex.app.countrycode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.ViewHolder;

public class CountryCodeAdapter extends ArrayAdapter<CountryCode> {

	public CountryCodeAdapter(Context context) {
		// The resource id is 0 because getView inflates its own row layout.
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.country_code_list_item, parent, false);
		}

		final CountryCode countryCode = getItem(position);

		// Name
		((TextView) ViewHolder.get(convertView, R.id.txtCountryName)).setText(countryCode.countryName);
		((TextView) ViewHolder.get(convertView, R.id.txtPrefix)).setText(countryCode.prefix);

		return convertView;
	}
}
