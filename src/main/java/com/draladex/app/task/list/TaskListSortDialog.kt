/*
 * Shows a dialog that lists task sort types as rows in a vertical RecyclerView. A tap on a row
 * passes that type to the caller's callback and then closes the dialog. The dialog builds its
 * content in onCreate and passes its flags and the current choice to the adapter. The adapter
 * leaves out the recipe and due-date options when their flags are false, and it highlights the row
 * that matches the current choice.
 */
package com.draladex.app.task.list

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.databinding.DialogTasklistSortBinding
import com.draladex.databinding.ItemSelectTasklistSortingTypeBinding
import com.dranero.fiz.api.task.TaskSortingEnum

class TaskListSortDialog(
	context: Context,
	cancelable: Boolean,
	val selectedSortingEnum: TaskSortingEnum,
	val hasRecipeItems: Boolean,
	val hasDueDateItems: Boolean,
	val onTypeSelected: (sortingType: TaskSortingEnum) -> Unit,
) : Dialog(context, cancelable, null as DialogInterface.OnCancelListener?) {

	/**
	 * This is set in onCreate, so reading it before the dialog is created throws an
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mBinding: DialogTasklistSortBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_tasklist_sort, null, false)
		setContentView(mBinding.root)
		mBinding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		// The lambda parameter hides the property of the same name. The callback runs first and
		// dismiss comes after it, so the caller gets the choice while the dialog is still showing.
		mBinding.recycler.adapter = SortSelectorAdapter(selectedSortingEnum, hasRecipeItems, hasDueDateItems) { selectedSortingEnum ->
			onTypeSelected.invoke(selectedSortingEnum)
			dismiss()
		}
	}

	data class SortingSelector(val cleanName: String, val icon: Drawable?)

	class SortSelectorAdapter(
		val selectedSortingEnum: TaskSortingEnum,
		val hasRecipeItems: Boolean,
		val hasDueDateItems: Boolean,
		val onTypeSelected: (sortingType: TaskSortingEnum) -> Unit,
	) : RecyclerView.Adapter<SortSelectorAdapter.SortViewHolder>() {

		/**
		 * This order sets the row order. For example, with both flags false the rows are
		 * alphabetical, creationdate and custom, which is three rows.
		 */
		val array = arrayListOf(
			TaskSortingEnum.alphabetical,
			TaskSortingEnum.duedate,
			TaskSortingEnum.creationdate,
			TaskSortingEnum.byrecipe,
			TaskSortingEnum.custom,
		)

		/**
		 * This runs after the array initializer because Kotlin runs property initializers and init
		 * blocks in the order they are declared.
		 */
		init {
			if (!hasRecipeItems) {
				array.remove(TaskSortingEnum.byrecipe)
			}
			if (!hasDueDateItems) {
				array.remove(TaskSortingEnum.duedate)
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
			val itemView = ItemSelectTasklistSortingTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return SortViewHolder(itemView)
		}

		override fun getItemCount() = array.size

		override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
			holder.binding.type = SortingSelector(holder.itemView.context.getString(array[position].getNameResource()), holder.itemView.context.getDrawable(array[position].getIcon()))
			holder.itemView.setOnClickListener {
				// The position is read when the click happens, not captured at bind time, so the
				// listener uses the holder's current position in the adapter.
				onTypeSelected(array[holder.adapterPosition])
			}
			// This is set on every bind so that a recycled holder does not keep the highlight from
			// an earlier row.
			holder.binding.selected = selectedSortingEnum == array[position]
		}

		class SortViewHolder(val binding: ItemSelectTasklistSortingTypeBinding) : RecyclerView.ViewHolder(binding.root)
	}
}
