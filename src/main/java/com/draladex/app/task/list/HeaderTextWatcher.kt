package com.draladex.app.task.list

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.draladex.app.task.list.TaskListFragment.SuggestValue
import com.draladex.util.normalize
import java.util.Locale

/**
 * TextWatcher on add task textview which display auto suggest items
 *
 * Algo : use tasks completed to create list of suggestion with :
 * - items containing search terms, more close to the start of string are placed first
 * - items closer in length are placed first
 * - finally items are ordered by their normalised text
 */
internal class HeaderTextWatcher
/**
 * Constructor.
 *
 * @param fragment
 */
(private val fragment: TaskListFragment) : TextWatcher {
    /**{ @inheritDoc}  */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    /**{ @inheritDoc}  */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // nothing to do
    }

    /**{ @inheritDoc}  */
    override fun afterTextChanged(s: Editable) {
        // Empty text hides the add button and clears suggestions at once; non-empty text fills
        // them later from a posted runnable.
        if (s.isEmpty()) {
            // display off
            fragment.callbacks?.showAddButton(false)
            // hide auto complete
            fragment.autoCompleteAdapter.tasklist.clear()
            fragment.autoCompleteAdapter.notifyDataSetChanged()
        } else {
            // display on
            fragment.callbacks?.showAddButton(true)
            val list: MutableList<SuggestValue> = ArrayList()
            if (s.isNotEmpty()) {

                // remove upper case and accents
                val search = s.toString().trim().normalize().lowercase(Locale.getDefault())

                // escape to have exact search
                val escaped = Regex.escape(search)

                // exact start or start with wall of text before
                val searchBeginPattern = Regex(".*\\b$escaped.*")

                // filter object
                list.addAll(fragment.suggestionListClean.filter {
                    Log.d("matches", "${it.normalised} \\b.*$escaped.*")
                    // matches needs the whole string to fit, and the word boundary makes the term
                    // start a word: "milk" fits "buy milk" but not "buttermilk".
                    searchBeginPattern.matches(it.normalised)
                })

                // now sort by how close text start with search term
                // since some text cotnains twice search term, closest to start is choosen
                val comparator1 = SuggestStartsWithComparator<SuggestValue>(search)
                val comparator2 = SuggestWordMatchComparator(comparator1, search)
                val comparator = Comparator<SuggestValue> { s1, s2 ->
                    val result = comparator2.compare(s1, s2)
                    when (result) {
                        // When both earlier orderings tie, normalised text decides, so equally
                        // ranked suggestions come out alphabetically.
                        0 -> compareValues(s1.normalised, s2.normalised)
                        else -> result
                    }
                }

                // Sorting comes before distinctBy, which keeps the first of each duplicate, so the
                // best-ranked copy survives.
                list.sortWith(comparator)
            }
            // now we have nice list, display only unique values
            // and only with first 5 items
            list.distinctBy {
                // Whitespace runs collapse only in the uniqueness key, so "buy  milk" and "buy
                // milk" count as one; realValue is shown unchanged.
                Regex("\\s+").replace(it.normalised, " ")
            }.take(5).map {
                it.realValue
            }.also {
                // The adapter is refilled inside post, so it changes on the UI thread after this
                // text event returns.
                fragment.mBinding.completedTaskAutocomplete.post {
                    fragment.autoCompleteAdapter.tasklist.clear()
                    fragment.autoCompleteAdapter.tasklist.addAll(it)
                    fragment.autoCompleteAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
