package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product reviews. */
class ReviewsRepository(private val api: ApiInterface) : AppRepository()
