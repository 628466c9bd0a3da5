package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.paging.PagingData

/** Paged list of posts, shown as a grid or as a list. */
class AMSPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    suspend fun updateGridView(data: PagingData<Any>): Unit = TODO("area: catalogue")

    suspend fun updateListView(data: PagingData<Any>): Unit = TODO("area: catalogue")
}
