/*
 * Shows one order, decoded from its JSON argument, as a single line of text. The Pay button gets a
 * shake animation and a MultiActionClickListener with code 4, which receives the order, this
 * fragment and the button.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import app.database.BaseBindingFragment
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentOrderDetailsBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.order.CreateOrderResponse
import com.google.gson.Gson
import repository.MyOrdersRepository
import viewmodels.MyOrdersViewModel

/** The details of one order, with the Pay button. Argument: "order", the order as JSON. */
class OrderDetailsFragment :
    BaseBindingFragment<MyOrdersViewModel, FragmentOrderDetailsBinding, MyOrdersRepository>() {

    override fun getViewModelClass(): Class<MyOrdersViewModel> = MyOrdersViewModel::class.java

    override fun createRepository(): MyOrdersRepository =
        MyOrdersRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderDetailsBinding =
        FragmentOrderDetailsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string is the JSON that MyOrdersFragment.openDetails wrote with Gson.
        val order = Gson().fromJson(requireArguments().getString("order"), CreateOrderResponse::class.java)
        // A null id prints as 0 and a null status or total as empty text.
        binding.tvOrder.text = getString(R.string.order_row, order.id ?: 0L, order.status.orEmpty(), order.total.orEmpty())
        // An order without a payment page shakes the button instead.
        binding.btnPay.animation = TranslateAnimation(0f, 12f, 0f, 0f).apply {
            duration = 400
            // The offset follows sin(2π·3·t), so over 400 ms the button swings three times between
            // −12 and +12 px, about 133 ms per swing.
            interpolator = CycleInterpolator(3f)
        }
        binding.btnPay.setOnClickListener(MultiActionClickListener(order, this, 4, binding.btnPay))
    }
}
