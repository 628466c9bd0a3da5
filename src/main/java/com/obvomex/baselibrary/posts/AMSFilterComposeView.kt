package com.obvomex.baselibrary.posts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The product filter screen. */
class AMSFilterComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /** Shows [options], with [selected] already chosen. */
    fun loadData(options: List<AMSFilterModel>, selected: ArrayList<AMSFilterModel>): Unit = TODO("area: catalogue")
}
