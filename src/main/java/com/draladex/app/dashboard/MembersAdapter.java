/*
 * Adapts an extended family's members to a RecyclerView of overlapping avatars, showing at most
 * the first four. setmFamily replaces the held list and refreshes every row. Each bound row fills
 * its AvatarView and gets layout params chosen by its position. Its elevation falls with position,
 * so earlier avatars draw above later ones.
 */
package com.draladex.app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;

import java.util.ArrayList;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.ViewHolder> {

    private IExtendedFamily mFamily;
    /**
     * Holds the full member list; getItemCount caps how many of them are shown.
     */
    ArrayList<IExtendedFamilyMember> mMembers = new ArrayList<IExtendedFamilyMember>();

    public void setmFamily(IExtendedFamily family) {
        this.mFamily = family;
        // Members replace any already held.
        mMembers.clear();
        // family must be non-null. Its members are added to this adapter's own list, so later
        // changes to the list the family returned are not seen until the next call.
        mMembers.addAll(family.getExtendedFamilyMembers());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.common_member_selector_list_item_dashboardl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.vieAvatar.fill(mMembers.get(position));

        // The first row gets fresh wrap-content params with zero margins. Every other row restores
        // the margins captured when its holder was inflated, so a recycled holder that once sat at
        // position 0 does not keep the zeroed margins.
        if (position == 0) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                              RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.setMargins(0, 0, 0, 0);
            viewholder.root.setLayoutParams(rlp);
        } else {
            viewholder.root.setLayoutParams(new RecyclerView.LayoutParams(viewholder.defaultParams));
        }
        // With four rows, positions 0, 1, 2 and 3 get elevations 4, 3, 2 and 1.
        ViewCompat.setElevation(viewholder.root, getItemCount() - position);

    }

    @Override
    public int getItemCount() {
        // Six members give 4 rows; three members give 3 rows.
        return mMembers.size() <= 4 ? mMembers.size() : 4;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AvatarView vieAvatar;
        RelativeLayout root;
        ViewGroup.MarginLayoutParams defaultParams;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            // Copies the params the item layout was inflated with, before any binding replaces
            // them. The copy is the template for rows other than the first.
            defaultParams = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
            vieAvatar = (AvatarView) itemView.findViewById(R.id.vieAvatar);
        }
    }
}
