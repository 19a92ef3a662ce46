/*
 * Binds a list of NavigationItem entries into dashboard cards for a RecyclerView, and overlays
 * each card with optional display data from a ViewHolderModel map keyed by item type. Items are
 * also managed by type: add replaces an existing entry of the same type, and remove drops every
 * entry of a type. Each bind first resets the card's views to defaults and then applies whatever
 * the model sets, so a recycled view keeps nothing from an earlier item. Clicks go to
 * DashBoardCallbacks with the item's current position, and dragPosition and moveItem serve drag
 * reordering.
 */
package com.draladex.app.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.navigationdrawer.navigation.NavigationItem

class DashBoardAdapter(
        internal var callbacks: DashBoardCallbacks
) : RecyclerView.Adapter<DashBoardAdapter.ViewHolder>() {

    var lockMove : Boolean = false

    internal var items: ArrayList<NavigationItem> = ArrayList()
    /**
     * Per-type overrides; a type with no entry shows only the item's own title and icon.
     */
    internal var viewHolderModels = HashMap<NavigationItem.Type, ViewHolderModel>()

    private var startPos = -1
    fun getItems(): ArrayList<NavigationItem> {
        return items
    }

    /**
     * Replaces the whole map and rebinds every row, since the model of any visible type may have
     * changed.
     */
    fun setViewHolderModels(map: HashMap<NavigationItem.Type, ViewHolderModel>) {
        viewHolderModels = map
        notifyDataSetChanged()
    }

    fun getViewHolderModels(): HashMap<NavigationItem.Type, ViewHolderModel> {
        return viewHolderModels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_dashboard,
                parent,
                false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Null when no override exists for this item's type.
        val model = viewHolderModels.get(items[position].type)
        holder.title.setText(items[position].titleResId)

        // An icon of 0 counts as unset, so the item's iconResId is used instead.
        if (model != null && model.icon != 0) {
            holder.icon.setImageResource(model.icon)
        } else {
            holder.icon.setImageResource(items[position].iconResId)
        }
        // These defaults are reapplied on every bind because the holder may be recycled from a
        // card that showed subtitles, the new badge or custom colors.
        holder.textIcon.visibility = View.GONE
        holder.subtitle1.visibility = View.GONE
        holder.subtitle2.visibility = View.GONE
        holder.icNew.visibility = View.GONE
        holder.cardContent.setBackgroundResource(R.color.common_white)

        holder.title.setTextColor(ContextCompat.getColor(holder.cardview.context, R.color.black_100))
        holder.subtitle1.setTextColor(ContextCompat.getColor(holder.cardview.context, R.color.black_35))
        holder.subtitle2.setTextColor(ContextCompat.getColor(holder.cardview.context, R.color.black_35))

        // Only the row whose position equals dragPosition shows the drop helper.
        if (dragPosition == holder.adapterPosition)
            holder.dropHelper.visibility = View.VISIBLE
        else {
            holder.dropHelper.visibility = View.GONE
        }

        val c = holder.subtitle2.context
        val resources = c.resources

        if (model != null) {

            // Resource ids and colors greater than 0 count as set; the default 0 keeps the values
            // applied above.
            if (model.title > 0) {
                holder.title.setText(resources.getString(model.title))
            }
            if (model.titleColor > 0) {
                holder.title.setTextColor(ContextCompat.getColor(holder.cardview.context, model.titleColor))
            }

            if (model.subTitleColor > 0) {
                holder.subtitle1.setTextColor(ContextCompat.getColor(holder.cardview.context, model.subTitleColor))
                holder.subtitle2.setTextColor(ContextCompat.getColor(holder.cardview.context, model.subTitleColor))
            }

            // Literal text takes precedence over the resource. With a resource set, a count of 0
            // keeps the subtitle hidden, a positive count picks the plural form and fills it in
            // (count 3 gives getQuantityString(subtitle1, 3, 3)), and -1 shows the plain string.
            if (model.subtitle1text.isEmpty()) {
                if (model.subtitle1 > 0) {
                    if (model.subtitle1Count != 0) {
                        holder.subtitle1.visibility = View.VISIBLE
                    }

                    if (model.subtitle1Count > 0) {
                        holder.subtitle1.setText(resources.getQuantityString(model.subtitle1, model.subtitle1Count,
                                model.subtitle1Count))
                    } else if (model.subtitle1Count == -1) {
                        holder.subtitle1.setText(resources.getString(model.subtitle1))
                    }
                }
            } else {
                holder.subtitle1.visibility = View.VISIBLE
                holder.subtitle1.text = model.subtitle1text
            }

            // Same rules as subtitle1, applied to subtitle2 and its count.
            if (model.subtitle2text.isEmpty()) {
                if (model.subtitle2 > 0) {
                    if (model.subtitle2Count != 0) {
                        holder.subtitle2.visibility = View.VISIBLE
                    }

                    if (model.subtitle2Count > 0) {
                        holder.subtitle2.setText(resources.getQuantityString(model.subtitle2, model.subtitle2Count,
                                model.subtitle2Count))
                    } else if (model.subtitle2Count == -1) {
                        holder.subtitle2.setText(resources.getString(model.subtitle2))
                    }
                }
            } else {
                holder.subtitle2.visibility = View.VISIBLE
                holder.subtitle2.text = model.subtitle2text
            }

            if (model.isNew)
                holder.icNew.visibility = View.VISIBLE

            if (model.background > 0) {
                holder.cardContent.setBackgroundResource(model.background)
            }

            // Shown for any row that has a model, even when txtIcon is empty.
            holder.textIcon.visibility = View.VISIBLE
            holder.textIcon.text = model.txtIcon
        }
        // The listener reads adapterPosition again at click time because the row may have moved
        // since binding; a click while the position is negative is ignored.
        if (holder.adapterPosition >= 0) {
            holder.cardview.setOnClickListener {
                if (holder.adapterPosition >= 0) {
                    callbacks.onDashboardItemClick(items[holder.adapterPosition], holder.cardview,
                            holder.adapterPosition)
                }
            }
        }
    }

    /**
     * Looks up the card's child views once at creation so that each bind only sets values on them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val icon: ImageView
        internal val title: TextView
        internal val subtitle1: TextView
        internal val cardContent: View
        internal val subtitle2: TextView
        internal val cardview: PushScale
        internal val textIcon: TextView
        internal val icNew: View
        internal val dropHelper: View
        internal val root : View

        init {
            root = itemView
            icon = itemView.findViewById(R.id.imgIcon) as ImageView
            title = itemView.findViewById(R.id.textView) as TextView
            subtitle1 = itemView.findViewById(R.id.textView2) as TextView
            subtitle2 = itemView.findViewById(R.id.textView3) as TextView
            cardview = itemView.findViewById(R.id.cardView2) as PushScale
            cardContent = itemView.findViewById(R.id.cardContent)
            textIcon = itemView.findViewById(R.id.textIcon) as TextView
            icNew = itemView.findViewById(R.id.circleNew)
            dropHelper  = itemView.findViewById(R.id.dropHelper)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A match replaces the entry in place and refreshes only that row; otherwise the item is
     * appended and the whole list is refreshed.
     */
    fun add(item: NavigationItem) {
        val size = items.size
        for (i in 0 until size) {
            if (items[i].type === item.type) {
                items[i] = item
                notifyItemChanged(i)
                return
            }
        }
        items.add(item)
        notifyDataSetChanged()
    }

    /**
     * Negative positions are ignored; a position above the current size makes ArrayList.add throw.
     */
    fun add(item: NavigationItem, position: Int) {
        if (position >= 0) {
            items.add(position, item)
            notifyItemInserted(position)
        }
    }

    /**
     * i counts only kept items, so each notifyItemRemoved gets the index the item had after
     * earlier removals. For types [A, B, A], removing A notifies 0 and then 1.
     */
    fun remove(type: NavigationItem.Type) {
        var i = 0
        val e = items.iterator()
        while (e.hasNext()) {
            val o = e.next()
            if (o.type === type) {
                e.remove()
                notifyItemRemoved(i)
            } else {
                i++
            }
        }
    }

    /**
     * Empties the list and refreshes everything; the model map is kept.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * -1 marks no drop target; it is read during bind to show the drop helper.
     */
    var dragPosition = -1

    /**
     * newPos is an index in the list after removal, so moving 1 to 3 in [a, b, c, d] gives [a, c,
     * d, b]. notifyItemMoved only animates the move and does not rebind, so the drop helper is not
     * updated here.
     */
    fun moveItem(old : Int, newPos : Int) {
        val item = items[old]
        items.removeAt(old)
        items.add(newPos, item)
        notifyItemMoved(old, newPos)
    }

    /**
     * Zero and empty fields mean not set and leave the card's defaults in place; a subtitle count
     * of -1 selects the non-plural string.
     */
    class ViewHolderModel {
        var icon = 0
        var title = 0
        var subtitle1text: String = ""
        var subtitle1 = 0
        var subtitle1Count = 0
        var subtitle2text: String = ""
        var subtitle2 = 0
        var subtitle2Count = 0
        var background = 0
        var titleColor = 0
        var subTitleColor = 0
        var txtIcon = ""
        var isNew = false
    }

}
