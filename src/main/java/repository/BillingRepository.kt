package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the billing address. */
class BillingRepository(private val api: ApiInterface) : AppRepository()
