package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the post list. */
class PostListRepository(private val api: ApiInterface) : AppRepository()
