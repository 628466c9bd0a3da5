package com.obvomex.baselibrary.utils

import androidx.compose.ui.graphics.Brush
import com.obvomex.baselibrary.model.AMSColorModel

/** Compose helpers. */
object AMSComposeViewUtils {
    /** The background brush of [color]: a plain colour or a gradient. */
    fun getComposeBackgroundColor(color: AMSColorModel?): Brush = TODO("area: checkout")
}
