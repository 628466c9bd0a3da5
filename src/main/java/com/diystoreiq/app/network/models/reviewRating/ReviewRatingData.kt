package com.diystoreiq.app.network.models.reviewRating

/** The reviews of a product: its rating figures; the reviews themselves come as [Review]s. */
data class ReviewRatingData(
    val rating_count: Int? = null,
    val average_rating: String? = null,
) {
    /** One published review. */
    data class Review(
        val id: Long = 0,
        val reviewer: String? = null,
        val review: String? = null,
        val rating: Int = 0,
    )
}
