/*
 * Shows the family's colors as a single-choice list for an event. onCreate reads the current color
 * and a custom default color code from the arguments. onLoadData fetches the colors through a
 * cache request, adds a synthetic default entry, sorts by sorting index and calls
 * notifyDataLoaded. onDataLoaded then rebuilds the adapter items and marks the entry whose color
 * code matches the current color. A tap re-marks the adapter items and forwards the chosen bean to
 * the host, which must implement onColorSelectedListener; getSelectedColor reads the marked item
 * back.
 */
package com.draladex.app.event.edit.colorselector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataFragment;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorSystemEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorListFragment extends DataFragment implements ColorListAdapter.ColorChangedListener {
    
    public interface onColorSelectedListener {
        
        void onColorSelected(ColorBean pColorEnum);
    }
    
    private ColorListAdapter mAdapter;
    
    ArrayList<ColorBean>    mColorList;
    
    /**
     * Color code from the "EVENT_COLOR_DEFAULT" argument, used as the code of the synthetic
     * default entry; it stays null when no arguments were given.
     */
    String                  mCustomDefaultColor;
    
    /**
     * Current color; it is null until set from the arguments, or until the first load falls back
     * to the default entry.
     */
    ColorBean               mColorBean;
    
    private onColorSelectedListener mListener;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Bundle args = getArguments();
        if (args != null) {
            // If the serializable is absent this stays null, and onResult later substitutes the
            // default entry.
            mColorBean = (ColorBean) args.getSerializable("EVENT_COLOR_ENUM");
            mCustomDefaultColor = args.getString("EVENT_COLOR_DEFAULT");
        }
        
        // The adapter is built here rather than in onCreateView, so a recreated view attaches the
        // same adapter and keeps its items.
        mAdapter = new ColorListAdapter(R.layout.event_color_list_item);
        mAdapter.setColorChangedListener(this);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
        try {
            // The host context must implement onColorSelectedListener; the cast failure is
            // rethrown with a message naming the missing interface.
            mListener = (onColorSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onColorSelectedListener");
        }
    }
    
    @Override
    public void onLoadData(CacheControl pCacheControl) {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResultList<ColorBean, List<ColorBean>> crListColor = DataAccessFactory.getDataAccess().getColorList(cacheRequest, pCacheControl, MultiFamilyManager.get().getFamilyScope());
        cacheRequest.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(@Nullable Boolean networkResult) {
                // A null result returns before the list is built, so notifyDataLoaded is not
                // called for it.
                if (networkResult == null) return;
                setResultIsFromNetwork(networkResult);
                // build color list
                
                mColorList = new ArrayList<>();
                
                // The default entry gets sorting index 0, so it lands ahead of entries with higher
                // indices; for example, fetched indices 3 and 1 give the order default, 1, 3.
                ColorBean defaultColor = new ColorBean();
                defaultColor.setCc(mCustomDefaultColor);
                defaultColor.setColorSystem(ColorSystemEnum.SOMETHING_ELSE);
                defaultColor.setSortingIndex(0L);
                if (mColorBean == null) {
                    mColorBean = defaultColor;
                }
                mColorList.add(defaultColor);
                
                mColorList.addAll(crListColor.getCurrent());
                // Ascending by sorting index; Collections.sort is stable, so a fetched entry that
                // also has index 0 stays after the default, which was added first.
                Collections.sort(mColorList, (lhs, rhs) -> (int) (lhs.getSortingIndex() - rhs.getSortingIndex()));
                
                notifyDataLoaded();
            }

            @Override
            public void onException(@NonNull Exception ex) {
                onLoadDataException(ex);
            }
        });
        cacheRequest.doIt();
    }
    
    @Override
    public void onDataLoaded() {
        mAdapter.clear();
        
        
        for (ColorBean color : mColorList) {
            ColorItem colorItem = new ColorItem(color, false, color.getName());
            // Selection is decided by color code alone, through isSameBean.
            colorItem.isSelectedColor = isSameBean(color, mColorBean);
            mAdapter.add(colorItem);
        }
        
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSameBean(ColorBean color, ColorBean referenceColor) {
        // Only the color codes are compared; names and other fields are ignored.
        if (color.getCc().equals(referenceColor.getCc())){
            return true;
        }
        return false;
    }
    
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        final View v = pInflater.inflate(R.layout.fragment_event_color_selector, pContainer, false);

        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        recyclerView.setAdapter(mAdapter);
        return v;
    }
    
    @Override
    public void onColorChanged() {
        // Nothing to do
        return;
    }
    
    @Override
    public void onColorSelected(ColorItem selectedColor) {
        if (selectedColor == null) return;
        // The adapter marks are updated before the host is told, so a later getSelectedColor sees
        // the new choice.
        updateColorList(selectedColor);
        mListener.onColorSelected(selectedColor.getColorEnum());
    }
    
    private void updateColorList(ColorItem selectedColorItem) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ColorItem item = mAdapter.getItem(i);
            if (item == null) continue;
            // Uses ColorBean.equals here, unlike isSameBean, which compares only color codes.
            boolean isSelected = item.getColorEnum().equals(selectedColorItem.getColorEnum());
            item.isSelectedColor = isSelected;
        }
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Scans every item, and the last marked one wins; it also stores that bean in mColorBean. With
     * no adapter or no marked item, it returns the stored bean unchanged.
     */
    ColorBean getSelectedColor() {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ColorItem colorItem = mAdapter.getItem(i);
                if (colorItem != null && colorItem.isSelectedColor) {
                    mColorBean = colorItem.getColorEnum();
                }
            }
        }
        return mColorBean;
    }
    
}
