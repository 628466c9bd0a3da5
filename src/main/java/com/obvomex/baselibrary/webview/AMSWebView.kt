package com.obvomex.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Web view of the base library. */
class AMSWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {
    companion object {
        /** Pull to refresh: reloads [view] and stops the [refresh] spinner. */
        @JvmStatic
        fun onSwipeRefresh(view: AMSWebView, refresh: SwipeRefreshLayout) {
            view.reload()
            refresh.isRefreshing = false
        }
    }
}
