package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentPaymentsBinding
import com.diystoreiq.app.network.ApiInterface
import repository.PaymentsRepository
import viewmodel.PaymentsViewModel

/** The payment screen with its countdown timers. */
class PaymentsFragment :
    BaseBindingFragment<PaymentsViewModel, FragmentPaymentsBinding, PaymentsRepository>() {

    /** Whether the five-minute payment window is still running. */
    var isTimerActive = false

    override fun getViewModelClass(): Class<PaymentsViewModel> = PaymentsViewModel::class.java

    override fun createViewModel(): PaymentsRepository =
        PaymentsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentsBinding =
        FragmentPaymentsBinding.inflate(inflater, container, false)

    /** Runs when the ten-second payment timeout ends. */
    fun handleTimeout() {
        TODO("area: checkout")
    }
}
