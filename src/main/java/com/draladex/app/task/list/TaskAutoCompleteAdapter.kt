/*
 * Shows a list of task strings in a RecyclerView and reports the string of a tapped row to a
 * callback. Each holder wraps a data-bound layout that is inflated once and rebound with the text
 * for each position.
 */
package com.draladex.app.task.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.databinding.TaskListItemCheckedBinding

class TaskAutoCompleteAdapter(val tasklist: ArrayList<String>, val callbacks: TaskAutoCompleteAdapterInterface) :
    RecyclerView.Adapter<TaskAutoCompleteAdapter.AutoCompleteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteViewHolder {
        val binding =
            DataBindingUtil.inflate<TaskListItemCheckedBinding>(
                LayoutInflater.from(parent.context),
                R.layout.task_list_item_checked,
                parent,
                false
            )

        return AutoCompleteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tasklist.size
    }

    override fun onBindViewHolder(holder: AutoCompleteViewHolder, position: Int) {
        holder.binding.task = tasklist[position]

        // A new listener is set on each bind and replaces the one left on the recycled view.
        holder.binding.clickable.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Reads the position when the tap happens rather than at bind time, so a row that
                // has moved reports its current item; NO_POSITION makes the tap do nothing.
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                callbacks.onAutocompleteItemClicked(tasklist[pos])
            }
        })
    }


    interface TaskAutoCompleteAdapterInterface {
        fun onAutocompleteItemClicked(task: String)
    }

    class AutoCompleteViewHolder(val binding: TaskListItemCheckedBinding) : RecyclerView.ViewHolder(binding.root)

}
