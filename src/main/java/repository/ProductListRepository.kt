package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product list and the product filter. */
class ProductListRepository(private val api: ApiInterface) : AppRepository()
