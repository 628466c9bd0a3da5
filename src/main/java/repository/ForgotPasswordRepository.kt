package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the forgot-password screen. */
class ForgotPasswordRepository(private val api: ApiInterface) : AppRepository()
