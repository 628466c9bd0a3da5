package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the ViewModel factory from the hosting Activity.
 */
class OrderViewModelFactoryProvider(private val host: CartFragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is detached when invoked.
        return host.requireActivity().defaultViewModelProviderFactory
    }
}
