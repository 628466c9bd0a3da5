package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the all-apps list. */
class MyAppsRepository(private val api: ApiInterface) : AppRepository()
