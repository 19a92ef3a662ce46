/*
 * Turns one recipe into the text and image of a mealbox row. The title comes from the name. The
 * description joins the source host with either the total prep and cook time, shown behind a clock
 * icon, or the first name of the member who added it. The image source is a URL or a local file,
 * which the adapter hands to Glide. The nested MealBoxListCallBack forwards list diff events to a
 * bound adapter and remembers the lowest inserted position.
 */
package com.draladex.app.mealplanner.mealbox

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.util.DateTimeUtil
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.media.IMedia
import com.dranero.fiz.api.web.OpenGraphMedia
import java.net.URI

class MealBoxListViewModel(
    val context: Context?,
    val item: RecipeInputBean,
    val members: Set<IExtendedFamilyMember>,
    val showImage: Boolean = true,
    val isMealbox: Boolean = true,
    val isSearch: Boolean = false,
) {
    var title: SpannableStringBuilder
    var description: SpannableStringBuilder
    var image: Any? = null
    var isLoading = false

    init {
        // The domain stays empty when there is no URL, so no source part is added to the
        // description.
        var domain = ""
        title = SpannableStringBuilder(item.name)

        if (item.url != null && item.url!!.isNotEmpty()) {
            // falls back to the full url when the host can't be read
            domain = try {
                URI(item.url).host
            } catch (e: Exception) {
                item.url!!
            }
            // For external recipes the host is wrapped in the suggested_by_provider text. Without
            // a context the source part is dropped entirely.
            if (item is RecipeExternalBean) {
                context?.let {
                    domain = it.getString(R.string.suggested_by_provider, domain)
                } ?: run {
                    domain = ""
                }
            }
        }
        val descriptionElements = mutableListOf<String>()

        if (domain.isNotEmpty()) {
            descriptionElements.add(domain)
        }

        // Only saved RecipeBean items that have an accountId get a time or an "added by" part;
        // other items show at most the source.
        if (item is RecipeBean && item.accountId != null) {
            val prepTime = item.prepTime ?: 0
            val cookTime = item.cookTime ?: 0
            if (prepTime != 0 || cookTime != 0) {
                // Minutes become milliseconds. For example, prep 10 and cook 20 gives 30 × 60000 =
                // 1800000. The "ICONTIME" prefix marks where the icon span goes.
                descriptionElements.add("ICONTIME" + DateTimeUtil.formatDurationHoursMinutes(context, cookTime * 60000L + prepTime * 60000L, false))
            } else {
                // This runs only when both times are zero or null. If no member has a matching
                // accountId, or the member's firstName is null, nothing is added.
                val accmember = members.firstOrNull { it.accountId == (item as RecipeBean).accountId }
                if (accmember != null) {
                    accmember.firstName?.also {
                        descriptionElements.add(
                            context?.getString(R.string.mealbox_added_by, it) ?: ""
                        )
                    }
                }
            }
        }

        description = SpannableStringBuilder().apply {
            // For example, the elements A and B become "A | B", and a single element has no
            // separator.
            append(descriptionElements.joinToString(separator = " | ") { it })
            // replaces the "ICONTIME" marker with the time icon
            if (indexOf("ICONTIME") >= 0) {
                val drawableImageSpan = context?.let {
                    ImageSpan(
                        it,
                        R.drawable.ic_recipe_suggestion_time_grey,
                        DynamicDrawableSpan.ALIGN_BOTTOM
                    )
                }
                // The span covers exactly the 8 characters of the marker, so the drawable is drawn
                // in place of that text.
                setSpan(drawableImageSpan, indexOf("ICONTIME"), indexOf("ICONTIME")+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // External recipes use their first image, or none when the image list is empty.
        image = if (item is RecipeExternalBean) {
            (item.images.firstOrNull() as OpenGraphMedia?)?.secureUrl
        }else if (item is RecipeBean && item.medias != null && item.medias.isNotEmpty()){
            // A media still held locally uses its localFile; otherwise the server picture URL is
            // used as a string.
            val writeBackMedia = WriteBackMedia(item.medias[0] as IMedia)
            if(writeBackMedia.isTheMediaLocal) {
                writeBackMedia.localFile
            }else{
                 writeBackMedia.serverMedia.pictureUrl.toString()
            }
        } else null
    }

    /**
     * Passes DiffUtil-style list updates to the adapter. bind must be called before updates are
     * dispatched: onChanged requires an adapter, while the other callbacks skip the notify without
     * one.
     */
    class MealBoxListCallBack : ListUpdateCallback{

        var adapter : RecyclerView.Adapter<MealBoxListAdapter.ViewHolder>? = null

        fun bind(adapter : RecyclerView.Adapter<MealBoxListAdapter.ViewHolder>){
            this.adapter = adapter
        }

        /**
         * This holds the smallest position seen by onInserted, or -1 before any insertion; nothing
         * in this class resets it.
         */
        var firstInsert = -1
        override fun onInserted(position: Int, count: Int) {
            // For example, inserts at 5 and then at 2 leave firstInsert at 2, and a later insert
            // at 7 leaves it unchanged.
            if(firstInsert == -1 || firstInsert > position )firstInsert = position
            adapter?.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter?.notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter?.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter!!.notifyItemRangeChanged(position, count, payload)
        }
    }
}
