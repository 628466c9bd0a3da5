package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import app.ui.base.BaseHost
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.order.CreateOrderResponse
import repository.CartRepository
import viewmodel.CartViewModel

/** The checkout cart, which places the order. */
open class CartFragment :
    BaseBindingFragment<CartViewModel, ViewBinding, CartRepository>(),
    BaseHost {

    /** The order just placed, shared with the order result screens of the activity. */
    class OrderViewModel : ViewModel() {
        val order = MutableLiveData<CreateOrderResponse>()
    }

    val orderViewModel: OrderViewModel by activityViewModels()

    override fun getViewModelClass(): Class<CartViewModel> = CartViewModel::class.java

    override fun createViewModel(): CartRepository =
        CartRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        TODO("area: checkout")
    }
}
