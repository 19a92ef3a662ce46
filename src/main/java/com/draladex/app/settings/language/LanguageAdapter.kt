/*
 * Binds the language list. Each row shows its locale's language name written in that language, or
 * the localized default label for the null entry. A row is checked when its locale equals
 * currentLocale. A click hands that row's entry back through onItemClick.
 */
package com.draladex.app.settings.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.databinding.LanguageListItemBinding
import com.draladex.util.StringUtil
import java.util.Locale

class LanguageAdapter(
    private val currentLocale: Locale?,
    private val localList: ArrayList<LanguageActivity.LocaleWithName?>,
    private val onItemClick: (item: LanguageActivity.LocaleWithName?) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(val binding: LanguageListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = DataBindingUtil.inflate<LanguageListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.language_list_item,
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        if (localList[position] != null) {
            StringUtil.capitalizeFirstLetter(
                localList[position]!!.locale.getDisplayCountry(
                    localList[position]!!.locale
                )
            )
            // getDisplayLanguage with the locale itself names the language in its own tongue, e.g.
            // Locale("fr") gives "français", shown as "Français".
            holder.binding.name.text = StringBuilder(
                StringUtil.capitalizeFirstLetter(
                    localList[position]!!.locale.getDisplayLanguage(
                        localList[position]!!.locale
                    )
                )
            )
        } else {
            holder.binding.name.text = StringUtil.capitalizeFirstLetter(holder.itemView.context.getString(R.string.common_default))
        }
        // When currentLocale is null the null default row matches, because its locale reads as
        // null through the safe call.
        holder.binding.name.isChecked = currentLocale == localList[position]?.locale

        holder.binding.root.setOnClickListener {
            // The position is read when the click happens rather than captured at bind time, so it
            // reflects the row's current place in the list.
            onItemClick(localList[holder.absoluteAdapterPosition])
        }
    }

    override fun getItemCount() = localList.size

}
