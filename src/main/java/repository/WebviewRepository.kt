package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the web view screen. */
class WebviewRepository(private val api: ApiInterface) : AppRepository()
