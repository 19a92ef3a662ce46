/*
 * Shows a list of timetables through data binding and reports a tapped row to onItemSelected. When
 * a row is bound, it is flagged as selected if its metaId equals selected, so changing selected or
 * items shows only on rows bound afterwards.
 */
package com.draladex.app.timetables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draladex.databinding.ItemTimetableListBinding
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.event.TimetableBean

class TimeTableListAdapter(var items: List<TimetableBean>, val onItemSelected: (TimetableBean) -> Unit) :
    RecyclerView.Adapter<TimeTableListAdapter.ViewHolder>() {

   var selected: MetaId? = null

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(
         ItemTimetableListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      )
   }

   override fun getItemCount() = items.size
   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.binding.timetable = items[position]
      holder.binding.isSelected = items[position].metaId == selected
      holder.binding.root.setOnClickListener {
         // Reads the holder's current position when the click happens, so the callback gets the
         // item now in that row; clicks while the position is NO_POSITION are ignored.
         if (holder.adapterPosition != RecyclerView.NO_POSITION) onItemSelected(items[holder.adapterPosition])
      }
      holder.binding.executePendingBindings()
   }

   class ViewHolder(val binding: ItemTimetableListBinding) : RecyclerView.ViewHolder(binding.root)

}
