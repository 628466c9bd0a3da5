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
        /**
         * Touch handling of the detail content: while a finger moves over [view], the views around
         * it keep out, so the swipe stays on [view]. Returns whether [event] was consumed: never.
         */
        @JvmStatic
        fun handleTouch(view: View, event: MotionEvent): Boolean {
            view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked == MotionEvent.ACTION_MOVE)
            return false
        }
    }
}
