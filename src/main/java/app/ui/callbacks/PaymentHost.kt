package app.ui.callbacks

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The payment web page of an order. Arguments: "payment_url", "from_my_order" and, from checkout,
 * "order_id". The timers are fields because Java reads them.
 */
class PaymentHost : Fragment() {
    @JvmField
    var primaryTimer: CountDownTimer? = null

    lateinit var pollTimer: CountDownTimer

    @JvmField
    var secondaryTimer: CountDownTimer? = null

    /** Runs the title bar's [type] button of [host]. */
    fun handleLeftButton(type: AMSTitleBar.LeftButtonType, host: PaymentHost) {
        TODO("area: checkout")
    }
}
