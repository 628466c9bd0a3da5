package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import repository.CartRepository

/** View model of the cart. */
class CartViewModel(private val repository: CartRepository) : ViewModel() {

    /** Reloads the cart from the backend. */
    fun refreshCart(context: Context) {
        TODO("area: checkout")
    }
}
