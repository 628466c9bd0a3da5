package com.obvomex.baselibrary.bottombar

import android.view.View

/** Click helper of the bottom bar. */
class DoubleClick {
    companion object {
        /** The click lambda of [owner] for [view]. */
        @JvmStatic
        fun a(owner: DoubleClick, view: View): Unit = TODO("area: home")
    }
}
