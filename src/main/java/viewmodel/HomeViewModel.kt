package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch
import repository.HomeRepository

/** View model of the home dashboard. */
class HomeViewModel(private val repository: HomeRepository) : ViewModel() {
    val dashboard = MutableLiveData<Resource<DashboardData>>()

    val userProfile = MutableLiveData<Resource<UserProfileData>>()

    /** The wish list loaded when the dashboard opens. */
    val wishList = MutableLiveData<Resource<ArrayList<String>>>()

    /** The wish list loaded again when the dashboard is pulled to refresh. */
    val refreshedWishList = MutableLiveData<Resource<ArrayList<String>>>()

    fun loadDashboard(token: String?) {
        viewModelScope.launch { dashboard.value = repository.getDashboard(token) }
    }

    fun loadUserProfile(token: String) {
        viewModelScope.launch { userProfile.value = repository.getUserProfile(token) }
    }

    fun loadWishList(token: String, refresh: Boolean) {
        viewModelScope.launch { (if (refresh) refreshedWishList else wishList).value = repository.getWishList(token) }
    }

    /** Hands the cached dashboard entry [id] (null when not cached) to [callback]. */
    fun loadCachedValue(id: String, callback: (Value?) -> Unit) {
        viewModelScope.launch { callback(repository.getCachedValue(id)) }
    }
}
