package com.obvomex.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The themed button of the base library. */
class AMSButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
