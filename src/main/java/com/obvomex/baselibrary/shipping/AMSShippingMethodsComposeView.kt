/*
 * Builds a radio list of shipping methods and a continue button that hands the checked method to
 * onContinue. Radio ids are derived from list indexes, and the click handler uses them to map the
 * checked button back to its method.
 */
package com.obvomex.baselibrary.shipping

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.obvomex.baselibrary.R

/** The list of shipping methods to choose from. */
class AMSShippingMethodsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Receives the method chosen when the continue button is tapped. */
    var onContinue: ((AMSShippingListComposeValue) -> Unit)? = null

    /** Shows one row per method ("title: price", with the VAT label) and the continue button. */
    fun createShippingList(methods: ArrayList<AMSShippingListComposeValue?>, value: AMSShippingComposeValue) {
        removeAllViews()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val group = RadioGroup(context)
        // Nulls are dropped first, so indexes, radio ids and shown stay aligned.
        val shown = methods.filterNotNull()
        shown.forEachIndexed { index, method ->
            group.addView(RadioButton(context).apply {
                // Ids start at 1 because RadioGroup reports -1 when nothing is checked; the third
                // method gets id 3 and maps back to index 2.
                id = index + 1
                // Trim drops the trailing space when the VAT label is null, giving e.g. "Standard:
                // $5.00".
                text = "${method.title}: ${method.currencySymbol.orEmpty()}${method.price} ${value.vatLabel.orEmpty()}".trim()
                isChecked = index == 0
            })
        }
        val button = Button(context).apply {
            setText(R.string.checkout_continue)
            // parseColor throws IllegalArgumentException on a string it cannot read.
            value.buttonColor?.let { setBackgroundColor(Color.parseColor(it)) }
            value.textColor?.let { setTextColor(Color.parseColor(it)) }
            setOnClickListener {
                // With an empty list nothing is checked, so -1 - 1 gives -2, getOrNull returns
                // null and no callback runs.
                shown.getOrNull(group.checkedRadioButtonId - 1)?.let { onContinue?.invoke(it) }
            }
        }
        column.addView(group)
        column.addView(button)
        addView(column)
    }
}
