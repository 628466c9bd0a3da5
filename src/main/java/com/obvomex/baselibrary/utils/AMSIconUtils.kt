package com.obvomex.baselibrary.utils

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Icon and shape settings of the theme. */
object AMSIconUtils {
    @get:JvmName("buttonShapeValue")
    var buttonShape: Shape = RectangleShape

    fun getButtonShape(): Shape = buttonShape
}
