package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the cart. */
class CartRepository(private val api: ApiInterface) : AppRepository()
