package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.R

/** The product list, drawn with Compose. */
class AMSProductListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val products = mutableStateListOf<AMSPostListValue>()

    private val composeView = ComposeView(context).also { addView(it) }

    fun clearProductList() {
        products.clear()
    }

    /** Shows [content] in place of what the view showed. */
    fun setContent(content: @Composable () -> Unit) {
        composeView.setContent(content)
    }

    /** The empty-list screen. */
    @Composable
    fun CreateEmptyProducts() {
        Text(context.getString(R.string.product_list_empty), Modifier.padding(16.dp))
    }

    /** The time-out screen, shown when [show] is true. */
    @Composable
    fun SetTimeOut(show: Boolean = false) {
        if (show) Text(context.getString(R.string.product_list_timeout), Modifier.padding(16.dp))
    }
}
