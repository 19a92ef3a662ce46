package com.draladex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.draladex.databinding.ViewRoundedButtonWithIconBinding

/**
 * A rounded button with a text and, at its start, an icon or an emoji in a border. Its text is a
 * label that leaves the clicks to the button, until a text change listener makes it editable.
 */
class RoundedButtonWithIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRoundedButtonWithIconBinding.inflate(LayoutInflater.from(context), this, true)

    /** Called when the icon or emoji is clicked. */
    var onEmojiClickListener: (() -> Unit)? = null

    /** The text field, where the text can be edited once a text change listener is set. */
    val editTextView: EditText?
        get() = binding.text

    var text: CharSequence?
        get() = binding.text.text
        set(value) = binding.text.setText(value)

    init {
        binding.text.isFocusable = false
        binding.text.isClickable = false
        binding.text.isLongClickable = false
        binding.text.isCursorVisible = false
        binding.text.setOnClickListener { performClick() }
        val iconClick = View.OnClickListener { onEmojiClickListener?.invoke() ?: performClick() }
        binding.icon.setOnClickListener(iconClick)
        binding.emoji.setOnClickListener(iconClick)
        binding.iconBorder.setOnClickListener(iconClick)
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text, android.R.attr.hint))
        a.getText(1)?.let { binding.text.setText(it) }
        a.getText(2)?.let { binding.text.hint = it }
        a.getDrawable(0)?.let { setDrawable(it) }
        a.recycle()
    }

    /** Makes the text editable and tells the listener each new text. */
    fun setTextChangeListener(listener: (String) -> Unit) {
        binding.text.isFocusableInTouchMode = true
        binding.text.isFocusable = true
        binding.text.isClickable = true
        binding.text.isLongClickable = true
        binding.text.isCursorVisible = true
        binding.text.setOnClickListener(null)
        binding.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener(s?.toString() ?: "")
            }
        })
    }

    /** Marks the button as the chosen one of its group: the view and its children take the selected state. */
    fun setIsButtonSelected(selected: Boolean) {
        isSelected = selected
    }

    /** Shows the drawable as the icon, in place of any emoji. */
    fun setDrawable(drawable: Drawable) {
        binding.icon.setImageDrawable(drawable)
        binding.icon.visibility = View.VISIBLE
        binding.emoji.visibility = View.GONE
    }

    /** Shows the emoji, or any short text, in place of the icon. */
    fun setEmojiOrText(emoji: String) {
        binding.emoji.text = emoji
        binding.emoji.visibility = View.VISIBLE
        binding.icon.visibility = View.GONE
    }
}
