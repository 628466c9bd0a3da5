package com.obvomex.baselibrary.custompost

import java.io.Serializable

/** A post or product card. [imageRatio] is "width:height", e.g. "4:3". */
data class AMSPostListValue(
    val itemTitle: String? = null,
    val images: List<String>? = null,
    val imageRatio: String? = null,
    val imageShape: String? = null,
    val showCenterCropImages: Boolean = false,
    val isWishListed: Boolean = false,
    val showWishList: Boolean = false,
    val enableReviews: Boolean = false,
    val enableRating: Boolean = false,
    val stockStatus: String? = null,
    val cartQuantity: Int = 0,
    val itemId: String? = null,
    val regularPrice: String? = null,
    val salePrice: String? = null,
    val rating: String? = null,
    val ratingCount: Int = 0,
) : Serializable
