package app.ui.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The native cart list, shown when there is no web cart page. */
open class DefaultFragment : Fragment() {

    /** Cart list state shared within the activity. */
    class CartListViewModel : ViewModel() {
        /** Id of the item last removed from the cart. */
        @JvmField
        val removedItemId = MutableLiveData<Long>()
    }

    val viewModel: CartListViewModel by activityViewModels()

    /** The cart items shown, null until loaded. */
    @JvmField
    var items: MutableList<Any?>? = null

    fun removeItem(position: Int) {
        TODO("area: checkout")
    }

    /** Shows the list, or the empty cart when [visible] is false. */
    fun updateListVisibility(visible: Boolean) {
        TODO("area: checkout")
    }
}
