package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product details. */
class ProductDetailsRepository(private val api: ApiInterface) : AppRepository()
