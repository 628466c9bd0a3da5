package com.obvomex.baselibrary.shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The list of shipping methods to choose from. */
class AMSShippingMethodsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    fun createShippingList(methods: ArrayList<AMSShippingListComposeValue?>, value: AMSShippingComposeValue): Unit =
        TODO("area: checkout")
}
