package com.diystoreiq.app.network.models.productDetail

import com.diystoreiq.app.network.models.asyncDashboard.Image

/** The image pager of product details: the images and the index of the one shown. */
data class ProductDetailsImageModel(
    val selectedImage: Int,
    val images: List<Image>,
)
