/*
 * Binds a list of ColorItem rows to one of two layouts, and the mode is chosen by which views the
 * inflated row contains. With a name label, the row shows the name and the check and reports taps.
 * With an edit field, the row shows the editable name, records the typed text back into its
 * ColorItem and tells the listener after each real edit. add and clear change the rows without
 * notifying the RecyclerView, so callers must call a notify method themselves.
 */
package com.draladex.app.event.edit.colorselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.util.EventUtil;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorSystemEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Family colours, one row each: the colour disc with its name and a check on the selected one
 * (event_color_list_item), or the colour disc with an editable name (event_rename_color_list_item).
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ViewHolder> {

    public interface ColorChangedListener {

        /** A colour name was edited. */
        void onColorChanged();

        /** A row was tapped. */
        void onColorSelected(ColorItem selectedColor);
    }

    /**
     * One layout serves every row; there is a single view type.
     */
    private final int mLayoutRes;

    private final List<ColorItem> mItems = new ArrayList<>();

    private ColorChangedListener mListener;

    public ColorListAdapter(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    public void setColorChangedListener(ColorChangedListener listener) {
        mListener = listener;
    }

    public ColorItem getItem(int position) {
        // Out-of-range positions, negative ones included, give null rather than an exception.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void add(ColorItem item) {
        mItems.add(item);
    }

    public void clear() {
        mItems.clear();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ColorItem item = mItems.get(position);
        final Context context = holder.itemView.getContext();
        final ColorBean color = item.getColorEnum();
        // Recycled holders keep their listeners, which read holder.item when they fire, so it must
        // point at the row bound now.
        holder.item = item;

        // mutate gives this row its own copy of the background before tinting, so the tint doesn't
        // spread to other views sharing that drawable. The curated colour string must parse with
        // Color.parseColor, which throws otherwise.
        Drawable disc = DrawableCompat.wrap(holder.imgColor.getBackground().mutate());
        DrawableCompat.setTint(disc, Color.parseColor(EventUtil.getInstance().curateHexColor(context, item.getProfileColor())));
        holder.imgColor.setBackground(disc);

        // The colour's own name when it has one, else the name of its system colour ("Default
        // colour" for the default entry).
        String name = color != null ? color.getName() : null;
        // A null colour, or one with no system colour, falls back to SOMETHING_ELSE.
        String systemName = EventUtil.getInstance().getColorNameFromEnum(context,
                color != null && color.getColorSystem() != null ? color.getColorSystem() : ColorSystemEnum.SOMETHING_ELSE);

        if (holder.txtName != null) {
            holder.txtName.setText(TextUtils.isEmpty(name) ? systemName : name);
        }
        if (holder.icoSelected != null) {
            holder.icoSelected.setVisibility(item.isSelectedColor ? View.VISIBLE : View.INVISIBLE);
        }
        // The binding flag is raised around setText, so the watcher ignores this change made by
        // the code and reports no edit. A name typed earlier wins over the stored name, so
        // scrolling away and back doesn't lose edits.
        if (holder.edtName != null) {
            holder.binding = true;
            holder.edtName.setText(item.hasNewName() ? item.getNewColorName() : name);
            holder.edtName.setHint(systemName);
            holder.binding = false;
        } else {
            // Only the list layout gets a click listener; rename rows can't be selected.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) mListener.onColorSelected(holder.item);
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgColor;
        final TextView  txtName;
        final ImageView icoSelected;
        final EditText  edtName;
        ColorItem       item;
        /**
         * True while onBindViewHolder fills edtName.
         */
        boolean         binding;

        ViewHolder(View itemView) {
            super(itemView);
            imgColor = itemView.findViewById(R.id.imgEventColor);
            txtName = itemView.findViewById(R.id.txtColorName);
            icoSelected = itemView.findViewById(R.id.icoSelected);
            edtName = itemView.findViewById(R.id.edtColorName);
            if (edtName != null) {
                // Registered once per holder, so rebinding doesn't stack watchers.
                edtName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Filling the row while binding is no edit.
                        if (binding || item == null) return;
                        // Typing the current name back clears the pending name after trimming, so
                        // hasNewName turns false; for example, "Blue" typed as " Blue " counts as
                        // no rename. Any other text, an empty field included, is stored as the new
                        // name.
                        String oldName = item.getColorEnum() != null ? item.getColorEnum().getName() : null;
                        String text = s.toString().trim();
                        item.setNewColorName(text.equals(oldName) ? null : text);
                        if (mListener != null) mListener.onColorChanged();
                    }
                });
            }
        }
    }
}
