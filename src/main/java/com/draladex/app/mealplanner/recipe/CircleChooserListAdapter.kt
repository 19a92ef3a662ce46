/*
 * Lists families as tappable rows plus one extra row, a title at the top or a share footer at the
 * bottom, and passes taps to an OnCircleChooserEvents callback. All row types share one layout,
 * and onBindViewHolder asks getItemViewType which kind a position is, then fills or hides views to
 * match. The setIsShare flag decides where the extra row sits and how positions map onto items.
 */
package com.draladex.app.mealplanner.recipe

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
import com.dranero.fiz.api.account.IFamily

class CircleChooserListAdapter(var items: List<IExtendedFamily>, private val callback: OnCircleChooserEvents?) : RecyclerView.Adapter<CircleChooserListAdapter.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and compared in onBindViewHolder;
     * onCreateViewHolder ignores them and inflates the same layout for every row.
     */
    private var FAMILY_VIEW = 0
    private val TITLE_VIEW = 2
    private val FOOTER_VIEW = 1
    private var addShareFooter = false

    class ViewHolder(
        val binding: ChooseCircleShareItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChooseCircleShareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    /**
     * Moves the extra row from the top title to the bottom footer; rows already bound keep their
     * look until they are bound again.
     */
    fun setIsShare(isShare: Boolean) {
        addShareFooter = isShare
    }

    override fun getItemCount(): Int {
        // One row more than there are families, for the title or the footer.
        return items.size + 1
    }

    /**
     * With 3 families and share on, positions 0 to 2 are families and 3 is the footer; with share
     * off, 0 is the title and 1 to 3 are families.
     */
    override fun getItemViewType(position: Int): Int {
        if (addShareFooter) {
            return if (position < items.size) {
                FAMILY_VIEW
            } else {
                FOOTER_VIEW
            }
        }
        return if (position == 0) {
            TITLE_VIEW
        } else FAMILY_VIEW
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TITLE_VIEW) {
            holder.binding.txtName.text = holder.binding.root.resources.getString(R.string.choose_circle_title)
            holder.binding.txtName.setPadding(holder.binding.root.context.resources.getDimensionPixelSize(R.dimen.common_bigPadding), 0, 0, 0)
            holder.binding.txtDetails.visibility = View.GONE
            holder.binding.imgCover.visibility = View.GONE
        } else if (getItemViewType(position) == FOOTER_VIEW) {
            holder.binding.txtName.text = holder.binding.root.resources.getString(R.string.recipe_share_options)
            holder.binding.txtDetails.visibility = View.GONE
            GlideApp.with(holder.binding.imgCover.context).load(R.drawable.ic_email_round_background).circleCrop().into(holder.binding.imgCover)
            holder.binding.root.setOnClickListener {
                callback?.onStandardShare()
            }
        } else {
            // Undoes the shift from the title row, so without share, position 1 reads items[0].
            val family = items[if (addShareFooter) position else position - 1]
            holder.binding.txtName.text = family.name

            val cover = PictureUtil.getCoverUrlStr(family as IFamily)

            GlideApp.with(holder.binding.imgCover.context)
                .load(CustomImageSizeModel(cover))
                .circleCrop()
                .placeholder(R.drawable.common_photo_placeholder)
                .into(holder.binding.imgCover)

            val countMembers = family.extendedFamilyMembers.size
            // The member count both picks the plural form and fills the format argument, so 3
            // members gives the plural text for three.
            val txtDetails = holder.binding.root.resources.getQuantityString(
                R.plurals.family_pick_txtDetails,
                countMembers,
                countMembers
            )

            holder.binding.txtDetails.text = HtmlUtil.fromHtml(
                holder.binding.txtDetails.context,
                txtDetails
            )
            holder.binding.root.setOnClickListener {
                callback?.onFamilySelected(family)
            }
        }

        // Applies pending data binding changes now rather than on the next frame.
        holder.binding.executePendingBindings()
    }
}
