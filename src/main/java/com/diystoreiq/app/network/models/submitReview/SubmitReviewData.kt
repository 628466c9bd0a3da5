package com.diystoreiq.app.network.models.submitReview

/** The review created by a submission; [status] is "approved" when it is published at once. */
data class SubmitReviewData(
    val status: String? = null,
    val product_id: Long? = null,
)
