package com.obvomex.baselibrary.bottombar

import android.view.View
import app.premium.TaskRunnable

/** Click helper of the bottom bar: taps that follow within [DELAY] ms make one click of [onClick]. */
class DoubleClick(private val onClick: () -> Any?) : View.OnClickListener {

    private var pending = false

    override fun onClick(view: View) {
        if (!pending) {
            pending = true
            view.postDelayed(TaskRunnable(24, this, view), DELAY)
        }
    }

    companion object {
        private const val DELAY = 250L

        /** The click lambda of [owner] for [view]. */
        @JvmStatic
        fun a(owner: DoubleClick, view: View) {
            owner.pending = false
            owner.onClick()
        }
    }
}
