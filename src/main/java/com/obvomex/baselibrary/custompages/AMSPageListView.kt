package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.obvomex.baselibrary.R

/** List of pages or categories with a heading, a progress bar and a time-out view. */
class AMSPageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var heading by mutableStateOf("")
    private var rows by mutableStateOf<List<AMSPageListValue>>(emptyList())
    private var progress by mutableStateOf(true)
    private var timeOut by mutableStateOf(false)
    private var host by mutableStateOf<Function2<Any?, Any?, Any?>?>(null)

    /** The paged list last handed over; shown in place of the plain rows. */
    var pagingItems: LazyPagingItems<*>? by mutableStateOf(null)
        private set

    /** Receives the row the user taps. */
    var onItemClick: ((AMSPageListValue) -> Unit)? = null

    /** Runs when the user taps "Try again" on the time-out view. */
    var onRetry: (() -> Unit)? = null

    init {
        addView(ComposeView(context).apply { setContent { PageList() } })
    }

    fun setTitleHeading(heading: String) {
        this.heading = heading
    }

    /**
     * Runs [content], a composable body taking the composer and its changed flags, inside this
     * view's composition; it hands the view its paged list (e.g. by [createPagePagingList]).
     */
    fun setHostContent(content: Function2<Any?, Any?, Any?>) {
        host = content
    }

    /** Shows [items]; [isCategory] is true for category and custom-page lists. */
    fun createPageList(items: ArrayList<AMSPageListValue>, isCategory: Boolean = false) {
        rows = items.toList()
        progress = false
        timeOut = false
    }

    /** Shows the paged list [items]; [pageConfig] is the host's page-list configuration. */
    @JvmOverloads
    fun createPagePagingList(items: LazyPagingItems<*>, pageConfig: Any? = null) {
        pagingItems = items
    }

    fun showTimeOut(show: Boolean = true) {
        timeOut = show
        if (show) progress = false
    }

    fun showProgressBar() {
        progress = true
        timeOut = false
    }

    fun hideProgressBar() {
        progress = false
    }

    @Composable
    private fun PageList() {
        host?.invoke(currentComposer, 0)
        val paged = pagingItems
        Column(Modifier.fillMaxSize()) {
            if (heading.isNotEmpty()) {
                Text(heading, Modifier.padding(16.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            when {
                timeOut || paged?.loadState?.refresh is LoadState.Error -> TimeOut()
                progress -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                paged != null -> LazyColumn {
                    items(paged.itemCount) { index -> (paged[index] as AMSPageListValue?)?.let { Row(it) } }
                }
                else -> LazyColumn { items(rows) { Row(it) } }
            }
        }
    }

    @Composable
    private fun Row(item: AMSPageListValue) {
        Text(
            item.itemTitle.orEmpty(),
            Modifier.fillMaxWidth().clickable { onItemClick?.invoke(item) }.padding(16.dp),
            fontSize = 16.sp,
        )
        Divider()
    }

    @Composable
    private fun TimeOut() {
        Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Placeholder art of the time-out state.
            Box(Modifier.size(64.dp).background(Color(0xFFE57373), RoundedCornerShape(16.dp)))
            Text(stringResource(R.string.page_list_time_out), Modifier.padding(16.dp))
            Button(onClick = { onRetry?.invoke() }) { Text(stringResource(R.string.page_list_try_again)) }
        }
    }
}
