package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the post details and their bookmarks. */
class DetailsRepository(private val api: ApiInterface) : AppRepository()
