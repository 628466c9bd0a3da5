package com.obvomex.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Container of a Compose section inside a view layout. */
class AmsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
