package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentDefaultErrorBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import repository.DefaultErrorRepository
import viewmodel.DefaultErrorViewModel

/** The offline / default-error screen, refreshed by pulling down. */
open class DefaultErrorFragment :
    BaseBindingFragment<DefaultErrorViewModel, FragmentDefaultErrorBinding, DefaultErrorRepository>() {

    override fun getViewModelClass(): Class<DefaultErrorViewModel> =
        DefaultErrorViewModel::class.java

    override fun createViewModel(): DefaultErrorRepository =
        DefaultErrorRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDefaultErrorBinding =
        FragmentDefaultErrorBinding.inflate(inflater, container, false)

    /** Continues with the default data loaded again after the connection came back. */
    fun showDefaultData(data: DefaultData) {
        TODO("area: start-up")
    }

    fun onConnectionRestored() {
        TODO("area: start-up")
    }
}
