/*
 * Binds Item rows into a RecyclerView through data binding, passing each row its item and this
 * adapter as click handler. Temporary rows hide their text and run a chronometer counting down to
 * the sharing end date. At zero, the row's mode is set to NEVER locally, the row is redrawn, and
 * the fragment reloads from the network. setItems replaces the whole list, and row clicks go to
 * the fragment's onListItemClick.
 */
package com.draladex.app.location.settings.sharing;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.backend.cache.CacheControl;
import com.draladex.databinding.LocationMapSharingSettingsItemBinding;
import com.draladex.util.DateTimeUtil;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

import java.util.List;

public class LocationSharingSettingsAdapter extends RecyclerView.Adapter<LocationSharingSettingsAdapter.ViewHolder> {

    private final LayoutInflater mLayoutInflater;

    /**
     * Null until setItems is first called; getItemCount reports zero until then.
     */
    private List<Item> mItems;

    private final LocationSharingSettingsFragment mParentFragment;

    public LocationSharingSettingsAdapter(Context pContext, LocationSharingSettingsFragment pFragment) {
        mLayoutInflater = LayoutInflater.from(pContext);
        mParentFragment = pFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationMapSharingSettingsItemBinding binding;
        binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.location_map_sharing_settings_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder pHolder, int position) {
        final Item item = mItems.get(position);
        pHolder.binding.setItem(item);
        // The layout receives this adapter so its click handler can call onClick.
        pHolder.binding.setAdapter(this);
        // Applies the bindings now, so the view changes below are made on top of this item's
        // values.
        pHolder.binding.executePendingBindings();
        // Reset because a recycled holder may have hidden the text for an earlier temporary item.
        pHolder.binding.text.setVisibility(View.VISIBLE);
        // Special handling for temporary mode
        if (item.getIsTemporary()) {
            // Get end date stamp
            long endDate = item.getLocation().getAuthorizedEndDate().getTime();

            // Compute offset between wall clock and chronometer (elapsed realtime) epoch
            long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            // Moves the wall-clock end onto the elapsedRealtime scale the chronometer uses. With
            // wall time 1,000,000 ms and elapsed 200,000 ms, the offset is 800,000, so an end of
            // 1,060,000 becomes base 260,000, sixty seconds ahead.
            endDate -= offset;

            pHolder.binding.text.setVisibility(View.GONE);
            pHolder.binding.txtCountdown.setBase(endDate);
            pHolder.binding.txtCountdown.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Milliseconds left until the base. The division comes before abs, so 59,500
                    // ms shows as 59 seconds.
                    long timeLeft = chronometer.getBase() - SystemClock.elapsedRealtime();
                    chronometer.setText(DateTimeUtil.formatChronoTime(Math.abs(timeLeft / 1000L)));
                    if (timeLeft <= 0) {
                        chronometer.stop();

                        // We must handle the end of temporary mode
                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {
                                // Position is read again when the runnable runs, because the
                                // holder may have moved or been detached since binding.
                                final int p = pHolder.getAdapterPosition();
                                if (p >= 0 && p < mItems.size()) {
                                    mItems.get(p).getLocation().setAuthorized(GeolocSharingEnum.NEVER);
                                }
                                notifyItemChanged(p);
                                // Reloading from the network replaces the local NEVER with the
                                // server's current state.
                                mParentFragment.requestLoadData(CacheControl.NETWORK);
                            }

                        });
                    }
                }

            });
            pHolder.binding.txtCountdown.start();
        }

        // Avatar and outline background are set only when the item has a member.
        if (item.getMember() != null) {
            pHolder.binding.vieAvatar.fill(item.getMember());
            pHolder.binding.vieAvatar.setOutline(AvatarView.Outline.NONE);
            pHolder.binding.conSharingMode.setBackgroundResource(R.drawable.shape_outline);
        }
    }

    @Override
    public int getItemCount() {
        if (mItems == null) {
            return 0;
        } else {
            return mItems.size();
        }
    }

    public void onClick(View pView) {
        // findBinding accepts any view inside a row and returns that row's binding, or null if
        // there is none.
        LocationMapSharingSettingsItemBinding binding = DataBindingUtil.findBinding(pView);
        if (binding != null) {
            mParentFragment.onListItemClick(binding.getItem());
        }
    }

    public void setItems(List<Item> pNewItems) {
        // The list is kept as given and the whole list is redrawn.
        mItems = pNewItems;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row views are reached through this binding instead of through findViewById.
         */
        private final LocationMapSharingSettingsItemBinding binding;

        public ViewHolder(LocationMapSharingSettingsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
