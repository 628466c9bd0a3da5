package com.obvomex.baselibrary.utils

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's fonts. Each font is a property, with a get function beside it for the callers that
 * use that form.
 */
object AMSFontUtils {
    /** True once fonts have been downloaded for the app. */
    var hasDynamicFonts: Boolean = false

    /** Paragraph font; null means the platform default. */
    @get:JvmName("currentParagraphFontValue")
    var currentParagraphFont: FontFamily? = null

    @get:JvmName("reviewScreenFontValue")
    var reviewScreenFont: FontFamily = FontFamily.Default

    fun getCurrentParagraphFont(): FontFamily? = currentParagraphFont

    fun getReviewScreenFont(): FontFamily = reviewScreenFont
}
