package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the payment screen. */
class PaymentsRepository(private val api: ApiInterface) : AppRepository()
