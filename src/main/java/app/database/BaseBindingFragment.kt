package app.database

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.handlers.ObserverAdapter
import app.util.NetworkMonitor
import base.AppRepository
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Base of the screen fragments: inflates the screen's view binding and builds its view model from
 * the screen's repository through [ViewModelFactory].
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding, R : AppRepository> :
    Fragment() {

    protected val remoteDataSource = RemoteDataSource()

    private var _binding: B? = null

    /** Valid from onCreateView until onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "${javaClass.simpleName} has no view" }

    lateinit var viewModel: VM
        private set

    /** True between onViewCreated and onDestroyView; the network monitor only calls back then. */
    var isReady = false
        private set

    abstract fun getViewModelClass(): Class<VM>

    /** Returns the repository the view model is built from. */
    abstract fun createRepository(): R

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun getApplication(): Application = requireActivity().application

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = inflateBinding(inflater, container)
        val factory = ViewModelFactory(createRepository(), getApplication())
        viewModel = ViewModelProvider(this, factory)[getViewModelClass()]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isReady = true
        NetworkMonitor(requireContext()).observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 1), 1))
    }

    override fun onDestroyView() {
        isReady = false
        _binding = null
        super.onDestroyView()
    }

    fun requireBinding(): B = binding

    fun openFragment(fragment: Fragment) {
        (requireActivity() as HomeActivity).addFragment(fragment, true)
    }

    fun handleTitleBarLeftButton(type: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        if (type == AMSTitleBar.LeftButtonType.BACK) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Called by the network monitor when the connection comes back. Screens that show the
     * connection state override this and [disableConnectivityObserver]; the others show nothing.
     */
    open fun enableConnectivityObserver() {}

    /** Called by the network monitor when the connection is lost. */
    open fun disableConnectivityObserver() {}
}
