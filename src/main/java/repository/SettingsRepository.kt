package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the settings screen. */
class SettingsRepository(private val api: ApiInterface) : AppRepository()
