package com.obvomex.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** The home screen's content area: holds the screen of each bottom-bar tab. */
class AMSHomeContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The screen shown for the tab at [index], or null when none is loaded yet. */
    fun getCurrentFragment(index: Int?): Fragment? {
        TODO("area: home")
    }
}
