/*
 * Renders a mixed list of section headers, families and received invitations, picking a layout per
 * item type and filling in the name, circular cover, member count, wall counter badge and premium
 * marker. The ListView must be supplied through setListView before rows are drawn, because each
 * family row takes its final checked state from that list's choice state. The last-circle and
 * last-invitation positions, set by the constructor or setIndexesOfLast, give those rows a bottom
 * background in the settings layout and turn off row reuse.
 */
package com.draladex.app.family.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.PictureUtil;
import com.draladex.util.ViewHolder;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.html.HtmlUtil;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;

/**
 * FamilyListAdapter shows a list of {@link IExtendedFamily} and allows to check them.
 */
public class FamilyListAdapter extends ArrayAdapter<Object> {

    /**
     * Layout of {@link #getView(int, View, ViewGroup)}
     */
    private final int mItemResId;
    /**
     * Only the second constructor sets this; when true, a family's member count leaves out its
     * pending invitations.
     */
    private Boolean mSkipInvitations = false;
    /**
     * -1 means no settings styling; any other value is the adapter position of the last family
     * row.
     */
    private int mIndexLastCircle = -1;
    private int mIndexLastInvitation = -1;
    /**
     * Must be set before getView runs for a family row, since the row's checked state is read from
     * it.
     */
    private ListView mListView;

    /**
     * Current family selected in the app.
     */
    private String mFamilyScope;

    /**
     * Settings-mode constructor; invitations are always counted in member totals here.
     */
    FamilyListAdapter(Context context, int itemResId, int indexLastCircle, int indexLastInvitation) {
        super(context, 0);
        mItemResId = itemResId;
        mIndexLastCircle = indexLastCircle;
        mIndexLastInvitation = indexLastInvitation;
    }

    /**
     * Plain-list constructor; both last-row indexes stay -1, so rows are recycled normally.
     */
    public FamilyListAdapter(Context context, int itemResId, boolean mSkipInvitations) {
        super(context, 0);
        mItemResId = itemResId;
        this.mSkipInvitations = mSkipInvitations;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Headers, families and invitations share one list, so the item's runtime type picks how
        // the row is built.
        Object object = getItem(position);
        if (object instanceof FamilyListSectionHeader) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.family_list_header, parent, false);
            }
            // A clickable row consumes its own taps, so a header does not reach the list's item
            // click handling.
            convertView.setClickable(true);
            TextView txtTitle = ViewHolder.get(convertView, R.id.txtManageCircleHeader);
            txtTitle.setText(((FamilyListSectionHeader) object).getTitle());
        } else {

            // The bottom background is only applied when a row is inflated, so in settings mode
            // every row is inflated fresh rather than reused; otherwise a recycled row could carry
            // the wrong background.
            if (convertView == null || mIndexLastCircle != -1 || mIndexLastInvitation != -1) {
                convertView = LayoutInflater.from(getContext()).inflate(mItemResId, parent, false);

                // For example, with 3 families and 2 invitations the rows at positions 3 and 6 get
                // the rounded bottom background.
                if (position == mIndexLastCircle || position == mIndexLastInvitation) {
                    convertView.setBackgroundResource(R.drawable.settings_background_bottom);
                } else if (mIndexLastCircle != -1) {
                    //  in settings, the other rows get the bottom background on their info container
                    if (ViewHolder.get(convertView, R.id.conFamilyInfo) != null) {
                        // Rows without a conFamilyInfo container keep their default background.
                        ViewHolder.get(convertView, R.id.conFamilyInfo).setBackgroundResource(R.drawable.settings_background_bottom);
                    }
                }
            }
            TextView txtName = ViewHolder.get(convertView, R.id.txtName);
            ImageView imgCover = ViewHolder.get(convertView, R.id.imgCover);
            TextView txtDetails = ViewHolder.get(convertView, R.id.txtDetails);
            TextView txtInvitationIndicator = ViewHolder.get(convertView, R.id.txtInvitationIndicator);
            TextView txtPremium = ViewHolder.get(convertView, R.id.txtPremium);

            String imageUrlStr;
            String detail;
            if (object instanceof IExtendedFamily) {
                IExtendedFamily family = (IExtendedFamily) object;
                txtName.setText(family.getName());
                imageUrlStr = PictureUtil.getCoverUrlStr(family);
                GlideApp.with(getContext())
                    .load(new CustomImageSizeModel(imageUrlStr))
                    .circleCrop()
                    .placeholder(R.drawable.common_photo_placeholder)
                    .into(imgCover);

                // Example: 4 members and 2 invitations show 6, or 4 when invitations are skipped.
                int totalFamilyMembersAndInvitations =
                    family.getExtendedFamilyMembers().size() +
                        (mSkipInvitations ? 0 : family.getInvitations().size());
                // The count is passed twice: once to choose the plural form and once to fill the
                // format argument; the result is HTML-formatted.
                detail = getContext().getResources().getQuantityString(R.plurals.family_pick_txtDetails,
                    totalFamilyMembersAndInvitations, totalFamilyMembersAndInvitations);
                txtDetails.setText(HtmlUtil.fromHtml(getContext(), detail));
                // Marks the row as the app's current family; the check against mListView below
                // then sets the state that is finally shown.
                if (convertView instanceof Checkable) {
                    ((Checkable) convertView).setChecked(family.getMetaId().toString().equals(mFamilyScope));
                }

                // Only some item layouts contain the premium label, hence the null check.
                if (txtPremium != null) {
                    PremiumRightBean premium = family.getState().getPremium();
                    boolean show = premium.isFWPremiumPopup()
                        || premium.isOrangePremiumPopup()
                        || premium.getMovistarMemberStatus() == MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM
                        || premium.getIsDTelecomPremium();
                    txtPremium.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                // Follows the ListView's choice state so the checkmark matches single or multiple
                // selection after scrolling.
                if (mListView.isItemChecked(position)) {
                    ((Checkable) convertView).setChecked(true);
                } else {
                    ((Checkable) convertView).setChecked(false);
                }

                // The badge shows the family's wall counter; with zero it stays INVISIBLE, keeping
                // its space in the row.
                int nbNewWallPost = family.getWallCounter();
                if (txtInvitationIndicator != null) {
                    if (nbNewWallPost == 0) {
                        txtInvitationIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        txtInvitationIndicator.setVisibility(View.VISIBLE);
                        txtInvitationIndicator.setText(String.valueOf(nbNewWallPost));
                    }

                }

            } else {
                // Anything that is neither a header nor a family is treated as a received
                // invitation.
                InvitationReceivedBean invitation = (InvitationReceivedBean) object;

                txtName.setText(invitation.getFamilyName());
                imageUrlStr = PictureUtil.getCoverUrlStr(invitation);

                GlideApp.with(getContext())
                    .load(new CustomImageSizeModel(imageUrlStr))
                    .circleCrop()
                    .placeholder(R.drawable.common_placeholder_photo)
                    .into(imgCover);

                // Invitation rows always show a pending text, a visible "new" badge and no premium
                // label.
                txtDetails.setText(R.string.family_list_invitationPending);
                if (txtInvitationIndicator != null) {
                    txtInvitationIndicator.setText(R.string.family_list_new);
                    txtInvitationIndicator.setVisibility(View.VISIBLE);
                }
                if (txtPremium != null)
                    txtPremium.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Settings layout: the positions of the last circle row and the last invitation row.
     */
    void setIndexesOfLast(int indexLastCircle, int indexLastInvitation) {
        mIndexLastCircle = indexLastCircle;
        mIndexLastInvitation = indexLastInvitation;
    }

    public void setFamilyScope(String familyScope) {
        mFamilyScope = familyScope;
    }

    /**
     * List view to get checked positions
     */
    void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    public int getItemViewType(int position) {
        // Each object type maps to one view type so convertView always comes from a row of the
        // same kind.
        if (getItem(position) instanceof FamilyListSectionHeader) {
            return 0;
        } else if (getItem(position) instanceof IExtendedFamily) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Must match the three values returned by getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
