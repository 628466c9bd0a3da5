package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product categories. */
class ProductCategoryRepository(private val api: ApiInterface) : AppRepository()
