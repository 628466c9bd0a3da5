/*
 * Recovers from the offline or default-error state. A pull or onConnectionRestored starts
 * loadDefaultData. showDefaultData stores the result as JSON and only then requests the settings,
 * so the settings never load ahead of the saved default data. The settings observer is handed
 * carryOn, which stops the spinner and resumes the flow according to the host activity's type.
 */
package app.ui.callbacks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.NetworkChangeRunnable
import app.handlers.ObserverAdapter
import app.handlers.MiscCallbackLambdas
import app.premium.TaskRunnable
import com.diystoreiq.app.databinding.FragmentDefaultErrorBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.ui.activities.AnimationActivity
import com.diystoreiq.app.ui.activities.HomeActivity
import com.google.gson.Gson
import repository.DefaultErrorRepository
import viewmodel.DefaultErrorViewModel

/**
 * The offline / default-error screen, refreshed by pulling down: the default data and the settings
 * are loaded again and stored, then the screen hands over to where the app left off.
 */
open class DefaultErrorFragment :
    BaseBindingFragment<DefaultErrorViewModel, FragmentDefaultErrorBinding, DefaultErrorRepository>() {

    override fun getViewModelClass(): Class<DefaultErrorViewModel> =
        DefaultErrorViewModel::class.java

    override fun createRepository(): DefaultErrorRepository =
        DefaultErrorRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDefaultErrorBinding =
        FragmentDefaultErrorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not delivered.
        viewModel.defaultData.observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 16), 16))
        viewModel.settings.observe(viewLifecycleOwner, ObserverAdapter(MiscCallbackLambdas(14, this, ::carryOn), 14))
        // A pull reloads only the default data; the settings request follows from showDefaultData.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadDefaultData() }
    }

    /** Continues with the default data loaded again after the connection came back. */
    fun showDefaultData(data: DefaultData) {
        // Saved before the settings are requested, so anything that later reads the default data
        // from ApiData gets this fresh copy.
        ApiData.instance.setDefaultData(requireContext(), Gson().toJson(data))
        viewModel.loadSettings()
    }

    fun onConnectionRestored() {
        // The spinner is turned on by hand because this reload was not started by a pull.
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadDefaultData()
    }

    private fun carryOn() {
        // The spinner stops at the end of the chain, not when the default data arrives.
        binding.swipeRefresh.isRefreshing = false
        // An AnimationActivity host gets a task posted to the main looper, which runs after the
        // current message finishes. A HomeActivity host runs its network-change handling at once.
        // Any other host only sees the spinner stop.
        when (val activity = requireActivity()) {
            is AnimationActivity ->
                Handler(Looper.getMainLooper()).post(TaskRunnable(8, activity.dataHandler, this))
            is HomeActivity -> NetworkChangeRunnable(activity, 0).run()
        }
    }
}
