/*
 * Binds TaskBeanCalculated items into task_list_item rows for a RecyclerView, keeping them in a
 * plain list whose index is the adapter position. onBindViewHolder hands each row to getView. For
 * a placeholder task with no metaId, getView shows a loading row; for a real task it fills in
 * icons, separators, the recipe name, the strike-through, dates and assignee avatars. Tapping the
 * complete button toggles the checkbox and stamps lastActionDate. It then reports the new state
 * through TaskCallbacks, after a sound and a strike animation when the task is being checked.
 * TaskListCallBack forwards list diff events to a bound adapter and records the lowest inserted
 * position.
 */
package com.draladex.app.task.list

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.draladex.R
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.util.BitmapUtil
import com.draladex.util.DateTimeUtil
import com.draladex.util.StringUtil
import com.draladex.util.ViewHolder
import com.draladex.widget.AvatarView
import com.draladex.widget.BounceInterpolator
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.TaskBean

import java.util.Date

import kotlin.math.ln

/**
 * mTaskCallbacks may be null, and every use of it below is null-checked, so a null value leaves
 * the rows clickable but without effect. profiles and familyPictureUri are copied into mutable
 * properties by the init block.
 */
class TaskAdapter(context: Context, private val mTaskCallbacks: TaskCallbacks?, profiles: Map<MetaId, IProfile>?, familyPictureUri: String?) : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {
    /**
     * Holds only the inflated row; getView looks up each child through ViewHolder.get on root
     * every time it binds.
     */
    class TaskViewHolder(var root: View) : RecyclerView.ViewHolder(root)

    private val mInflater = LayoutInflater.from(context)
    /**
     * Each index matches an adapter position. add, insert, remove and clear pair every change with
     * a notify call; replacing or editing this list directly does not notify the RecyclerView.
     */
    var items: ArrayList<TaskBeanCalculated> = ArrayList()

    /**
     * Keyed by account MetaId; getView builds the same kind of key for each assignee. A null map
     * or a missing key means that assignee gets no avatar.
     */
    var profiles: Map<MetaId, IProfile>?
    var familyPictureUri: String?

    interface OnStrikeAnimationEnd {
        /**
         * Called from the strike animator's update listener on the frame whose value equals the
         * end value.
         */
        fun onAnimEnd()
    }

    /**
     * Grows the shared strike span from the first character to the whole text over 300 ms, and
     * then calls onStrikeAnimationEnd. Calling setSpan again with the same span object moves its
     * range rather than adding a second span. For "Milk", i is 5: values 1 through 4 strike [0,1)
     * through [0,4), and value 5 only fires the callback.
     */
    internal fun animateStrikeThrough1(tv: TextView, onStrikeAnimationEnd: OnStrikeAnimationEnd) {
        val animator = ValueAnimator()
        animator.duration = 300
        val string: Spannable = SpannableString(tv.text)
        // The extra 1 makes the end value a separate step from the last span step, so the whole
        // text is struck before the callback runs.
        val i = tv.length() + 1
        animator.setIntValues(0, i)
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            // Value 0 would strike nothing, and value i is one past the last character index.
            if (animatedValue >= 1 && i > animatedValue) {
                // Skips a frame whose span would end between the two halves of a surrogate pair,
                // so an emoji is never half struck.
                if (!Character.isHighSurrogate(string[animatedValue - 1])) {
                    string.setSpan(STRIKE_THROUGH_SPAN, 0, animatedValue, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv.text = string
                }
            }
            if (animatedValue == i) {
                onStrikeAnimationEnd.onAnimEnd()
            }
        }
        animator.start()
    }

    /**
     * If the box is now checked and the callbacks report showEveryTasks == false, every completed
     * row is removed at once. Otherwise, including when mTaskCallbacks is null, the row plays the
     * bounce animation and is rebound when it ends.
     */
    private fun animateCheckBoxes(chkComplete: CheckBox, parent: View, viewHolder: TaskViewHolder) {
        if (chkComplete.isChecked && mTaskCallbacks?.showEveryTasks == false) removeCompleted() else {
            val animation1 = AnimationUtils.loadAnimation(parent.context, R.anim.shrink_grow_from_center)
            animation1.setInterpolator(BounceInterpolator(0.15, 15.0))
            animation1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    notifyItemChanged(viewHolder.adapterPosition)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            parent.startAnimation(animation1)
        }
    }

    /**
     * Creates a new MediaPlayer on each call. The completion listener releases it once playback
     * finishes.
     */
    internal fun playSound(resID: Int, c: Context?) {
        val mp = MediaPlayer.create(c, resID)
        mp!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                mp.release()
            }
        })
        val level = 85
        // Logarithmic scale: for level 85 this gives 1 - ln 85 / ln 100 ≈ 1 - 4.443 / 4.605 ≈
        // 0.035 of full volume, on both channels. Level 100 would give 0.
        val volumeLevel = (1 - (ln(level.toDouble()) / ln(100.0))).toFloat()
        mp.setVolume(volumeLevel, volumeLevel) // Setting the app volume.
        mp.start()
    }

    /**
     * Same condition as the completed and due-date branches of getView, which are the cases that
     * show the date row.
     */
    private fun showsDate(item: TaskBeanCalculated): Boolean {
        return item.isWithDueDate || item.isCompleted
    }

    private fun showsMedias(item: TaskBean): Boolean {
        return item.medias != null && item.medias.size > 0
    }

    /**
     * Trims characters with code <= ' ' from both ends, by hand, and reports whether anything
     * remains. First startIndex moves past leading whitespace, then endIndex moves back over
     * trailing whitespace. Examples: "" skips the loop and gives false, "  \n" gives false, " a "
     * gives true. description must be non-null; getView replaces null with "" before this can run.
     */
    private fun showsDescription(item: TaskBean): Boolean {
        val description = item.description
        var startIndex = 0
        var endIndex = description.length - 1
        var startFound = false
        while (startIndex <= endIndex) {
            val index = if (startFound) endIndex else startIndex
            val match = description[index].code <= ' '.code
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!match) break
                endIndex--
            }
        }
        return description.subSequence(startIndex, endIndex + 1).toString().length > 0
    }

    /**
     * Decides each icon separator from whether other row content is present. An unknown type gives
     * GONE. Example: a task with medias but no date gives GONE for "photo" and VISIBLE for
     * "description".
     */
    private fun getSeparatorVisibility(item: TaskBeanCalculated, type: String): Int {
        when (type) {
            "recipe" -> return if (showsDate(item) || showsMedias(item.task) || showsDescription(item.task)) View.VISIBLE else View.GONE
            "photo" -> return if (showsDate(item)) View.VISIBLE else View.GONE
            "description" -> return if (showsDate(item) || showsMedias(item.task)) View.VISIBLE else View.GONE
        }
        return View.GONE
    }

    /**
     * Rows are recycled, so every optional view is reset here and then turned on only when the
     * current item needs it. Returns res itself.
     */
    fun getView(position: Int, res: View, viewHolder: TaskViewHolder): View {
        val item = getItem(position)!!
        val task = item.task
        // A placeholder task shows only its text in the loading container and an unchecked box,
        // and returns before any listener is set.
        if (task.metaId == null) {
            // item is fake

            // show progressbar
            ViewHolder.get<View>(res, R.id.conNormalItem).visibility = View.GONE
            ViewHolder.get<View>(res, R.id.conLoadingItem).visibility = View.VISIBLE
            ViewHolder.get<TextView>(res, R.id.txtLoadingItem).text = task.text
            ViewHolder.get<View>(res, R.id.pgbProgress).visibility = View.VISIBLE
            ViewHolder.get<View>(res, R.id.txtDueDate).visibility = View.GONE
            ViewHolder.get<View>(res, R.id.imgDueDateIcon).visibility = View.GONE
            ViewHolder.get<CheckBox>(res, R.id.chkComplete).isChecked = false
            return res
        }

        // real item

        ViewHolder.get<View>(res, R.id.conNormalItem).visibility = View.VISIBLE
        ViewHolder.get<View>(res, R.id.conLoadingItem).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.pgbProgress).visibility = View.GONE
        // These resets keep a recycled row from keeping the recipe, description, photo or
        // recurrence icons of its earlier item.
        ViewHolder.get<View>(res, R.id.separatorRecipe).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgRecipeIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.separatorDescriptionIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgDescriptionIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.separatorPhotoIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgPhotoIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.imgRecurrenceIcon).visibility = View.GONE
        ViewHolder.get<View>(res, R.id.txtRecurrence).visibility = View.GONE
        val completed = item.isCompleted
        val context = res.context
        val colorTextLight = ResourcesCompat.getColor(context.resources, R.color.common_text_light, null)
        val colorLightGrey = ResourcesCompat.getColor(context.resources, R.color.black_30, null)
        // This colour applies to the icons, recurrence and recipe text. The main text colour is
        // set separately further down.
        val textColor = if (completed) colorTextLight else colorLightGrey
        val chkComplete = ViewHolder.get<CheckBox>(res, R.id.chkComplete)
        chkComplete.isChecked = completed
        val txtText = ViewHolder.get<TextView>(res, R.id.txtText)

        // give the whole view a simple click action
        res.setOnClickListener(object : View.OnClickListener {
            // Reads the position at click time, because the row may have moved since binding.
            // Positions outside items are ignored.
            override fun onClick(v: View) {
                val pos = viewHolder.adapterPosition
                if (pos >= 0 && pos < items.size && mTaskCallbacks != null) {
                    mTaskCallbacks.itemTextClicked(getItem(viewHolder.adapterPosition))
                }
            }
        })

        // Used for both the plain and the struck text; its length bounds the strike span.
        val capitalizeFirstLetter = StringUtil.capitalizeFirstLetter(task.text)
        // Writes back into the bean, so later null-unsafe reads such as showsDescription can index
        // the description.
        if (task.description == null) task.description = ""

        // show icons

        // medias
        if (task.medias != null && task.medias.size > 0) {
            // The separator rule for "photo" depends only on whether a date is shown.
            val imgPhotoIcon = ViewHolder.get<ImageView>(res, R.id.imgPhotoIcon)
            imgPhotoIcon.visibility = View.VISIBLE
            ViewHolder.get<View>(res, R.id.separatorPhotoIcon).visibility = getSeparatorVisibility(item, "photo")
            imgPhotoIcon.setColorFilter(textColor)
        }

        // description
        if (task.description != null && task.description.length > 0) {
            // Tests the raw length, so a whitespace-only description shows this icon but does not
            // count as a description in showsDescription.
            val imgDescriptionIcon = ViewHolder.get<ImageView>(res, R.id.imgDescriptionIcon)
            imgDescriptionIcon.visibility = View.VISIBLE
            ViewHolder.get<View>(res, R.id.separatorDescriptionIcon).visibility = getSeparatorVisibility(item, "description")
            imgDescriptionIcon.setColorFilter(textColor)
        }

        // recurrence
        if (item.isRecurrent) {
            // The recurrence text comes from the item for this context; the icon and text share
            // textColor.
            val txtRecurrence = ViewHolder.get<TextView>(res, R.id.txtRecurrence)
            val recurrentText = item.getRecurrenceText(context)
            txtRecurrence.text = recurrentText
            val imgRecurrenceIcon = ViewHolder.get<ImageView>(res, R.id.imgRecurrenceIcon)
            imgRecurrenceIcon.visibility = View.VISIBLE
            txtRecurrence.visibility = View.VISIBLE
            imgRecurrenceIcon.setColorFilter(textColor)
            txtRecurrence.setTextColor(textColor)
        }
        // recipe
        val txtRecipe = ViewHolder.get<TextView>(res, R.id.txtRecipe)
        txtRecipe.visibility = View.GONE
        // A dish reference is resolved through dishBeanMap to its recipeId and then through
        // recipeBeanMap. A recipe reference is looked up directly. Any failed lookup, or any other
        // reference type, leaves the recipe views hidden from the reset above.
        if (task.refId != null) {
            when (task.refId.type) {
                MetaIdTypeEnum.dish -> {
                    val dish = mTaskCallbacks?.dishBeanMap?.get(task.refId)
                    if (dish != null) {
                        val recipe = mTaskCallbacks?.recipeBeanMap?.get(dish.recipeId)
                        if (recipe != null) {
                            ViewHolder.get<View>(res, R.id.separatorRecipe).visibility = getSeparatorVisibility(item, "recipe")
                            ViewHolder.get<View>(res, R.id.imgRecipeIcon).visibility = View.VISIBLE
                            txtRecipe.text = recipe.name
                            txtRecipe.visibility = View.VISIBLE
                        }
                    }
                }
                MetaIdTypeEnum.recipe -> {
                    val recipe = mTaskCallbacks?.recipeBeanMap?.get(task.refId)
                    if (recipe != null) {
                        ViewHolder.get<View>(res, R.id.separatorRecipe).visibility = getSeparatorVisibility(item, "recipe")
                        ViewHolder.get<View>(res, R.id.imgRecipeIcon).visibility = View.VISIBLE
                        txtRecipe.text = recipe.name
                        txtRecipe.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
            // The tint is applied even when no recipe was found; the icon stays hidden in that
            // case.
            val imgRecipeIcon = ViewHolder.get<ImageView>(res, R.id.imgRecipeIcon)
            imgRecipeIcon.setColorFilter(textColor)
            txtRecipe.setTextColor(textColor)
        } else {
            txtRecipe.text = ""
        }
        // colorize the text
        if (completed) {
            res.setBackgroundResource(R.color.black_5)
            // SPANNABLE buffer type lets the next line cast txtText.text to Spannable and set the
            // span on it.
            txtText.setText(capitalizeFirstLetter, TextView.BufferType.SPANNABLE)
            val spannable = txtText.text as Spannable
            spannable.setSpan(STRIKE_THROUGH_SPAN, 0, capitalizeFirstLetter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtText.setTextColor(colorTextLight)
        } else {
            // The background is set in both branches, because a recycled row may carry the grey
            // background of a completed task.
            res.setBackgroundResource(R.color.common_white)
            txtText.text = capitalizeFirstLetter
            txtText.setTextColor(ResourcesCompat.getColor(context.resources, R.color.common_text_default, null))
        }

        // show the dates
        val txtDueDate = ViewHolder.get<TextView>(res, R.id.txtDueDate)
        val imgDueDateIcon = ViewHolder.get<ImageView>(res, R.id.imgDueDateIcon)
        // A completed task always shows the date row, with light-coloured text and icon.
        if (completed) {
            txtDueDate.visibility = View.VISIBLE
            val itemDate = item.displayDate
            val itemLastActionDate = task.lastActionDate
            // A completed task shows its due date if it has one, otherwise the date of its
            // last action (displayDate is null without one, an empty due date included). If
            // neither date is set, the text is cleared.
            val dateForDisplay = (itemDate ?: itemLastActionDate)?.time
            if (dateForDisplay != null) {
                val string = DateTimeUtil.formatRelativeDateForThreadList(res.context, dateForDisplay)
                txtDueDate.text = string
            } else {
                txtDueDate.text = ""
            }
            txtDueDate.setTextColor(colorTextLight)
            imgDueDateIcon.setImageDrawable(BitmapUtil.getTintedDrawable(res.context, R.drawable.common_event_16dp, R.color.common_text_light))
            imgDueDateIcon.visibility = View.VISIBLE
        } else if (item.isWithDueDate) {
            val date = item.displayDate
            if (date != null) {
                val string = DateTimeUtil.formatRelativeDateTime(res.context, date.time)
                txtDueDate.text = string
            }
            if (item.isOverdue) {
                txtDueDate.setTextColor(ResourcesCompat.getColor(context.resources, R.color.task_overdue_date, null))
                imgDueDateIcon.setImageDrawable(BitmapUtil.getTintedDrawable(res.context, R.drawable.common_event_16dp, R.color.task_overdue_date))
            } else {
                txtDueDate.setTextColor(colorLightGrey)
                imgDueDateIcon.setImageDrawable(BitmapUtil.getTintedDrawable(res.context, R.drawable.common_event_16dp, R.color.black_30))
            }
            txtDueDate.visibility = View.VISIBLE
            imgDueDateIcon.visibility = View.VISIBLE
        } else {
            txtDueDate.visibility = View.GONE
            imgDueDateIcon.visibility = View.GONE
        }

        // The button's parent must hold chkComplete, and that parent's own parent must hold
        // txtText. The item is re-read at absoluteAdapterPosition when clicked, not taken from
        // bind time.
        ViewHolder.get<View>(res, R.id.btnComplete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val parent = v.parent as View
                val chkComplete = ViewHolder.get<CheckBox>(parent, R.id.chkComplete)

                // the user clicked, so toggle the checkbox
                chkComplete.toggle()
                val p = viewHolder.absoluteAdapterPosition
                if (itemCount > p && p >= 0) {
                    val item = getItem(p)!! // re-get item, as it could have changed in the meantime
                    val task = item.task
                    // Stamped before setComplete, so a completed task can show this as its
                    // fallback date after rebinding.
                    task.lastActionDate = Date()
                    if (chkComplete.isChecked) {
                        // play sound
                        val context = v.context
                        playSound(R.raw.sound_pop, context)
                        val rowContainer = parent.parent as View
                        val txtText = ViewHolder.get<TextView>(rowContainer, R.id.txtText)
                        // animate strike-through
                        animateStrikeThrough1(txtText, object : OnStrikeAnimationEnd {
                            override fun onAnimEnd() {
                                // isChecked is read when the animation ends, so a second tap
                                // within the 300 ms changes the value sent.
                                mTaskCallbacks?.setComplete(task, chkComplete.isChecked, true)
                            }
                        })
                    } else {
                        mTaskCallbacks?.setComplete(task, chkComplete.isChecked, true)
                    }
                }
            }
        })

        // assignees
        val layAssignees = ViewHolder.get<ViewGroup>(res, R.id.layAssignees)
        // Clears avatars left over from the row's earlier item before new ones are added.
        layAssignees.removeAllViews()
        // Hidden when the task is for everyone or has no assignees. If none of the assignees has a
        // profile, the layout is shown empty.
        if (!task.toAll && task.assignee.size != 0) {
            for (assignedAs in task.assignee) {
                val accountId = assignedAs.accountId
                val metaId = MetaId(MetaIdTypeEnum.account, accountId)
                val profile = profiles?.get(metaId)
                if (profile != null) {
                    val assigneeView = computeAssigneeView(profile, R.drawable.fw_contact_default)
                    layAssignees.addView(assigneeView)
                }
            }
            layAssignees.visibility = View.VISIBLE
        } else {
            layAssignees.visibility = View.GONE
        }
        return res
    }

    /**
     * The new item is always last, so its index is size - 1 after adding.
     */
    fun add(t: TaskBeanCalculated) {
        items.add(t)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The index is read before removing, because the element is gone afterwards. Only the first
     * equal element is removed.
     */
    fun remove(object1: TaskBeanCalculated) {
        val indexOf = items.indexOf(object1)
        items.remove(object1)
        notifyItemRemoved(indexOf)
    }

    /**
     * The nullable return type never yields null: the list holds non-null elements, and an
     * out-of-range pos throws IndexOutOfBoundsException.
     */
    fun getItem(pos: Int): TaskBeanCalculated? {
        return items[pos]
    }

    fun removeCompleted() {
        // iterate backwards so removals don't shift the remaining indices
        for (i in itemCount - 1 downTo 0) {
            // Each match goes through remove, so every completed task sends its own
            // notifyItemRemoved.
            if (getItem(i) != null && getItem(i)!!.isCompleted) {
                remove(getItem(i)!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // Inflating against parent without attaching applies the RecyclerView's layout params and
        // leaves attaching to the RecyclerView.
        val convertView = mInflater.inflate(R.layout.task_list_item, parent, false)
        return TaskViewHolder(convertView!!)
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        getView(position, viewHolder.root, viewHolder)
    }

    /**
     * index must be between 0 and items.size inclusive; ArrayList.add throws otherwise.
     */
    fun insert(task: TaskBeanCalculated, index: Int) {
        items.add(index, task)
        notifyItemInserted(index)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflated without a parent, so layout params on the XML root are dropped. The avatar is
     * filled from the given profile.
     */
    private fun computeAssigneeView(profile: IProfile?, placeHolder: Int): View {
        val view = mInflater.inflate(R.layout.task_list_item_assignee, null)
        val avatar = view!!.findViewById<View>(R.id.avatar) as AvatarView
        avatar.fill(profile)
        return view
    }

    /**
     * bind must be called before diff results are dispatched. onChanged uses !! and throws when
     * unbound, while the other callbacks silently do nothing.
     */
    class TaskListCallBack : ListUpdateCallback {
        var adapter: RecyclerView.Adapter<TaskViewHolder>? = null
        /**
         * Lowest position reported by onInserted, or -1 until the first insert; nothing here
         * resets it. Inserts at 5 and then 2 leave 2.
         */
        var firstInsert: Int = -1

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter!!.notifyItemRangeChanged(position, count, payload)
        }

        fun bind(adapter: RecyclerView.Adapter<TaskViewHolder>) {
            this.adapter = adapter
        }

        override fun onInserted(position: Int, count: Int) {
            if (firstInsert == -1 || firstInsert > position) firstInsert = position
            if (adapter != null) adapter!!.notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            if (adapter != null) adapter!!.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            if (adapter != null) adapter!!.notifyItemRangeRemoved(position, count)
        }
    }

    init {
        this.profiles = profiles
        this.familyPictureUri = familyPictureUri
    }

    companion object {
        /**
         * One span instance shared by every row and by the strike animation. Re-setting it on the
         * same Spannable moves its range, which is what lets the animation grow it.
         */
        internal val STRIKE_THROUGH_SPAN: StrikethroughSpan = StrikethroughSpan()
    }
}
