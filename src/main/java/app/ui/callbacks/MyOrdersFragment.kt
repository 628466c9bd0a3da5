package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.database.BaseBindingFragment
import app.database.ViewModelFactory
import com.diystoreiq.app.databinding.FragmentMyOrdersBinding
import com.diystoreiq.app.network.ApiInterface
import repository.CartRepository
import repository.MyOrdersRepository
import viewmodel.CartViewModel
import viewmodels.MyOrdersViewModel

/** The My Orders list. */
class MyOrdersFragment :
    BaseBindingFragment<MyOrdersViewModel, FragmentMyOrdersBinding, MyOrdersRepository>() {

    /** The cart, shared within the activity. */
    val viewModelLazy: Lazy<CartViewModel> = activityViewModels {
        val repository = CartRepository(remoteDataSource.buildApi(ApiInterface::class.java))
        ViewModelFactory(repository, requireActivity().application)
    }

    /** The orders list adapter. */
    lateinit var mAdapter: RecyclerView.Adapter<*>

    /** True while a refresh reloads the list already shown. */
    var isReloading = false

    override fun getViewModelClass(): Class<MyOrdersViewModel> = MyOrdersViewModel::class.java

    override fun createViewModel(): MyOrdersRepository =
        MyOrdersRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyOrdersBinding =
        FragmentMyOrdersBinding.inflate(inflater, container, false)

    fun showProgress() {
        TODO("area: checkout")
    }

    fun hideProgress() {
        TODO("area: checkout")
    }

    fun showNoOrders() {
        binding.rlNoOrders.visibility = View.VISIBLE
        binding.ivNoOrder.visibility = View.VISIBLE
    }
}
