/*
 * Flattens a tree of menu items into one vertical list of text rows, depth first. Each sub-entry
 * comes right after its parent and is indented by its depth, and a tap on any row reports its item
 * to onItemClick.
 */
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obvomex.baselibrary.model.AMSSideMenuItem

/** The side menu list. */
class AMSSideMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Called with the entry the user taps. */
    var onItemClick: ((AMSSideMenuItem) -> Unit)? = null

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(list)
    }

    /** Shows [items] as the menu entries, each followed by its sub-entries, indented. */
    fun createMenuItems(items: ArrayList<AMSSideMenuItem>) {
        list.removeAllViews()
        addItems(items, 0)
    }

    private fun addItems(items: List<AMSSideMenuItem>?, depth: Int) {
        // A null sub-list counts as empty, which ends the recursion.
        items.orEmpty().forEach { item ->
            list.addView(TextView(context).apply {
                text = item.itemName
                // In pixels: depth 0 starts at 24, depth 2 at 24 + 64 = 88.
                setPadding(24 + 32 * depth, 20, 24, 20)
                setOnClickListener { onItemClick?.invoke(item) }
            })
            addItems(item.sideMenuSubItemList, depth + 1)
        }
    }
}
