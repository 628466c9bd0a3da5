/*
 * Keeps two lists of menu items, set together by setLists. Each call replaces both contents with
 * the given elements. Adding to or removing from the caller's lists afterwards does not change
 * them.
 */
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obvomex.baselibrary.model.AMSSideMenuItem

/** The side menu drawer: the app's own entries, then the custom menu entries. */
class AMSSliderMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val primaryItems = ArrayList<AMSSideMenuItem>()
    private val secondaryItems = ArrayList<AMSSideMenuItem>()

    fun setLists(primary: List<AMSSideMenuItem>, secondary: List<AMSSideMenuItem>) {
        primaryItems.clear()
        primaryItems.addAll(primary)
        secondaryItems.clear()
        secondaryItems.addAll(secondary)
    }
}
