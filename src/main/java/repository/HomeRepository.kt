package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the home dashboard. */
class HomeRepository(private val api: ApiInterface) : AppRepository()
