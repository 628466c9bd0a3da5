package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.diystoreiq.app.network.Resource
import repository.SplashRepository

/** View model of the start-up screen. */
class ProductLiveDataSource(private val repository: SplashRepository, application: Application) :
    AndroidViewModel(application) {
    /** Result of the settings request the start-up screen waits for. */
    val liveData = MutableLiveData<Resource<*>>()
}
