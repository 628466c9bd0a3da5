package com.obvomex.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The home screen's content area: holds the screen of each bottom-bar tab. */
class AMSHomeContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val fragments = HashMap<Int, Fragment>()

    /** The screen shown for the tab at [index], or null when none is loaded yet. */
    fun getCurrentFragment(index: Int?): Fragment? = fragments[index]

    /** Shows [fragment] as the screen of the tab at [index]; the other tabs' screens are kept, hidden. */
    fun showFragment(manager: FragmentManager, index: Int, fragment: Fragment) {
        val transaction = manager.beginTransaction()
        fragments.remove(index)?.takeIf { it !== fragment }?.let { transaction.remove(it) }
        fragments.values.filter { it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(id, fragment)
        fragments[index] = fragment
        transaction.commitNow()
    }
}
