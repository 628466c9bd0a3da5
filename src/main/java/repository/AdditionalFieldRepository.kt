package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the additional checkout fields. */
class AdditionalFieldRepository(private val api: ApiInterface) : AppRepository()
