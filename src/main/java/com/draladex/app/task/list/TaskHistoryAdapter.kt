/*
 * Renders task occurrences as rows of a RecyclerView list and keeps the list's contents and
 * checked state. onBindViewHolder hands each recycled row to getView, which first hides every
 * optional part and then shows the photo, description, recurrence, recipe, due date and assignee
 * parts that the task calls for. The selected set is shared between binding and the complete
 * button: binding reads it to check the box, and a tap updates it before calling the callbacks.
 * The delete and complete listeners look up the holder's position at tap time, and add, insert,
 * remove and clear pair each change to items with the matching notify call.
 */
package com.draladex.app.task.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.util.BitmapUtil
import com.draladex.util.DateTimeUtil
import com.draladex.util.StringUtil
import com.draladex.util.ViewHolder
import com.draladex.widget.AvatarView
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.TaskBean
import com.dranero.fiz.core.codec.impl.types.FizDate

class TaskHistoryAdapter internal constructor(
        context: Context,
        private val mTaskCallbacks: TaskHistoryCallbacks?,
        var profiles: Map<MetaId, IProfile>?,
        var familyPictureUri: String?) : RecyclerView.Adapter<TaskHistoryAdapter.TaskViewHolder>() {
    private val mInflater: LayoutInflater
    var items: ArrayList<TaskBeanCalculated>
    /**
     * Occurrences whose checkbox is checked; membership relies on TaskBeanCalculated equality and
     * hashing, and each bind sets the checkbox from it.
     */
    val selected: HashSet<TaskBeanCalculated>

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: View

        init {
            root = itemView
        }
    }

    /**
     * True when a non-empty due date is set or the task is complete; complete is force-unwrapped,
     * so a null value throws here.
     */
    private fun showsDate(item: TaskBean): Boolean {
        return !(item.dueDate == null || FizDate.isDateEmpty(item.dueDate)) || item.complete!!
    }

    private fun showsMedias(item: TaskBean): Boolean {
        return item.medias != null && item.medias!!.size > 0
    }

    /**
     * Trims spaces and control characters before testing; description must be non-null, which
     * getView ensures before any separator is computed.
     */
    private fun showsDescription(item: TaskBean): Boolean {
        return !item.description!!.trim { it <= ' ' }.isEmpty()
    }

    /**
     * A separator is shown only when some part placed before that icon is visible. Example: a task
     * with medias but no due date that is not complete gives "photo" GONE and "description"
     * VISIBLE. An unknown type falls through to GONE.
     */
    private fun getSeparatorVisibility(item: TaskBean, type: String): Int {
        when (type) {
            "description" -> return if (showsDate(item) || showsMedias(item)) View.VISIBLE else View.GONE
            "recipe" -> return if (showsDate(item) || showsMedias(item) || showsDescription(item)) View.VISIBLE else View.GONE
            "photo" -> return if (showsDate(item)) View.VISIBLE else View.GONE
        }
        return View.GONE
    }

    fun getView(position: Int, res: View, viewHolder: TaskViewHolder): View {
        val taskOccurrence = getItem(position)
        var separator: View?
        val item = taskOccurrence!!.task
        // Rows are recycled, so every optional part is reset to hidden first; without this a row
        // that last showed a photo or recipe would keep that icon for a task without one.
        ViewHolder.get<View>(res, R.id.conNormalItem).visibility = View.VISIBLE
        ViewHolder.get<View>(res, R.id.conLoadingItem).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.pgbProgress).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.separatorRecipe).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgRecipeIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.separatorDescriptionIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgDescriptionIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.separatorPhotoIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgPhotoIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgRecurrenceIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.txtRecurrence).visibility = View.GONE

        // set the completed attribute
        (ViewHolder.get<View>(res, R.id.chkComplete) as CheckBox).isChecked = selected.contains(taskOccurrence)
        val txtRecipe = ViewHolder.get<View>(res, R.id.txtRecipe) as TextView
        txtRecipe.visibility = View.GONE
        val txtText = ViewHolder.get<View>(res, R.id.txtText) as TextView

        //set the delete button
        val deleteButton = ViewHolder.get<View>(res, R.id.btnDelete) as ImageView
        deleteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reads the holder's current position at tap time rather than the bound position,
                // and ignores taps while the holder is not placed (-1) or past the end.
                val pos = viewHolder.adapterPosition
                if (mTaskCallbacks != null && pos >= 0 && pos < itemCount) {
                    mTaskCallbacks.itemDelete(getItem(pos)!!.task!!)
                }
            }
        })

        // set the text
        val `val` = StringUtil.capitalizeFirstLetter(item!!.text)
        // Writes an empty string back into the task bean, so later code and showsDescription can
        // treat description as non-null.
        if (item.description == null) {
            item.description = ""
        }

        // set the photo icon
        if (item.medias != null && item.medias!!.size > 0) {
            ViewHolder.get<View>(res, R.id.imgPhotoIcon).visibility = View.VISIBLE
            separator = ViewHolder.get<View>(res, R.id.separatorPhotoIcon)
            separator.visibility = getSeparatorVisibility(item, "photo")
        }

        // set the description icon
        if (item.description != null && item.description!!.length > 0) {
            ViewHolder.get<View>(res, R.id.imgDescriptionIcon).visibility = View.VISIBLE
            separator = ViewHolder.get<View>(res, R.id.separatorDescriptionIcon)
            separator.visibility = getSeparatorVisibility(item, "description")
        }

        // set the recurrence label
        if (taskOccurrence.isRecurrent) {
            val view = ViewHolder.get<View>(res, R.id.txtRecurrence) as TextView
            view.text = taskOccurrence.getRecurrenceText(res.context)
            ViewHolder.get<View>(res, R.id.imgRecurrenceIcon).visibility = View.VISIBLE
            ViewHolder.get<View>(res, R.id.txtRecurrence).visibility = View.VISIBLE
        }

        // set the recipe label
        if (item.refId != null) {
            val refId = item.refId
            // A dish reference resolves in two steps, dish map then the dish's recipeId in the
            // recipe map; a recipe reference goes straight to the recipe map. If either lookup
            // misses, the icon and name stay hidden.
            if (refId!!.type == MetaIdTypeEnum.dish) {
                var dish: DishBean? = null
                val dishBeanMap = mTaskCallbacks?.dishBeanMap
                dish = dishBeanMap?.get(item.refId)
                if (dish != null) {
                    val recipe: RecipeBean? = mTaskCallbacks?.recipeBeanMap?.get(dish!!.recipeId)
                    if (recipe != null) {
                        separator = ViewHolder.get<View>(res, R.id.separatorRecipe)
                        separator.visibility = getSeparatorVisibility(item, "recipe")

                        // set the icon
                        ViewHolder.get<View>(res, R.id.imgRecipeIcon).visibility = View.VISIBLE

                        // set the recipe name
                        txtRecipe.text = recipe.name
                        txtRecipe.visibility = View.VISIBLE
                    }
                }
            } else if (refId.type == MetaIdTypeEnum.recipe) {
                val recipe: RecipeBean? = mTaskCallbacks?.recipeBeanMap?.get(item.refId)
                if (recipe != null) {
                    separator = ViewHolder.get<View>(res, R.id.separatorRecipe)
                    separator.visibility = getSeparatorVisibility(item, "recipe")

                    // set the icon
                    ViewHolder.get<View>(res, R.id.imgRecipeIcon).visibility = View.VISIBLE

                    // set the recipe name
                    txtRecipe.text = recipe.name
                    txtRecipe.visibility = View.VISIBLE
                }
            }

            // set the color of the recipe icon
            val imgRecipeIcon = ViewHolder.get<View>(res, R.id.imgRecipeIcon) as ImageView
            imgRecipeIcon.setColorFilter(ResourcesCompat.getColor(res.context.resources, R.color.black_30, null))

            // set the color of the recipe name
            txtRecipe.setTextColor(ResourcesCompat.getColor(res.context.resources, R.color.black_30, null))
        } else {
            // Clears text left from a recycled row that showed a recipe.
            txtRecipe.text = ""
        }
        res.setBackgroundResource(R.color.common_white)
        txtText.text = `val`
        txtText.setTextColor(ResourcesCompat.getColor(res.context.resources, R.color.common_text_default, null))

        // set the due date
        val txtDueDate = ViewHolder.get<View>(res, R.id.txtDueDate) as TextView
        txtDueDate.visibility = View.GONE
        val imgDueDateIcon = ViewHolder.get<View>(res, R.id.imgDueDateIcon) as ImageView
        val dueDateV = item.dueDate
        // The due date is force-unwrapped inside this branch, so isWithDueDate must only be true
        // when item.dueDate is non-null.
        if (taskOccurrence.isWithDueDate) {
            txtDueDate.visibility = View.VISIBLE
            imgDueDateIcon.visibility = View.VISIBLE

            // Get the due date text
            val formattedDueDate = DateTimeUtil.formatRelativeDateTime(res.context, dueDateV!!.time)
            txtDueDate.text = formattedDueDate

            // define the color
            if (taskOccurrence.isOverdue) {
                txtDueDate.setTextColor(ResourcesCompat.getColor(res.context.resources, R.color.task_overdue_date, null))
                imgDueDateIcon.setImageDrawable(BitmapUtil.getTintedDrawable(res.context, R.drawable.common_event_16dp, R.color.task_overdue_date))
            } else {
                txtDueDate.setTextColor(ResourcesCompat.getColor(res.context.resources, R.color.black_30, null))
                imgDueDateIcon.setImageDrawable(BitmapUtil.getTintedDrawable(res.context, R.drawable.common_event_16dp, R.color.black_30))
            }
        } else {
            txtDueDate.visibility = View.GONE
            imgDueDateIcon.visibility = View.GONE
        }

        // on click on the checkbox label
        ViewHolder.get<View>(res, R.id.btnComplete).setOnClickListener { v ->
            val convertViewFiltered = v.parent as View
            val completed = ViewHolder.get<View>(convertViewFiltered, R.id.chkComplete) as CheckBox
            completed.toggle()
            val pos = viewHolder.adapterPosition // the holder's current position, not the bound one
            if (itemCount > pos && pos >= 0) {
                getItem(pos)

                // insert / remove from the selected items list
                if (completed.isChecked) {
                    // Uses the occurrence and task captured when the row was bound, not the item
                    // at the current position.
                    selected.add(taskOccurrence)
                } else {
                    selected.remove(taskOccurrence)
                }

                // update the task
                if (mTaskCallbacks != null) {
                    // The second argument is the inverse of the new membership: checking the box
                    // adds the occurrence, so false is passed; unchecking removes it, so true is
                    // passed.
                    mTaskCallbacks.setComplete(item, !selected.contains(taskOccurrence), false)
                }
            }
        }

        // add the assignees
        val assigneeFather = ViewHolder.get<View>(res, R.id.layAssignees) as ViewGroup
        // Clears avatars from the previous binding so a recycled row does not pile them up.
        assigneeFather.removeAllViews()
        // assignee is force-unwrapped unless toAll is true, so a task not for all must carry a
        // non-null list.
        if (item.toAll || item.assignee!!.size == 0) {
            // if no assignee defined: this is a task for ALL
            assigneeFather.visibility = View.GONE
        } else {
            assigneeFather.visibility = View.VISIBLE
            for (assignee in item.assignee!!) {
                val accountMetaId = MetaId(MetaIdTypeEnum.account, assignee.accountId)
                val profile: IProfile? = profiles?.get(accountMetaId)
                // Assignees with no loaded profile are skipped silently, so fewer avatars than
                // assignees can appear.
                if (profile != null) {
                    val v = computeAssigneeView(profile, R.drawable.fw_contact_default)
                    assigneeFather.addView(v)
                }
            }
        }
        return res
    }

    /////////////////////////////////////////////
    // add an item
    /////////////////////////////////////////////
    fun add(t: TaskBeanCalculated) {
        items.add(t)
        // The new item is appended, so its position is the last index after the add.
        notifyItemInserted(items.size - 1)
    }

    /////////////////////////////////////////////
    // clear
    /////////////////////////////////////////////
    fun clear() {
        items.clear()
        // Redraws every row; the selected set is not cleared here.
        notifyDataSetChanged()
    }

    /////////////////////////////////////////////
    // remove a task
    /////////////////////////////////////////////
    fun remove(bean: TaskBean) {
        // Finds the first match by task before removal, then drops every occurrence of that task;
        // only the first position is reported, so duplicates of one task are not each announced as
        // removed.
        val index = items.indexOfFirst { it.task == bean }
        items.removeAll { it.task == bean }
        notifyItemRemoved(index)
    }

    /////////////////////////////////////////////
    // get an item
    /////////////////////////////////////////////
    fun getItem(pos: Int): TaskBeanCalculated {
        // Throws IndexOutOfBoundsException for a position outside 0 until items.size; callers in
        // the listeners check range first.
        return items[pos!!]
    }

    /////////////////////////////////////////////
    //  onCreateViewHolder
    /////////////////////////////////////////////
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        val view = mInflater.inflate(R.layout.task_list_history_item, parent, false)

        return TaskViewHolder(view)
    }

    /////////////////////////////////////////////
    // bind view holder
    /////////////////////////////////////////////
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val res: View = holder.root
        // All binding logic lives in getView, which takes the holder so its listeners can read the
        // holder's position later.
        getView(position, res, holder)
    }

    /////////////////////////////////////////////
    // get the item count
    /////////////////////////////////////////////
    override fun getItemCount(): Int {
        return items.size
    }

    fun insert(t: TaskBeanCalculated, i: Int) {
        // i must be between 0 and items.size inclusive, as ArrayList.add requires;
        // notifyItemInserted then uses the same index.
        items.add(i, t)
        notifyItemInserted(i)
    }

    private fun computeAssigneeView(profile: IProfile, placeholderResId: Int): View {
        // Inflated without a parent and added to layAssignees by the caller; the avatar is filled
        // directly from the profile.
        val profileView = mInflater.inflate(R.layout.task_list_item_assignee, null)
        val pict = profileView.findViewById<View>(R.id.avatar) as AvatarView
        pict.fill(profile)
        return profileView
    }

    /////////////////////////////////////////////
    // constructor
    /////////////////////////////////////////////
    init {
        // Runs at construction, so the inflater, items and selected exist before any ViewHolder is
        // created or bound.
        mInflater = LayoutInflater.from(context)
        items = ArrayList()
        selected = HashSet()
    }
}
