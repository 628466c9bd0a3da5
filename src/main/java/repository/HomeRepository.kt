package repository

import base.AppRepository
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.base.AppDatabase
import com.diystoreiq.app.entity.AsyncDashboardEntity
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.google.gson.Gson

/** Backend calls of the home dashboard. */
class HomeRepository(private val api: ApiInterface) : AppRepository() {

    private val dao get() = AppDatabase.getInstance(BaseApplication.instance).asyncDashboardDao()

    private val gson = Gson()

    /** Loads the dashboard; the sections loaded are kept in the local cache, one row each. */
    suspend fun getDashboard(token: String?): Resource<DashboardData> =
        execute { api.getDashboard(token) }.also { result ->
            if (result is Resource.Success) {
                dao.insertList(result.value.filter { it.item_type != null }.map {
                    AsyncDashboardEntity(it.item_type!!, it.enable ?: 0, it.label.orEmpty(), it.position.orEmpty(),
                        it.style.orEmpty(), it.value?.let(gson::toJson))
                })
            }
        }

    /** The entry [id] of the cached sections, or null when no cached section lists it. */
    suspend fun getCachedValue(id: String): Value? =
        dao.getAll().firstNotNullOfOrNull { section ->
            section.value?.let { gson.fromJson(it, Array<Value>::class.java) }?.firstOrNull { "${it.id}" == id }
        }

    suspend fun getUserProfile(token: String) = execute { api.getUserProfile(token) }

    suspend fun getWishList(token: String) = execute { api.getWishList(token) }
}
