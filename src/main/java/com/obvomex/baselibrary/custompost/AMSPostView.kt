/*
 * The two update calls swap the data held in a state flow and set the layout mode. The composable
 * collects that flow as lazy paging items and draws them as a two-column grid or as a single list.
 * A row's star is filled when the post's id is in bookmarked. Tapping the star only reports the
 * wanted state, so the star changes only when the host updates bookmarked.
 */
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.MutableStateFlow

/** Paged list of posts, shown as a grid or as a list; each post has its bookmark mark. */
class AMSPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Starts empty, so nothing shows until an update call supplies data. Null placeholders are
     * skipped when drawing, but any other item must be an AMSPostListValue or the cast throws.
     */
    private val posts = MutableStateFlow(PagingData.empty<Any>())
    private var grid by mutableStateOf(false)

    /** The ids of the bookmarked posts: their mark is filled. */
    var bookmarked by mutableStateOf(emptySet<String>())

    /** Runs with a post whose mark is tapped, and whether it is to be bookmarked. */
    var onBookmarkClick: ((AMSPostListValue, Boolean) -> Unit)? = null

    /** Runs with the tapped post. */
    var onItemClick: ((AMSPostListValue) -> Unit)? = null

    init {
        addView(ComposeView(context).apply { setContent { Posts() } })
    }

    suspend fun updateGridView(data: PagingData<Any>) {
        // Because the mode is set before the data, the next composition draws the new data
        // straight in the grid.
        grid = true
        posts.value = data
    }

    suspend fun updateListView(data: PagingData<Any>) {
        grid = false
        posts.value = data
    }

    @Composable
    private fun Posts() {
        // Collected once above the branch, so switching between grid and list keeps the pages
        // already loaded.
        val items = posts.collectAsLazyPagingItems()
        if (grid) {
            LazyVerticalGrid(GridCells.Fixed(2)) { items(items.itemCount) { (items[it] as AMSPostListValue?)?.let { post -> Post(post) } } }
        } else {
            LazyColumn { items(items.itemCount) { (items[it] as AMSPostListValue?)?.let { post -> Post(post) } } }
        }
    }

    @Composable
    private fun Post(item: AMSPostListValue) {
        // bookmarked holds no null, so a post with a null itemId always shows an empty star.
        val marked = item.itemId in bookmarked
        Row(Modifier.fillMaxWidth().clickable { onItemClick?.invoke(item) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.itemTitle.orEmpty(), Modifier.weight(1f))
            // The tap reports the opposite of the current mark. The inner clickable takes the tap,
            // so the row's onItemClick does not also run.
            Text(if (marked) "★" else "☆", Modifier.clickable { onBookmarkClick?.invoke(item, !marked) }.padding(4.dp),
                color = Color(0xFF1E5AA8), fontSize = 22.sp)
        }
    }
}
