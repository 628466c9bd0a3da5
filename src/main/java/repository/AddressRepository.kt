package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the addresses. */
class AddressRepository(private val api: ApiInterface) : AppRepository()
