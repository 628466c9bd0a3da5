package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the CMS page list. */
class PageListRepository(private val api: ApiInterface) : AppRepository()
