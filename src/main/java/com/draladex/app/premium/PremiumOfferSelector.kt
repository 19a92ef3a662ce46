/*
 * A two-option price picker built on ConstraintLayout: it inflates premium_offer_selector into
 * itself, binds its child views in onFinishInflate, and lets the user tap the left (monthly) or
 * right (yearly) ripple to choose a period. Price data arrives through the info property, and both
 * info and selectedPeriodColor repaint the view through setSelectedButtonProperties. That method
 * acts only once the child views are bound, so values set earlier are stored and then drawn by the
 * call in onFinishInflate. Each tap updates selectedButton, repaints, then reports the new period
 * to onSelectedChangeListener.
 */
package com.draladex.app.premium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.draladex.R
import com.draladex.widget.TextView
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum

class PremiumOfferSelector : ConstraintLayout
{
	// Formatted price strings shown as they are in the two price texts; they stay empty until a
	// non-null info is set.
	private var priceMonthly: String = ""
	private var priceYearly: String = ""
	// Micro amounts copied from info; the -1 defaults remain until a non-null info arrives.
	var monthly: Long? = -1L
	var yearly: Long? = -1L

	constructor(context: Context) : super(context)
	{
		initView()
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	{
		initView()
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
	{
		initView()
	}

	// Attaches the layout's children directly to this view (attachToRoot is true), so the lookups
	// in onFinishInflate find them when this view is inflated from XML.
	private fun initView() {
		val inflater = LayoutInflater.from(context)
		inflater.inflate(R.layout.premium_offer_selector, this, true)
	}

	// Tint for the chosen button; it defaults to premium_feature_color, and each new value
	// repaints the view.
	var selectedPeriodColor = ContextCompat.getColor(context, R.color.premium_feature_color)
		set(value) {
			field = value
			setSelectedButtonProperties()
		}

	// A non-null value copies both prices and both micro amounts and then repaints; null is stored
	// but skips the repaint, so the old prices stay on screen.
	var info: PremiumFizInfo? = null
		set(value) {
			field = value
			value?.let {
				priceMonthly = it.monthlyPrice
				priceYearly = it.yearlyPrice
				monthly = it.monthlyPriceAmountMicros
				yearly = it.yearlyPriceAmountMicros
				Log.d("price", value.toString())
				setSelectedButtonProperties()
			}
		}

	private lateinit var monthlyButton: View
	private lateinit var yearlyButton: View
	private lateinit var textPriceMonthly: AppCompatTextView
	private lateinit var textPriceYearly: AppCompatTextView
	private lateinit var fabPercent: TextView
	private lateinit var cardPercent: CardView
	private lateinit var textFrequenceYearly: AppCompatTextView
	private lateinit var textFrequenceMonthly: AppCompatTextView
	private lateinit var borderLeft: CardView
	private lateinit var borderRight: CardView
	// 0 means monthly and 1 means yearly; it starts at 1, so yearly is the initial choice.
	private var selectedButton = 1
	var onSelectedChangeListener: (CreditTypeOfPeriodEnum) -> Unit = {}

	// Any value other than 0 or 1 falls back to MONTHLY.
	val selectedPeriod: CreditTypeOfPeriodEnum
		get() = when (selectedButton) {
			0 -> CreditTypeOfPeriodEnum.MONTHLY
			1 -> CreditTypeOfPeriodEnum.YEARLY
			else -> CreditTypeOfPeriodEnum.MONTHLY
		}

	override fun onFinishInflate() {
		super.onFinishInflate()
		monthlyButton = findViewById(R.id.leftButton)
		yearlyButton = findViewById(R.id.rightButton)
		textPriceMonthly = findViewById(R.id.textPriceLeft)
		textPriceYearly = findViewById(R.id.textPriceRight)
		textFrequenceMonthly = findViewById(R.id.textFrequenceLeft)
		fabPercent = findViewById(R.id.floatingActionButton)
		cardPercent = findViewById(R.id.cardPercent)
		textFrequenceYearly = findViewById(R.id.textFrequenceRight)
		borderLeft = findViewById(R.id.leftBorder)
		borderRight = findViewById(R.id.rightBorder)

		// The selector starts hidden; the repaint here draws any prices or color that were set
		// before the children were bound.
		visibility = View.GONE
		setSelectedButtonProperties()

		// The listener runs after the repaint, so selectedPeriod already reflects the tap; tapping
		// the side that is already chosen still fires it.
		findViewById<View>(R.id.leftRipple).setOnClickListener {
			selectedButton = 0
			setSelectedButtonProperties()
			onSelectedChangeListener.invoke(selectedPeriod)
		}
		findViewById<View>(R.id.rightRipple).setOnClickListener {
			selectedButton = 1
			setSelectedButtonProperties()
			onSelectedChangeListener.invoke(selectedPeriod)
		}
	}

	// Public so callers can force a repaint. The check on one lateinit child matters because info
	// or selectedPeriodColor can be set before onFinishInflate, and reading an unbound lateinit
	// view would throw.
	fun setSelectedButtonProperties()
	{
		if (this::textFrequenceYearly.isInitialized) {
			textPriceMonthly.text = priceMonthly
			textPriceYearly.text = priceYearly
			// The savings badge is hidden first and shown again only when both micro amounts are
			// present and non-negative.
			fabPercent.visibility = View.GONE

			info?.let {
				it.yearlyPriceAmountMicros?.let { yearlyPriceAmountMicros ->
					info?.let { it1 ->
						it1.monthlyPriceAmountMicros?.let { monthlyPriceAmountMicros ->
							// Save $XX%
							// monthly * 12 - yearly
							if (yearlyPriceAmountMicros.toDouble() >= 0 && monthlyPriceAmountMicros >= 0) {
								// Savings against paying monthly for a year: with monthly
								// 5,000,000 and yearly 48,000,000 micros, (60,000,000 -
								// 48,000,000) / 60,000,000 * 100 gives 20.0, which is passed as a
								// double to the format string.
								val savePercentFull = (monthlyPriceAmountMicros * 12).toDouble().let { it2 ->
									(it2 - yearlyPriceAmountMicros) / it2 * 100
								}
								fabPercent.text = context.getString(R.string.premium_save_xx_percent, savePercentFull)
								fabPercent.visibility = View.VISIBLE
							}
						}
					}
				}
			}

			// The chosen side gets selectedPeriodColor and a common_premium border, and the other
			// side gets the light color. The percent card is black_15 when monthly is chosen and
			// common_premium when yearly is, and all four texts stay white.
			when (selectedButton) {
				0 -> {
					cardPercent.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_15)))
					monthlyButton.backgroundTintList = ColorStateList.valueOf(selectedPeriodColor)
					textPriceMonthly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
					textFrequenceMonthly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
					yearlyButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.premium_feature_color_light)
					borderRight.backgroundTintList = ContextCompat.getColorStateList(context, R.color.premium_feature_color_light)
					borderLeft.backgroundTintList = ContextCompat.getColorStateList(context, R.color.common_premium)
					textPriceYearly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
					textFrequenceYearly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
				}
				1 -> {
					cardPercent.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_premium)))
					yearlyButton.backgroundTintList = ColorStateList.valueOf(selectedPeriodColor)
					textPriceYearly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
					textFrequenceYearly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
					monthlyButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.premium_feature_color_light)
					borderLeft.backgroundTintList = ContextCompat.getColorStateList(context, R.color.premium_feature_color_light)
					borderRight.backgroundTintList = ContextCompat.getColorStateList(context, R.color.common_premium)
					textPriceMonthly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
					textFrequenceMonthly.setTextColor(ContextCompat.getColor(context, R.color.common_white))
				}
			}
		}
	}
}

/**
 * Lets data-binding layouts set selectedPeriodColor as an attribute; the value goes through the
 * property setter, so the view repaints.
 */
@BindingAdapter("selectedPeriodColor")
fun setSelectedPeriodColor(view: PremiumOfferSelector, color: Int) {
	view.selectedPeriodColor = color
}
