package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.cart.CartData
import com.diystoreiq.app.network.models.order.CreateOrderResponse
import com.diystoreiq.app.network.models.shipping.ShippingMethodResponse
import kotlinx.coroutines.launch
import repository.CartRepository

/** View model of the cart. */
class CartViewModel(private val repository: CartRepository) : ViewModel() {

    /** The cart as the backend last answered it. */
    val cart = MutableLiveData<CartData>()

    /** Set to true each time the stored cart changes. */
    val cartUpdated = MutableLiveData<Boolean>()

    /** The checkout's choices: ship to the saved shipping address, and the shipping method. */
    var shipToDifferentAddress = false

    var shippingMethod: ShippingMethodResponse? = null

    /** The answer to the last create-order call. */
    val order = MutableLiveData<Resource<CreateOrderResponse>>()

    /** Reloads the cart from the backend. */
    fun refreshCart(context: Context) {
        viewModelScope.launch { store(context, repository.getCart()) }
    }

    /** Adds [quantity] of a product to the cart (product details' add-to-cart). */
    fun addToCart(context: Context, productId: Long, name: String?, price: String?, quantity: Int) {
        viewModelScope.launch { store(context, repository.addToCart(productId, name, price, quantity)) }
    }

    fun removeItem(context: Context, id: Long) {
        viewModelScope.launch { store(context, repository.removeFromCart(id)) }
    }

    fun createOrder(order: Map<String, Any?>) {
        viewModelScope.launch { this@CartViewModel.order.value = repository.createOrder(order) }
    }

    /** Keeps a received cart in [ApiData] and in [cart]. */
    fun store(context: Context, result: Resource<CartData>) {
        if (result is Resource.Success) {
            ApiData.instance.setCartProducts(context, result.value.items)
            cart.value = result.value
            cartUpdated.value = true
        }
    }
}
