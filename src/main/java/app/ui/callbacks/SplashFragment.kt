/*
 * Start-up runs as a chain of callbacks. The observer set in onViewCreated gets the default data,
 * and a Success is stored as JSON and then passed to loadFont. loadFont posts a timeout callback
 * on the main-thread handler and starts the paragraph font download, whose success and failure
 * listeners get the data. applyDefaultData then hands the handler and that same timeout object to
 * PurchaseFlowAction. handleData restarts the chain at the font step, reading the data back from
 * ApiData.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import app.handlers.ObserverAdapter
import app.handlers.MiscCallbackLambdas
import app.premium.PriceAndFontListenerGroup
import app.premium.PurchaseFlowAction
import app.premium.TaskRunnable
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.ui.activities.AnimationActivity
import com.diystoreiq.app.ui.activities.HomeActivity
import com.google.gson.Gson
import repository.SplashRepository
import viewmodel.ProductLiveDataSource

/**
 * The start-up screen, hosted by [AnimationActivity]: loads the default data, its font and the
 * settings, keeps them in [ApiData] and opens the shop; a failed load shows the error screen.
 */
open class SplashFragment :
    BaseBindingFragment<ProductLiveDataSource, ViewBinding, SplashRepository>() {

    /**
     * Bound to the main looper, so the posted timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * This is assigned on every loadFont call.
     */
    private lateinit var fontTimeout: FontLoadCallback

    override fun getViewModelClass(): Class<ProductLiveDataSource> =
        ProductLiveDataSource::class.java

    override fun createRepository(): SplashRepository =
        SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * This screen has no layout: a bare View is the root, and the ViewBinding lambda returns it.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = View(inflater.context)
        return ViewBinding { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emitted value is cast to Resource, so any other type throws ClassCastException.
        viewModel.defaultData.observe(viewLifecycleOwner, ObserverAdapter({ onDefaultDataResult(it as Resource<*>) }, 0))
        TaskRunnable(9, this, ::openShop).run()
        load()
    }

    fun load() {
        viewModel.loadDefaultData()
    }

    private fun onDefaultDataResult(resource: Resource<*>) {
        // Any resource that is not a Success shows the error screen.
        if (resource is Resource.Success<*>) {
            ApiData.instance.setDefaultData(requireContext(), Gson().toJson(resource.value))
            // A Success whose value is not a DefaultData throws ClassCastException here.
            loadFont(resource.value as DefaultData)
        } else {
            (requireActivity() as AnimationActivity).showError()
        }
    }

    private fun loadFont(data: DefaultData) {
        (requireActivity() as AnimationActivity).startDownload()
        // Each call makes a new font manager and a new timeout object.
        val fontManager = DynamicFontManager(requireContext(), handler)
        fontTimeout = FontLoadCallback(fontManager)
        handler.postDelayed(fontTimeout, FONT_TIMEOUT_MS)
        // A missing theme or base_style passes null as the font.
        fontManager.load(data.theme?.base_style?.paragraph_font)
            .addOnSuccessListener { MiscCallbackLambdas(21, this, data).invoke(it) }
            .addOnFailureListener(PriceAndFontListenerGroup(1, this, data))
    }

    /** Goes on with [data] once its font has loaded, or has failed to. */
    fun applyDefaultData(data: DefaultData) {
        // Reads fontTimeout, so loadFont must have run first, or
        // UninitializedPropertyAccessException is thrown.
        PurchaseFlowAction(handler, fontTimeout, this, data, 2).invoke()
    }

    /** Continues start-up once the fonts of [data] have loaded: the settings come next. */
    fun onDefaultDataLoaded(data: DefaultData) {
        (requireActivity() as AnimationActivity).showLoading()
        // The settings request goes through the same view model as the default data.
        viewModel.loadSettings()
    }

    /** Takes start-up over from the error screen [fragment] once it has loaded the data again. */
    fun handleData(fragment: BaseBindingFragment<*, *, *>) {
        val activity = requireActivity() as AnimationActivity
        // commitNow removes the error screen synchronously, before the font load restarts.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        loadFont(ApiData.instance.getDefaultData(activity))
    }

    private fun openShop() {
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        // Finishing the host activity means Back from the shop does not return to the splash.
        requireActivity().finish()
    }

    companion object {
        /**
         * 5000 milliseconds is five seconds.
         */
        private const val FONT_TIMEOUT_MS = 5000L
    }
}
