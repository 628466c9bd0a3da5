package app.repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the change-password screen. */
class ChangePasswordRepository(private val api: ApiInterface) : AppRepository()
