package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the login screen. */
class LoginRepository(private val api: ApiInterface) : AppRepository()
