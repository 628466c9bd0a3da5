package com.obvomex.baselibrary.utils

import com.obvomex.baselibrary.model.AMSColorModel

/** Theme colours of buttons, and the layout direction. */
object AMSColorUtils {
    /** Button background; null until a theme is applied. */
    @get:JvmName("buttonBackgroundColorValue")
    var buttonBackgroundColor: AMSColorModel? = null

    /** Custom button text colour; null when the theme has none. */
    @get:JvmName("buttonCustomTextColorValue")
    var buttonCustomTextColor: AMSColorModel? = null

    private var rtl = false

    fun getButtonBackgroundColor(): AMSColorModel? = buttonBackgroundColor

    fun getButtonCustomTextColor(): AMSColorModel? = buttonCustomTextColor

    fun setRTL(rtl: Boolean) {
        this.rtl = rtl
    }
}
