/*
 * Shows a dialog listing the meal types configured in a MealSettingsBean, one row per settings
 * column ordered by time slot. onCreate inflates the layout and installs TypeSelectorAdapter,
 * whose click callback dismisses the dialog and then hands the chosen MealCompleteEnum to
 * onTypeSelected. When fromWeekView is non-null, each tap also sends an analytics event whose
 * source tells week view apart from recipe view.
 */
package com.draladex.app.mealplanner.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.mealplanner.MealPlannerUtils
import com.draladex.app.mealplanner.model.TypeSelector
import com.draladex.databinding.DialogMealplannerSelectMealtypeBinding
import com.draladex.databinding.ItemSelectMealtypeBinding
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum

/**
 * Select a type from current settings
 */
class SelectTypeDialog(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        private val fromWeekView: Boolean?,
        val settings: MealSettingsBean,
        val onTypeSelected: (MealPlannerUtils.Companion.MealCompleteEnum) -> Unit
) : Dialog(context, cancelable, cancelListener) {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogMealplannerSelectMealtypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_mealplanner_select_mealtype, null, false)
        setContentView(mBinding.root)

        mBinding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The dialog is dismissed before onTypeSelected runs, so the caller's callback can open
        // further UI without this dialog still showing.
        mBinding.recycler.adapter = TypeSelectorAdapter(settings, fromWeekView) { type: MealPlannerUtils.Companion.MealCompleteEnum ->
            dismiss()
            onTypeSelected(type)
        }
    }

    class TypeSelectorAdapter(val settings: MealSettingsBean, val fromWeekView: Boolean?, val onTypeSelected: (type: MealPlannerUtils.Companion.MealCompleteEnum) -> Unit) : RecyclerView.Adapter<TypeSelectorAdapter.ViewHolder>() {

        val items = arrayListOf<MealPlannerUtils.Companion.MealCompleteEnum>()

        init {
            // Build the items from the columns, sorted by time slot
            for (bean in settings.columns.sortedBy { it.timeSlot }) {
                // valueOf matches by constant name, so a column type with no MealCompleteEnum
                // constant of the same name throws IllegalArgumentException here; two columns of
                // the same type give two rows, and sortedBy is stable, so columns with equal time
                // slots keep their original order.
                items.add(MealPlannerUtils.Companion.MealCompleteEnum.valueOf(bean.type.name))
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A null display name shows as an empty label, and Color.parseColor throws
            // IllegalArgumentException if the item's color string cannot be parsed.
            holder.binding.type = TypeSelector(items[position].getNameForType(holder.itemView.context, settings)
                    ?: "", Color.parseColor(items[position].color), holder.itemView.context.getDrawable(items[position].icon))
            // The position is read from the holder at click time rather than captured at bind
            // time, so a recycled or shifted row resolves to the item it currently shows.
            holder.itemView.setOnClickListener {
                if (fromWeekView != null)
                    sendAnalytics(items[holder.adapterPosition].mealTypeEnum, fromWeekView)
                onTypeSelected.invoke(items[holder.adapterPosition])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                    ItemSelectMealtypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return MealPlannerUtils.getSettingsCount(settings)
        }

        /**
         * Maps the four known meal types to an event id and a source string; for example LUNCH
         * with fromWeekView false yields TAP_ADD_LUNCH and "add_lunch_recipeview". Any other type
         * leaves both values null, so the check below sends nothing.
         */
        private fun sendAnalytics(mealTypeEnum: MealTypeEnum, fromWeekView: Boolean) {
            var eventId: OrangeEvent.EventId? = null;
            var source: String? = null;

            when (mealTypeEnum) {
                MealTypeEnum.BREAKFAST -> {
                    eventId = OrangeEvent.EventId.TAP_ADD_BREAKFAST
                    source = if (fromWeekView) "add_breakfast_weekview" else "add_breakfast_recipeview"
                }
                MealTypeEnum.LUNCH -> {
                    eventId = OrangeEvent.EventId.TAP_ADD_LUNCH
                    source = if (fromWeekView) "add_lunch_weekview" else "add_lunch_recipeview"
                }
                MealTypeEnum.DINNER -> {
                    eventId = OrangeEvent.EventId.TAP_ADD_DINNER
                    source = if (fromWeekView) "add_dinner_weekview" else "add_dinner_recipeview"
                }
                MealTypeEnum.SNACK -> {
                    eventId = OrangeEvent.EventId.TAP_ADD_SNACK
                    source = if (fromWeekView) "add_snack_weekview" else "add_snack_recipeview"
                }
                else -> {
                }
            }
            if (eventId != null && source != null) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(eventId, OrangeEvent.ParamName.SOURCE, source))
            }
        }

        /**
         * Keeps the generated binding so onBindViewHolder can set its type variable directly.
         */
        class ViewHolder(val binding: ItemSelectMealtypeBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
