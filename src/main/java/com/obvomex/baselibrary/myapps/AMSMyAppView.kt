package com.obvomex.baselibrary.myapps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The all-apps list. */
class AMSMyAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /** Loads the list again. */
    fun onRefreshApps(): Unit = TODO("area: home")
}
