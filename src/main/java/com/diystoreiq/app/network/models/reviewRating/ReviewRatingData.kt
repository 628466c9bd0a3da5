package com.diystoreiq.app.network.models.reviewRating

/** The reviews of a product. */
class ReviewRatingData
