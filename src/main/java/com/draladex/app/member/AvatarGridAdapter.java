/*
 * A grid adapter offering ten fixed default avatars, each loaded from a media URL with a bundled
 * drawable shown until it arrives. Its size and items come from its own URL array, not from
 * ArrayAdapter's list, so add() and clear() have no effect on what is shown. setCheckedImageId
 * records the selected position, which getView then uses to highlight that cell and dim the rest.
 */
package com.draladex.app.member;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.Config;
import com.draladex.GlideApp;
import com.draladex.R;
import com.dranero.fiz.api.media.DefaultMediaEnum;

public class AvatarGridAdapter extends ArrayAdapter<String>{

    /** Position of the checked avatar, -1 if nothing is selected. */
    private int checkedImageId = -1;

    /** Placeholder drawables shown while the avatars load. */
    private Integer[] imageIDs = new Integer[]{
            R.drawable.avatar_grand_mother,
            R.drawable.avatar_mother,
            R.drawable.avatar_daughter,
            R.drawable.avatar_daughter_younger,
            R.drawable.avatar_daughter_youngest,
            R.drawable.avatar_grand_father,
            R.drawable.avatar_father,
            R.drawable.avatar_son,
            R.drawable.avatar_son_younger,
            R.drawable.avatar_son_youngest
    };

    /** URLs of the default avatars. */
    private String[] imageURLs = new String[]{
            composeUrl(DefaultMediaEnum.avatarGrandMother),
            composeUrl(DefaultMediaEnum.avatarMother),
            composeUrl(DefaultMediaEnum.avatarDaughter),
            composeUrl(DefaultMediaEnum.avatarDaughterYounger),
            composeUrl(DefaultMediaEnum.avatarDaughterYoungest),
            composeUrl(DefaultMediaEnum.avatarGrandFather),
            composeUrl(DefaultMediaEnum.avatarFather),
            composeUrl(DefaultMediaEnum.avatarSon),
            composeUrl(DefaultMediaEnum.avatarSonYounger),
            composeUrl(DefaultMediaEnum.avatarSonYoungest)
    };

    private String composeUrl(DefaultMediaEnum defaultMediaEnum){
        // The enum constant goes in as its toString() text, and the partner scope from Config is
        // appended as a query parameter.
        return "https://media-api.example/mediadefault/" + defaultMediaEnum + "?partnerScope=" + Config.HEADER_PARTNER_SCOPE;
    }

    public AvatarGridAdapter(Context context){
        super(context, 0);
    }

    @Override
    public int getCount(){
        // Fixed at the array length (ten), whatever the superclass holds.
        return imageURLs.length;
    }

    @Override
    public String getItem(int index){
        return imageURLs[index];
    }

    @Override
    public long getItemId(int position){
        // Every item reports id 0, so ids can't tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.dialog_avatar_selector_item, parent, false);
        }

        ImageView avatarButton = (ImageView) view.findViewById(R.id.imgAvatarTemplate);

        // mutate() gives this view its own copy of the background, so stroke and colour changes
        // don't leak into other cells sharing the drawable; the layout's background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable shape = ((GradientDrawable) avatarButton.getBackground().mutate());

        if(position == checkedImageId) {
            avatarButton.setAlpha(1f);
            avatarButton.setPadding(8,8,8,8);
            shape.setStroke(4, ResourcesCompat.getColor(getContext().getResources(), R.color.common_primary, null));
            // Background
            shape.setColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null));
        } else {
            // With nothing selected, every avatar stays fully opaque; once one is chosen, the
            // others fade to 0.4. For checkedImageId 5, position 3 gets 0.4 and position 5 takes
            // the branch above.
            avatarButton.setAlpha((checkedImageId==-1) ? 1f: 0.4f);
            avatarButton.setPadding(0,0,0,0);
            // Background stays white
            shape.setColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null));
            // A white stroke of the same width keeps unselected cells the same size as the
            // highlighted one.
            shape.setStroke(4, ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null));
        }

        // Glide shows the bundled drawable for this position until the URL loads, then crops the
        // result to a circle.
        GlideApp.with(getContext())
                .load(imageURLs[position])
                .placeholder(imageIDs[position].intValue())
                .circleCrop()
                .into(avatarButton);

        return avatarButton;
    }

    /**
     * Only stores the index; the grid shows the new highlight only after the caller refreshes it,
     * for example with notifyDataSetChanged().
     */
    public void setCheckedImageId(int checkedImageId){
        this.checkedImageId = checkedImageId;
    }
}
