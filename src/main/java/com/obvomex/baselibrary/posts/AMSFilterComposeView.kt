/*
 * Builds the filter screen and reports the chosen options. loadData marks each option, then hands
 * the same objects to an AMSFilterSubListAdapter, whose row taps flip isSelected on them. The
 * apply button reads those flags later, so both share one mutable list. Each call replaces the
 * whole screen.
 */
package com.obvomex.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.R

/** The product filter screen. */
class AMSFilterComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /** Runs with the chosen options when the user applies the filter. */
    var onApply: ((List<AMSFilterModel>) -> Unit)? = null

    /** Shows [options], with [selected] already chosen. */
    fun loadData(options: List<AMSFilterModel>, selected: ArrayList<AMSFilterModel>) {
        // Matches on name and term, not identity, so [selected] may hold other instances; options
        // not matched are set back to false.
        options.forEach { option -> option.isSelected = selected.any { it.name == option.name && it.term == option.term } }
        removeAllViews()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AMSFilterSubListAdapter(options)
            })
            addView(Button(context).apply {
                setText(R.string.product_filter_apply)
                // Filters at tap time, so the result includes every toggle made since loading.
                setOnClickListener { onApply?.invoke(options.filter { it.isSelected }) }
            })
        })
    }
}
