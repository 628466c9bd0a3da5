/*
 * Shows a paged list of apps in Compose inside a FrameLayout. setApps adds a ComposeView that
 * collects the paging flow, keeps the collected items in a field and lists each entry's "name".
 * onRefreshApps reloads through that field, so it has an effect only after the content has
 * composed.
 */
package com.obvomex.baselibrary.myapps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow

/** The all-apps list. */
class AMSMyAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * This is assigned during composition, so it stays null until the ComposeView first composes.
     */
    private var items: LazyPagingItems<Any>? = null

    /** Shows the pages of [apps], each app by its "name". */
    fun setApps(apps: Flow<PagingData<Any>>) {
        addView(ComposeView(context).apply {
            setContent {
                val list = apps.collectAsLazyPagingItems().also { items = it }
                LazyColumn {
                    // Reading list[index] lets paging load further pages as rows appear. An entry
                    // that is not a map or has no "name" shows as "null".
                    items(list.itemCount) { index ->
                        Text((list[index] as? Map<*, *>)?.get("name").toString(), Modifier.padding(16.dp))
                    }
                }
            }
        })
    }

    /** Loads the list again. */
    fun onRefreshApps() {
        items?.refresh()
    }
}
