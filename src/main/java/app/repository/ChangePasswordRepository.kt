package app.repository

import com.diystoreiq.app.network.ApiInterface
import repository.ProfileRepository

/** Backend calls of the change-password screen: the profile calls. */
class ChangePasswordRepository(api: ApiInterface) : ProfileRepository(api)
