package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/** View of a page or post detail. */
class AMSPageDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /** Touch handling of the detail content; returns whether [event] was consumed. */
        @JvmStatic
        fun handleTouch(view: View, event: MotionEvent): Boolean = TODO("area: content")
    }
}
