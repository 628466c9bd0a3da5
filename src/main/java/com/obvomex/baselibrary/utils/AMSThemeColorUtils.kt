package com.obvomex.baselibrary.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorModel

/** Colours and drawables of the theme. */
object AMSThemeColorUtils {
    @DrawableRes
    fun getPlaceHolderImage(): Int = TODO("area: catalogue")

    fun getProductStockTextColor(stockStatus: String?): Color = TODO("area: catalogue")

    fun getProductDiscBadgeColor(color: String): Color = TODO("area: catalogue")

    fun getProductDiscountTextColor(color: String): Color = TODO("area: catalogue")

    /** The button colour of [color], as the shipping list takes it. */
    fun getButtonBackColor(color: AMSColorModel?): String = color?.colorList?.firstOrNull() ?: "#000000"

    fun getEPButtonTextColor(color: String?): Color =
        if (color.isNullOrEmpty()) Color.White else Color(android.graphics.Color.parseColor(color))

    @DrawableRes
    fun getDefaultCheckTickInt(): Int = R.drawable.baseline_check_box_20

    @DrawableRes
    fun getDefaultUnCheckInt(): Int = R.drawable.baseline_check_box_outline_blank_20

    @DrawableRes
    fun getNoPost(): Int = R.drawable.ic_no_post

    @DrawableRes
    fun getTimeOut(): Int = R.drawable.ic_timeout

    @DrawableRes
    fun getNoInternet(): Int = R.drawable.ic_no_internet
}
