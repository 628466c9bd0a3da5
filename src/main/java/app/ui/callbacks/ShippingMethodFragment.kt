package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentShippingMethodBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.shipping.ShippingMethodResponse
import repository.ShippingRepository
import viewmodel.ShippingViewModel2

/** The choice of the shipping method at checkout. */
class ShippingMethodFragment :
    BaseBindingFragment<ShippingViewModel2, FragmentShippingMethodBinding, ShippingRepository>() {

    /** The shipping methods received. */
    val shippingMethodList = ArrayList<ShippingMethodResponse>()

    override fun getViewModelClass(): Class<ShippingViewModel2> = ShippingViewModel2::class.java

    override fun createViewModel(): ShippingRepository =
        ShippingRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShippingMethodBinding =
        FragmentShippingMethodBinding.inflate(inflater, container, false)

    @Composable
    fun Content() {
        TODO("area: checkout")
    }
}
