package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the bookmark list. */
class BookmarkRepository(private val api: ApiInterface) : AppRepository()
