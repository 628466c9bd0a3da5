package com.obvomex.baselibrary.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorModel

/** Colours and drawables of the theme. */
object AMSThemeColorUtils {
    @DrawableRes
    fun getPlaceHolderImage(): Int = R.drawable.ic_placeholder_image

    /** Green in stock, red out of stock, grey otherwise. */
    fun getProductStockTextColor(stockStatus: String?): Color = when (stockStatus) {
        "instock" -> Color(0xFF2E7D32)
        "outofstock" -> Color(0xFFC62828)
        else -> Color.Gray
    }

    /** [color] is a hex colour, e.g. "#E53935". */
    fun getProductDiscBadgeColor(color: String): Color = Color(android.graphics.Color.parseColor(color))

    fun getProductDiscountTextColor(color: String): Color = Color(android.graphics.Color.parseColor(color))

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
