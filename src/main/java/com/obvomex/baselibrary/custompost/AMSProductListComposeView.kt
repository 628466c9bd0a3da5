package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf

/** The product list, drawn with Compose. */
class AMSProductListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val products = mutableStateListOf<AMSPostListValue>()

    fun clearProductList() {
        products.clear()
    }

    /** The empty-list screen. */
    @Composable
    fun CreateEmptyProducts(): Unit = TODO("area: catalogue")

    /** The time-out screen, shown when [show] is true. */
    @Composable
    fun SetTimeOut(show: Boolean = false): Unit = TODO("area: catalogue")
}
