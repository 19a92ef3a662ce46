/*
 * Backs a RecyclerView of GIF previews, each loaded by URL through Glide. The first item gets a
 * 10-unit start margin, and it shows a trending badge when the trending flag is true. Other items
 * get 2 on each side. A tap asks GiphyAPIManager for the original-size URL at the tapped position
 * and hands it to GiphyAPIManagerCallbacks.onItemClick. Replacing the URL list or the trending
 * flag rebinds every item.
 */
package com.draladex.util.gif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.UiUtil;
import com.draladex.util.log.Log;

import java.util.List;

import org.json.JSONException;

public class GifSelectorAdapter extends RecyclerView.Adapter<GifSelectorAdapter.ViewHolder> {

    private List<String> mUrlsList;
    private Context mContext;
    private GiphyAPIManagerCallbacks mCallbacks;
    /**
     * Nullable. Null is treated like false when binding.
     */
    private Boolean isTrending;


    /**
     * isTrending stays null until setIsTrending is called. urlList must be non-null because
     * getItemCount reads its size.
     */
    public GifSelectorAdapter(List<String> urlList, Context context, GiphyAPIManagerCallbacks callbacks) {
        this.mUrlsList = urlList;
        this.mContext = context;
        this.mCallbacks = callbacks;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Glide target that wraps the item's image view. The same target is used for loading and
         * for clearing.
         */
        public DrawableImageViewTarget mGifPreview;
        public View mConTrendingCartridge;

        public ViewHolder(View view) {
            super(view);
            mGifPreview = new DrawableImageViewTarget((ImageView) view.findViewById(R.id.imgGif));
            mConTrendingCartridge = view.findViewById(R.id.conTrendingCartridge);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gif_selector_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Reset first because recycled holders keep the VISIBLE state from an earlier binding at
        // position 0.
        holder.mConTrendingCartridge.setVisibility(View.GONE);
        if (position == 0) {
            // Existing params are copied into RelativeLayout params before the margins change. The
            // values 10 and 2 go through UiUtil.getDpFromPx.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.mGifPreview.getView().getLayoutParams());
            params.setMargins(UiUtil.getDpFromPx(mContext,10),0,UiUtil.getDpFromPx(mContext,2),0);
            holder.mGifPreview.getView().setLayoutParams(params);

            if (Boolean.TRUE.equals(isTrending)) {
                holder.mConTrendingCartridge.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.mGifPreview.getView().getLayoutParams());
            params.setMargins(UiUtil.getDpFromPx(mContext,2),0,UiUtil.getDpFromPx(mContext,2),0);
            holder.mGifPreview.getView().setLayoutParams(params);
        }

        if (mUrlsList.get(position) != null) {
            String url = mUrlsList.get(position);
            // Clearing first cancels any earlier load on this recycled target, so an old GIF
            // cannot land in it. The placeholder shows while loading, and thumbnail(0.1f) draws a
            // tenth-size version first.
            GlideApp.with(mContext).clear(holder.mGifPreview);
            GlideApp.with(mContext).load(url).placeholder(R.color.black_10).thumbnail(0.1f).into(holder.mGifPreview);
            holder.mGifPreview.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is read at tap time, not captured at bind time, so moves
                        // are followed. It indexes GiphyAPIManager's last parsed response. A
                        // holder with no position (-1) makes getJSONObject throw JSONException,
                        // which is only logged.
                        String urlToShare = GiphyAPIManager.getInstance().getUrlToShare(holder.getAdapterPosition());
                        mCallbacks.onItemClick(urlToShare);
                    } catch (JSONException e) {
                        Log.e(e.getMessage(), e);
                    }
                }
            });
        } else {
            // A null entry only clears the image.
            GlideApp.with(mContext).clear(holder.mGifPreview);
        }
    }

    public void updateUrlList(List<String> newList) {
        // The given list is kept by reference, and every item is rebound.
        this.mUrlsList = newList;
        this.notifyDataSetChanged();
    }

    public void setIsTrending(Boolean isTrending) {
        this.isTrending = isTrending;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mUrlsList.size();
    }


}
