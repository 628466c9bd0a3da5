package com.obvomex.baselibrary.utils

import android.os.SystemClock
import androidx.core.text.HtmlCompat

/** View helpers. */
object AMSViewUtils {
    private const val CLICK_INTERVAL_MS = 1000L
    private var lastClickTime = 0L

    /** [text] with its HTML markup and entities decoded, e.g. "&amp;" becomes "&". */
    fun asHtmlString(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    /** Like [asHtmlString]; null gives "". */
    fun asHtmlString2(text: String?): String = text?.let { asHtmlString(it) } ?: ""

    /**
     * Click debounce: true for a click that may run, false for one that comes less than a second
     * after the last accepted click.
     */
    fun preventMultipleClicks(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false
        }
        lastClickTime = now
        return true
    }
}
