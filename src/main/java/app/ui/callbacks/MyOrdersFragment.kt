/*
 * Shows the orders from MyOrdersViewModel as a paged Compose list inside binding.cvOrders, and
 * opens a details screen when a row is tapped. onViewCreated passes the screen title to the
 * language download with an OrdersFragmentHandler, sets the content, then invokes a second handler
 * with true. The composable collects the paged orders, keeps them in mAdapter and forwards every
 * load-state change to a handler. showProgress and hideProgress flip progressVisible, which adds
 * or removes the placeholder list on the next recomposition.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.database.BaseBindingFragment
import app.database.ViewModelFactory
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentMyOrdersBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.order.CreateOrderResponse
import com.google.gson.Gson
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import repository.CartRepository
import repository.MyOrdersRepository
import viewmodel.CartViewModel
import viewmodels.MyOrdersViewModel

/** The My Orders list. */
class MyOrdersFragment :
    BaseBindingFragment<MyOrdersViewModel, FragmentMyOrdersBinding, MyOrdersRepository>() {

    /** The cart, shared within the activity. */
    val viewModelLazy: Lazy<CartViewModel> = activityViewModels {
        // This block runs only when viewModelLazy is first read; if the activity already holds a
        // CartViewModel, that instance is returned and this repository goes unused.
        val repository = CartRepository(remoteDataSource.buildApi(ApiInterface::class.java))
        ViewModelFactory(repository, requireActivity().application)
    }

    /** The orders list, page by page. */
    lateinit var mAdapter: LazyPagingItems<Any>

    /** True while a refresh reloads the list already shown. */
    var isReloading = false

    /** Whether the placeholder rows show while the orders load. */
    private val progressVisible = mutableStateOf(false)

    override fun getViewModelClass(): Class<MyOrdersViewModel> = MyOrdersViewModel::class.java

    override fun createRepository(): MyOrdersRepository =
        MyOrdersRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyOrdersBinding =
        FragmentMyOrdersBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.my_orders_title), OrdersFragmentHandler(this, 0))
        binding.cvOrders.setContent { Orders() }
        OrdersFragmentHandler(this, 2).invoke(true)
    }

    @Composable
    private fun Orders() {
        val orders = viewModel.orders.collectAsLazyPagingItems()
        // The field is set on every recomposition and only after the first one, so reading it
        // earlier throws UninitializedPropertyAccessException.
        mAdapter = orders
        // Keyed on the LazyPagingItems instance, so the collection restarts only when that
        // instance changes; snapshotFlow emits each distinct loadState value.
        LaunchedEffect(orders) {
            snapshotFlow { orders.loadState }.collect { OrdersFragmentHandler(this@MyOrdersFragment, 1).invoke(it) }
        }
        Column {
            // Reading the state during composition subscribes to it, so showProgress and
            // hideProgress redraw this column.
            if (progressVisible.value) {
                LazyColumn { OrdersFragmentHandler(this@MyOrdersFragment, 3).invoke(this) }
            }
            LazyColumn {
                // Reading orders[index] also tells paging which position is on screen, which can
                // trigger the next page; a not-yet-loaded null item returns without drawing a row.
                items(orders.itemCount) { index ->
                    val order = orders[index] as CreateOrderResponse? ?: return@items
                    // A null id prints as 0 and a null status or total as empty text.
                    Text(
                        getString(R.string.order_row, order.id ?: 0L, order.status.orEmpty(), order.total.orEmpty()),
                        Modifier.fillMaxWidth().clickable { openDetails(order) }.padding(16.dp),
                    )
                }
            }
        }
    }

    private fun openDetails(order: CreateOrderResponse) {
        // The order travels as a Gson JSON string under "order", which OrderDetailsFragment parses
        // back into a CreateOrderResponse.
        openFragment(OrderDetailsFragment().apply {
            arguments = Bundle().apply { putString("order", Gson().toJson(order)) }
        })
    }

    fun showProgress() {
        progressVisible.value = true
    }

    fun hideProgress() {
        progressVisible.value = false
    }

    fun showNoOrders() {
        binding.rlNoOrders.visibility = View.VISIBLE
        binding.ivNoOrder.visibility = View.VISIBLE
    }
}
