package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.paging.compose.LazyPagingItems

/** List of pages or categories with a heading, a progress bar and a time-out view. */
class AMSPageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var titleHeading = ""

    fun setTitleHeading(heading: String) {
        titleHeading = heading
    }

    /** Shows [items]; [isCategory] is true for category and custom-page lists. */
    fun createPageList(items: ArrayList<AMSPageListValue>, isCategory: Boolean = false): Unit = TODO("area: content")

    /** Shows the paged list [items]; [pageConfig] is the host's page-list configuration. */
    @JvmOverloads
    fun createPagePagingList(items: LazyPagingItems<*>, pageConfig: Any? = null): Unit = TODO("area: content")

    fun showTimeOut(show: Boolean = true): Unit = TODO("area: content")

    fun hideProgressBar(): Unit = TODO("area: content")
}
