/*
 * Loads the "payment_url" argument into a WebView, takes the title from the language download and
 * shows the shared TimerState countdown in a Compose view. handleTimeout, which subclasses such as
 * PaymentHost override, reveals the redirection notice only while the page is still loading.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.compose.material.Text
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentPaymentsBinding
import com.diystoreiq.app.network.ApiInterface
import com.obvomex.baselibrary.payments.AMSPaymentsComposeValue
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import repository.PaymentsRepository
import state.TimerState
import viewmodel.PaymentsViewModel

/** The payment screen with its countdown timers: the payment web page of "payment_url". */
open class PaymentsFragment :
    BaseBindingFragment<PaymentsViewModel, FragmentPaymentsBinding, PaymentsRepository>() {

    /** Whether the five-minute payment window is still running. */
    var isTimerActive = false

    override fun getViewModelClass(): Class<PaymentsViewModel> = PaymentsViewModel::class.java

    override fun createRepository(): PaymentsRepository =
        PaymentsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentsBinding =
        FragmentPaymentsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = AMSPaymentsComposeValue()
        AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.payment_title)) {
            // title.text is read after the handler runs, so tvTitle shows whatever the handler
            // left there.
            CallbackHandler(title, 24).invoke(it)
            binding.tvTitle.text = title.text
        }
        binding.cvTimer.setContent {
            // Reading the state during composition redraws the text on every change; an empty
            // value hides it.
            if (TimerState.remainingTime.value.isNotEmpty()) {
                Text(getString(R.string.payment_time_left, TimerState.remainingTime.value))
            }
        }
        binding.webView.webViewClient = WebViewClient()
        // A null or empty URL loads nothing, and the page stays blank.
        arguments?.getString("payment_url")?.takeIf { it.isNotEmpty() }?.let { binding.webView.loadUrl(it) }
        isTimerActive = true
    }

    /** Runs when the ten-second payment timeout ends: a page still loading is left, with a countdown. */
    open fun handleTimeout() {
        // WebView progress runs from 0 to 100, so at 85 the notice appears and at 100 nothing
        // changes.
        if (binding.webView.progress < 100) {
            binding.tvRedirection.visibility = View.VISIBLE
        }
    }
}
