/*
 * Shows a sharing list whose first row is a family-wide switch and whose other rows are per-member
 * switches. The choice is held in two pieces of state: the set of chosen account ids in
 * selectedIds, and the family-wide flag sharedToAll. The constructor seeds the set and, when
 * sharing to all, adds every member's accountId. A member switch toggles one id in the set, then
 * refreshes its own row and row 0. The family switch flips the flag, refills or empties the set,
 * then rebinds every row. When showHelp is set, row 0's help icon shows a Snackbar kept in
 * snackbar so its action can dismiss it.
 */
package com.draladex.app.event.browse.rightmenu

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.draladex.R
import com.draladex.widget.AvatarView
import com.draladex.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.account.IFamily
import com.dranero.fiz.api.profile.IProfile

/**
 * The selected set is adopted as the live selection rather than copied, so the caller's set sees
 * every toggle made in this list.
 */
class CalendarShareListAdapter(
    private val members: List<IExtendedFamilyMember>,
    private val mFamily: IExtendedFamily,
    selected: HashSet<Long?>?,
    sharedToAll: Boolean,
    private val showHelp: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Kept in a field so the Snackbar action's listener can dismiss the same instance that was
     * shown; each help tap replaces it.
     */
    var snackbar: Snackbar? = null

    /**
     * Selected members ids
     */
    val selectedIds: HashSet<Long?>

    /**
     * Share to Family option
     */
    private var sharedToAll = false

    init {
        // A null selected gives a fresh empty set instead.
        if (selected != null) this.selectedIds = selected else this.selectedIds = HashSet()
        // Only a true flag seeds ids; with false, sharedToAll keeps its default and the selection
        // is just what was passed in.
        if (sharedToAll) {
            this.sharedToAll = sharedToAll
            for (member in members) {
                if (member == null)
                    continue
                this.selectedIds.add(member.accountId)
            }
        }
    }

    /**
     * Changes the flag without touching selectedIds, then rebinds all rows; for example, true
     * turns every member switch on even when its id is not in the set.
     */
    fun setSharedToAll(sharedToAll: Boolean) {
        this.sharedToAll = sharedToAll
        notifyDataSetChanged()
    }

    fun getSharedToAll(): Boolean {
        return sharedToAll
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_FAMILY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.category_share_item_family, parent, false)
            holder = FamilyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.category_share_item_member, parent, false)
            holder = MemberViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun getItemViewType(position: Int): Int {
        // Row 0 always uses the family layout and every other position is a member row, while the
        // item count equals members.size.
        return if (position == 0) VIEW_FAMILY else VIEW_MEMBER
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MemberViewHolder) {
            val member = members[position]
            if (member == null) {
                return
            }
            holder.txtName.text = members[position]?.firstName
            holder.avatar.fill(member as IProfile)
            holder.txtName.setTypeface(null, Typeface.NORMAL)
            // A member switch shows on whenever family-wide sharing is on, even if its id is
            // missing from selectedIds.
            holder.shareTo.isChecked = sharedToAll || selectedIds.contains(member.accountId)
            holder.shareTo.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at click time rather than captured at bind time,
                    // because the holder may since have been rebound to another row.
                    val clickedMember = members[holder.getAbsoluteAdapterPosition()]
                    val accountId = clickedMember?.accountId
                    if (accountId != null) {
                        // Adding an id never turns sharedToAll back on, but removing any id clears
                        // it, so the family switch goes off as soon as one member is excluded.
                        if (!selectedIds.contains(accountId)) {
                            selectedIds.add(accountId)
                        } else {
                            selectedIds.remove(accountId)
                            sharedToAll = false
                        }
                    }
                    notifyItemChanged(holder.getAbsoluteAdapterPosition())
                    // Row 0 is refreshed so the family switch reflects a flag that may just have
                    // been cleared.
                    notifyItemChanged(0)
                }
            })
        } else if (holder is FamilyViewHolder) {
            holder.txtName.setText(R.string.task_list_sharing_options_family)
            holder.avatar.fill(mFamily as IFamily)
            holder.txtName.setTypeface(null, Typeface.BOLD)
            holder.shareTo.isChecked = sharedToAll
            holder.shareTo.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // Both branches clear the set first, so turning on rebuilds it from every
                    // non-null member's accountId with no stale ids left over.
                    sharedToAll = !sharedToAll
                    if (!sharedToAll) {
                        selectedIds.clear()
                    } else {
                        selectedIds.clear()
                        for (subId in members) {
                            if (subId == null) continue
                            selectedIds.add(subId.accountId)
                        }
                    }
                    //Update everyone
                    notifyDataSetChanged()
                }
            })
            // The help icon is only ever made visible here; when showHelp is false, the layout's
            // own visibility stands.
            if (showHelp) {
                holder.icHelp.visibility = View.VISIBLE
                holder.icHelp.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View) {
                        val context = v.context
                        // A positive duration such as 6000 is taken by Snackbar as milliseconds,
                        // so the message stays up for six seconds unless dismissed.
                        snackbar = Snackbar.make(
                            v,
                            context.resources.getString(R.string.task_list_snackbar_help),
                            6000
                        )
                            .setAction(
                                context.resources.getString(R.string.checkin_placePick_gotit),
                                object : OnClickListener {
                                    override fun onClick(v: View) {
                                        snackbar!!.dismiss()
                                    }
                                })
                        // The message and action views are found by the Material library's ids,
                        // then restyled: 14sp action text, white message text, up to three lines.
                        val snackbarLayout = snackbar!!.view
                        val textView =
                            snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as AppCompatTextView
                        val actionButton =
                            snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_action) as AppCompatButton
                        actionButton.setTextSize(COMPLEX_UNIT_SP, 14f)
                        textView.setTextColor(Color.WHITE)
                        textView.setMaxLines(3)
                        snackbar!!.show()
                    }
                })
            }
        }
    }

    /**
     * Holder for row 0; besides the avatar, name and switch, it also holds the help icon.
     */
    class FamilyViewHolder(itemView: View) : ViewHolder(itemView) {
        var avatar: AvatarView
        var txtName: TextView
        var shareTo: Switch
        var icHelp: View

        init {
            this.avatar = itemView.findViewById<View>(R.id.vieAvatar) as AvatarView
            this.txtName = itemView.findViewById<View>(R.id.txtName) as TextView
            this.shareTo = itemView.findViewById<View>(R.id.swiShareTo) as Switch
            this.icHelp = itemView.findViewById(R.id.icHelp)
        }
    }

    /**
     * Holder for member rows, using the same view ids as the family row but without the help icon.
     */
    class MemberViewHolder(itemView: View) : ViewHolder(itemView) {
        var avatar: AvatarView
        var txtName: TextView
        var shareTo: Switch

        init {
            this.avatar = itemView.findViewById<View>(R.id.vieAvatar) as AvatarView
            this.txtName = itemView.findViewById<View>(R.id.txtName) as TextView
            this.shareTo = itemView.findViewById<View>(R.id.swiShareTo) as Switch
        }
    }

    companion object {
        /**
         * Distinct type values keep RecyclerView from reusing a family view for a member row.
         */
        private const val VIEW_FAMILY = 1
        private const val VIEW_MEMBER = 2
    }
}
