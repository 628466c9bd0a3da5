package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the rewards. */
class RewardsRepository(private val api: ApiInterface) : AppRepository()
