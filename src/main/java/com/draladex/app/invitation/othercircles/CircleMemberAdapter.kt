/*
 * Shows a mixed list of circle section headers and circle members, where each member row has an
 * invite button. Each position's view type comes from the class of its item: a
 * FamilyListSectionHeader gets a header row, and anything else gets a member row. A set of account
 * ids decides whether a member row shows the invited state or an active button that hands the
 * member to onInviteClick. The caller fills that set first and then replaces the items through
 * setItems, which redraws the whole list.
 */
package com.draladex.app.invitation.othercircles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.family.list.FamilyListSectionHeader
import com.draladex.widget.AvatarView
import com.draladex.widget.Button
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.profile.IProfile
import java.util.Locale

/**
 * The incoming list is copied in init, so later changes to the caller's list do not reach the
 * adapter.
 */
internal class CircleMemberAdapter(
        items: ArrayList<Any>,
        val onInviteClick: (member: IExtendedFamilyMember) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder builds a member row for every type other than TYPE_HEADER.
     */
    private val TYPE_ITEM = 1

    private var TYPE_HEADER = 0
    internal var items: ArrayList<Any>
    /**
     * Account ids to show as already invited; they are only ever added, never removed.
     */
    private val mAlreadyInvitedContactIdList = HashSet<Long>()

    init {
        this.items = ArrayList(items)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, items [header, memberA, memberB] give the types 0, 1 and 1.
        return if (items[position] is FamilyListSectionHeader) TYPE_HEADER else TYPE_ITEM
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.txtManageCircleHeader)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val memberName: TextView = itemView.findViewById(R.id.txtName)
        val avatar: AvatarView = itemView.findViewById(R.id.vieAvatar)
        val btnInvited: Button = itemView.findViewById(R.id.btnInvite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == TYPE_HEADER) {
            val v = inflater.inflate(R.layout.family_list_header, parent, false)
            vh = HeaderViewHolder(v)
        } else {
            // for now, always item
            val v = inflater.inflate(R.layout.contact_data_list_item_invite, parent, false)
            vh = ItemViewHolder(v)
        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            bindHeader(holder as HeaderViewHolder, position)
        } else if (getItemViewType(position) == TYPE_ITEM) {
            bindItem(holder as ItemViewHolder, position)
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        val section = items[position] as FamilyListSectionHeader
        // The title must be a String, or the cast throws; Locale.ROOT keeps the uppercasing the
        // same on every device locale.
        holder.title.text = (section.title as String).uppercase(Locale.ROOT)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position] as IExtendedFamilyMember

        holder.memberName.text = item.firstName
        // The member must also implement IProfile, or this cast throws.
        holder.avatar.fill(item as IProfile)

        // Matching is by accountId, the same id the fragment puts into the set.
        if (mAlreadyInvitedContactIdList.contains(item.accountId)) {
            holder.btnInvited.setText(R.string.contact_native_pick_btnInvited)
            holder.btnInvited.setBackgroundResource(R.drawable.phonebook_invited_button_background)
            // a recycled view may still carry the invite listener of another member
            holder.btnInvited.setOnClickListener(null)
        }
        else {
            holder.btnInvited.setText(R.string.contact_native_pick_btnInvite)
            holder.btnInvited.setBackgroundResource(R.drawable.phonebook_invite_button_background)
            // The lambda captures this position's member, so a click invites the member currently
            // bound to the row.
            holder.btnInvited.setOnClickListener { onInviteClick(item) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the list and redraws every row, including the invited states.
     */
    fun setItems(newItems: ArrayList<Any>) {
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    fun setAlreadyAddedContactList(addedList: HashSet<Long>) {
        // Merges the ids without notifying; the fragment calls setItems right after, and that
        // redraws the rows.
        mAlreadyInvitedContactIdList.addAll(addedList)
    }

    fun addAlreadyInvitedContactId(memberId: Long) {
        // Called after an invite succeeds; the full refresh switches that member's row to the
        // invited state.
        mAlreadyInvitedContactIdList.add(memberId)
        notifyDataSetChanged()
    }
}
