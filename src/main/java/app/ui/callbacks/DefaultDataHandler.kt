package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import repository.SplashRepository
import viewmodel.ProductLiveDataSource

/** The start-up screen: loads the default data and settings and applies them. */
open class DefaultDataHandler :
    BaseBindingFragment<ProductLiveDataSource, ViewBinding, SplashRepository>() {

    override fun getViewModelClass(): Class<ProductLiveDataSource> =
        ProductLiveDataSource::class.java

    override fun createViewModel(): SplashRepository =
        SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        TODO("area: start-up")
    }

    fun applyDefaultData(data: DefaultData) {
        TODO("area: start-up")
    }

    /** Continues start-up once the fonts of [data] have loaded. */
    fun onDefaultDataLoaded(data: DefaultData) {
        TODO("area: start-up")
    }

    /** Hands the loaded data on to the first screen [fragment]. */
    fun handleData(fragment: BaseBindingFragment<*, *, *>) {
        TODO("area: start-up")
    }
}
