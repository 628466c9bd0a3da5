package app.ui.callbacks

import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.diystoreiq.app.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The payment web page of an order. Arguments: "payment_url", "from_my_order" and, from checkout,
 * "order_id". The timers are fields because Java reads them.
 */
class PaymentHost : PaymentsFragment() {
    @JvmField
    var primaryTimer: CountDownTimer? = null

    lateinit var pollTimer: CountDownTimer

    @JvmField
    var secondaryTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        primaryTimer = PaymentCountDownTimer(this, 0).start()
        pollTimer = PaymentCountDownTimer(this, 1).start()
        // Back asks first; leaving stops the timers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val dialog = AlertDialog.Builder(requireContext()).setMessage(R.string.cancel_payment)
                    .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(MultiActionClickListener(this@PaymentHost, AMSTitleBar.LeftButtonType.BACK, 5, dialog))
            }
        })
    }

    /** The page still loading after the timeout: "Redirecting in N seconds" counts down. */
    override fun handleTimeout() {
        super.handleTimeout()
        if (binding.tvRedirection.visibility == View.VISIBLE) {
            secondaryTimer = PaymentCountDownTimer(this, 2).start()
        }
    }

    /** Runs the title bar's [type] button of [host]. */
    fun handleLeftButton(type: AMSTitleBar.LeftButtonType, host: PaymentHost) {
        if (type == AMSTitleBar.LeftButtonType.BACK) {
            host.parentFragmentManager.popBackStack()
        }
    }
}
