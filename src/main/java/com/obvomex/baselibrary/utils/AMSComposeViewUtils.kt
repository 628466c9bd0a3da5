package com.obvomex.baselibrary.utils

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.obvomex.baselibrary.model.AMSColorModel

/** Compose helpers. */
object AMSComposeViewUtils {
    /** The background brush of [color]: a plain colour or a gradient. */
    fun getComposeBackgroundColor(color: AMSColorModel?): Brush {
        val colors = color?.colorList.orEmpty().map { Color(android.graphics.Color.parseColor(it)) }
        return when (colors.size) {
            0 -> SolidColor(Color.Black)
            1 -> SolidColor(colors[0])
            else -> Brush.horizontalGradient(colors)
        }
    }
}
