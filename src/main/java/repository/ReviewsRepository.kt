/*
 * Fetches one page of reviews from a given URL, which is the call ReviewsDataSource pages through,
 * and submits a review body for a product id.
 */
package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product reviews. */
class ReviewsRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getReviews(url: String, page: Int) = execute { api.getReviews(url, page) }

    suspend fun submitReview(productId: String, review: Map<String, Any?>) =
        execute { api.submitReview(productId, review) }
}
