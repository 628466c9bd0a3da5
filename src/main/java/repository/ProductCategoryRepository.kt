package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product categories; the category's products page through [ProductListRepository]. */
class ProductCategoryRepository(private val api: ApiInterface) : AppRepository()
