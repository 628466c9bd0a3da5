package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the checkout field editor. */
class FieldEditorRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getCheckoutFields() = execute { api.getCheckoutFields() }
}
