package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obvomex.baselibrary.R

/** The title bar: a heading and the cart count. */
class AMSTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    enum class LeftButtonType { BACK }

    enum class RightButtonType { SEARCH, CART }

    private val headingView = TextView(context)
    private val searchView = TextView(context).apply {
        visibility = View.GONE
        text = context.getString(R.string.home_search)
    }
    private val cartView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(headingView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(cartView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the search button and reports taps on it and on the cart count to [listener]. */
    fun setRightButtonListener(listener: (RightButtonType) -> Unit) {
        searchView.visibility = View.VISIBLE
        searchView.setOnClickListener { listener(RightButtonType.SEARCH) }
        cartView.setOnClickListener { listener(RightButtonType.CART) }
    }

    fun setTitleBarHeading(heading: String) {
        headingView.text = heading
    }

    /** Shows [text] as the cart count, with [cartVisibility] one of the View visibility constants. */
    fun setCartText(text: String, cartVisibility: Int) {
        cartView.text = text
        cartView.visibility = cartVisibility
    }
}
