/*
 * Renders the settings list from SettingItem rows. The first position is a profile header, the
 * last is a bottom row that starts logout, and every other position is a regular item with an
 * icon, a title, an optional subtitle and, for the alerts row, a switch. The adapter casts its
 * context to SettingsActivity for header and logout clicks, and calls back into
 * SettingsListFragment when the switch changes. Each view is inflated fresh rather than reused
 * from convertView.
 */
package com.draladex.app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.util.TextUtil;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.SettingsBean;

public class SettingsAdapter extends ArrayAdapter<SettingItem> {
    private Context context;
    /**
     * Receives switch changes and the request to add or remove the manage-notifications row.
     */
    private SettingsListFragment mParent;
    private IProfile mLoggedProfile;
    /**
     * Source of the alerts switch state; when it is null, the switch starts unchecked.
     */
    private SettingsBean mSettings;
    /**
     * Shown under the first name in the header.
     */
    private String mLogginText;

    SettingsAdapter(Context context, SettingsListFragment settingsListFragment, IProfile profile, SettingsBean settings, String logginText) {
        // Resource 0 is passed because getView inflates its own layouts.
        super(context, 0);
        this.context = context;
        mParent = settingsListFragment;
        mLoggedProfile = profile;
        mSettings = settings;
        mLogginText = logginText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SettingItem item = getItem(position);
        // With no context or item, convertView is returned unchanged, which may be null.
        if (context == null || item == null) return convertView;

        // The SettingItem at position 0 is only checked for null here; the header does not display
        // it.
        if (position == 0)
            return getHeaderView(parent);

        if (position == getCount() - 1) {
            return getLastItemView(parent, item);
        }

        convertView = LayoutInflater.from(getContext()).inflate(R.layout.settings_list_item, parent, false);

        // Reached only for middle positions, so the item at position + 1 exists.
        if (position >= 1 && position + 1 <= getCount() - 1)
            manageSeparatorAndDivider(convertView, item, getItem(position + 1));

        IconView icoSettingItemIcon = ViewHolder.get(convertView, R.id.icoSettingItemIcon);
        ImageView imgSettingItemImg = ViewHolder.get(convertView, R.id.imgSettingItemImg);
        // Flagged items show drawableRes as a plain image; all others use it as an IconView icon.
        if (item.isVerizonCloud) {
            imgSettingItemImg.setVisibility(View.VISIBLE);
            imgSettingItemImg.setImageResource(item.drawableRes);
            icoSettingItemIcon.setVisibility(View.GONE);
        } else {
            icoSettingItemIcon.setVisibility(View.VISIBLE);
            imgSettingItemImg.setVisibility(View.GONE);
            icoSettingItemIcon.setIconResource(item.drawableRes);
        }

        TextView txtTitle = ViewHolder.get(convertView, R.id.txtTitle);
        txtTitle.setText(item.title);

        if (item.isVerizonCloud) {
            txtTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.verizon_primary, null));
        } else {
            txtTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.common_text_default_default, null));
        }

        TextView txtSubTitle = ViewHolder.get(convertView, R.id.txtSubTitle);
        // A resource subtitle wins over subtitleString; with neither set, the subtitle stays
        // hidden.
        txtSubTitle.setVisibility(View.GONE);
        if (item.subtitle != null) {
            txtSubTitle.setText(item.subtitle);
            txtSubTitle.setVisibility(View.VISIBLE);
        } else if (item.subtitleString != null) {
            txtSubTitle.setText(item.subtitleString);
            txtSubTitle.setVisibility(View.VISIBLE);
        }

        Switch swiSettingItem = ViewHolder.get(convertView, R.id.swiSettingItem);
        swiSettingItem.setVisibility(View.GONE);
        // Only the row titled settings_alerts gets a visible switch. setChecked runs before the
        // listener is attached, so setting the initial state does not trigger it.
        if (item.title == R.string.settings_alerts) {
            swiSettingItem.setVisibility(View.VISIBLE);
            swiSettingItem.setChecked(mSettings != null && Boolean.TRUE.equals(mSettings.getPushGlobal()));
            // On each toggle the fragment is told first, then an analytics event with state on or
            // off is sent, and then the fragment adds or removes the manage-notifications row
            // given this row's position.
            swiSettingItem.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                mParent.onCheckedChanged(compoundButton, isChecked);
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_NOTIFICATIONS,  OrangeEvent.ParamName.STATE, isChecked ? "on" : "off"));
                mParent.addOrRemoveManageNotificationItem(isChecked, position);
            });
        }

        return convertView;
    }

    private View getHeaderView(ViewGroup parent) {
        View headerItem = LayoutInflater.from(getContext()).inflate(R.layout.setting_list_header, parent, false);
        // Without a profile, the header stays unfilled and gets no click handler.
        if (mLoggedProfile == null) return headerItem;
        ((TextView) ViewHolder.get(headerItem, R.id.txtLoggedInAccountFirstName)).setText(mLoggedProfile.getFirstName());
        ((TextView) ViewHolder.get(headerItem, R.id.txtLoggedInAccountEmail)).setText(mLogginText);
        ((AvatarView) ViewHolder.get(headerItem, R.id.vieAvatar)).fill(mLoggedProfile);
        // The cast requires the adapter's context to be a SettingsActivity; otherwise the click
        // throws ClassCastException.
        headerItem.setOnClickListener(v -> ((SettingsActivity) context).onLoggedInMemberClicked());
        return headerItem;
    }

    private View getLastItemView(ViewGroup parent, SettingItem item) {
        View lastItem = LayoutInflater.from(getContext()).inflate(R.layout.setting_list_bottom_item, parent, false);
        // Tapping the bottom row goes through the same confirmation dialog as the toolbar logout
        // action.
        ViewHolder.get(lastItem, R.id.conLastSettingItem).setOnClickListener(v -> ((SettingsActivity) context).onLogout());
        // The separator and divider are always shown here, whatever the item's showSeparator
        // value.
        ViewHolder.get(lastItem, R.id.conSeparator).setVisibility(View.VISIBLE);
        ViewHolder.get(lastItem, R.id.vieDivider).setVisibility(View.VISIBLE);

        IconView icoSettingItemIcon = ViewHolder.get(lastItem, R.id.icoSettingItemIcon);
        ImageView imgSettingItemImg = ViewHolder.get(lastItem, R.id.imgSettingItemImg);
        if (item.isVerizonCloud) {
            imgSettingItemImg.setVisibility(View.VISIBLE);
            imgSettingItemImg.setImageResource(item.drawableRes);
            icoSettingItemIcon.setVisibility(View.GONE);
        } else {
            icoSettingItemIcon.setVisibility(View.VISIBLE);
            imgSettingItemImg.setVisibility(View.GONE);
            icoSettingItemIcon.setIconResource(item.drawableRes);
        }

        TextView txtTitle = ViewHolder.get(lastItem, R.id.txtTitle);
        txtTitle.setText(item.title);

        if (item.isVerizonCloud) {
            txtTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.verizon_primary, null));
        } else {
            txtTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.common_text_default_default, null));
        }

        TextView txtMadeIn = ViewHolder.get(lastItem, R.id.txtMadeIn);
        // The emoji string becomes the format argument of settings_made_with_love.
        String smiley = TextUtil.getEmojiByUnicode(0x1F499);
        txtMadeIn.setText(getContext().getString(R.string.settings_made_with_love, smiley));

        IconView icoSettingsApp = ViewHolder.get(lastItem, R.id.icoSettingsApp);
        icoSettingsApp.setIconResource(R.drawable.settings_draladex_logo);
        icoSettingsApp.setIconColor(R.color.black_85);

        return lastItem;
    }

    /**
     * The separator follows the current item, and the divider is hidden when the next item opens a
     * new section. For example, current showSeparator false and next true gives separator gone and
     * divider gone; both false gives separator gone and divider visible.
     */
    private void manageSeparatorAndDivider(View item, SettingItem currentItem, SettingItem nextItem) {
        if (currentItem.showSeparator) ViewHolder.get(item, R.id.conSeparator).setVisibility(View.VISIBLE);
        else ViewHolder.get(item, R.id.conSeparator).setVisibility(View.GONE);

        if (nextItem != null && nextItem.showSeparator) {
            ViewHolder.get(item, R.id.vieDivider).setVisibility(View.GONE);
        } else ViewHolder.get(item, R.id.vieDivider).setVisibility(View.VISIBLE);
    }


}
