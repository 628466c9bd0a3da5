package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obvomex.baselibrary.model.AMSSideMenuItem

/** The side menu list. */
class AMSSideMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /** Shows [items] as the menu entries. */
    fun createMenuItems(items: ArrayList<AMSSideMenuItem>): Unit = TODO("area: home")
}
