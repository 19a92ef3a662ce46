/*
 * A list adapter that draws one row per place type. Each row shows the type's medium icon and its
 * resource name. The row matching the value passed at construction gets a primary-coloured icon
 * background and a visible check icon.
 */
package com.draladex.app.place.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.util.ViewHolder;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.place.PlaceTypeEnum;

public class PlaceTypeListAdapter extends ArrayAdapter<PlaceTypeEnum> {

	private final PlaceTypeEnum mCurrentValue;

	public PlaceTypeListAdapter(Context context, final PlaceTypeEnum pCurrentValue) {
		// No item layout id is given because getView inflates its own row. The list starts empty
		// and is filled through add().
		super(context, 0);
		
		mCurrentValue = pCurrentValue;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Recycled rows are reused, which is why every view below is set on each call, both icon
		// colour and tick visibility included.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.place_type_list_item, parent, false);
		}

		final PlaceTypeEnum placeType = getItem(position);
		// Enums compare by identity. A null current value leaves every row unselected.
		final boolean isSelected = (placeType == mCurrentValue);

		final IconView icoIcon = ViewHolder.get(convertView, R.id.icoIcon);
		icoIcon.setIconResource(PlaceUtil.getIconMedium(placeType));
		if (isSelected) {
			icoIcon.setIconBackgroundColorResource(R.color.common_primary);
		} else {
			icoIcon.setIconBackgroundColorResource(R.color.black_50);
		}

		final TextView txtName = ViewHolder.get(convertView, R.id.txtName);
		final String placeTypeName = PlaceUtil.getTypeName(getContext().getResources(), placeType);
		txtName.setText(placeTypeName);
		IconView icoSelected = ViewHolder.get(convertView, R.id.icoSelected);
		if(isSelected){
			icoSelected.setVisibility(View.VISIBLE);
		}else{
			icoSelected.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
