/*
 * Draws one row for each circle and then one footer row for the standard share option, all with
 * the same item layout. Positions below items.size are circles, and position items.size is the
 * footer. Taps go to the optional callback; when it is null, a tap does nothing.
 */
package com.draladex.app.mealplanner.recipe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.GlideApp
import com.draladex.R
import com.draladex.databinding.ChooseCircleShareItemBinding
import com.draladex.util.PictureUtil
import com.draladex.util.glide.CustomImageSizeModel
import com.draladex.util.html.HtmlUtil
import com.dranero.fiz.api.account.IExtendedFamily

class ShareToCircleChooserListAdapter(
        var items: List<IExtendedFamily>,
        private val callback: ShareToCircleChooserEvents?
) : RecyclerView.Adapter<ShareToCircleChooserListAdapter.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onBindViewHolder checks to pick a branch.
     */
    private var FAMILY_VIEW = 0
    private val FOOTER_VIEW = 1

    /**
     * The same layout is inflated for both view types, so viewType is ignored here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ChooseCircleShareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * With 3 circles there are 4 rows. With an empty list only the footer row is shown.
     */
    override fun getItemCount(): Int = items.size + 1 //+1 for footer

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 to 2 are circles and position 3 is the footer.
        return if (position < items.size) FAMILY_VIEW else FOOTER_VIEW
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == FOOTER_VIEW) {
            holder.binding.txtName.text = holder.binding.root.resources.getString(R.string.recipe_share_options)
            holder.binding.txtDetails.visibility = View.GONE

            val ctx: Context = holder.binding.imgCover.context
            GlideApp.with(ctx)
                    .load(R.drawable.ic_email_round_background)
                    .circleCrop()
                    .into(holder.binding.imgCover)

            // A holder can be reused for another position, so the click listener is set again on
            // every bind.
            holder.binding.root.setOnClickListener { callback?.onStandardShare() }
        } else {
            val family = items[position]

            holder.binding.txtName.text = family.name
            val cover = PictureUtil.getCoverUrlStr(family)
            val ctx: Context = holder.binding.imgCover.context
            GlideApp.with(ctx)
                    .load(CustomImageSizeModel(cover))
                    .circleCrop()
                    .placeholder(R.drawable.common_photo_placeholder)
                    .into(holder.binding.imgCover)


            val membersCount = family.extendedFamilyMembers.size
            // membersCount selects the plural form and also fills the number into the string, so 1
            // picks the singular text and 5 the plural.
            val text = holder.binding.root.resources.getQuantityString(R.plurals.family_pick_txtDetails, membersCount, membersCount)
            // The resource text goes through HtmlUtil.fromHtml before display, so markup in the
            // plural string is shown as formatting rather than as raw tags.
            holder.binding.txtDetails.text = HtmlUtil.fromHtml(holder.binding.txtDetails.context, text)
            holder.binding.root.setOnClickListener { callback?.onFamilySelected(family) }
        }
        // Applies the pending data-binding changes now instead of on the next frame, so the row is
        // correct before it is measured.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ChooseCircleShareItemBinding) : RecyclerView.ViewHolder(binding.root)
}
