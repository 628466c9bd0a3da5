/*
 * Shows the placed order's id from the activity-scoped order view model, so an order set elsewhere
 * in the same activity appears here.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentOrderResultBinding

/** The order-placed page. Argument: "is_iap" (Boolean). */
class OrderResultFragment : Fragment() {
    val orderViewModel: CartFragment.OrderViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrderResultBinding.inflate(inflater, container, false)
        // The observer follows the view's lifecycle; an order without an id shows 0.
        orderViewModel.order.observe(viewLifecycleOwner) { order ->
            binding.tvOrderResult.text = getString(R.string.order_placed, order.id ?: 0L)
        }
        return binding.root
    }
}
