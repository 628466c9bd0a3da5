package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the ViewModel factory from the hosting Activity.
 */
class SharedPageFactoryProvider(private val host: SharedViewModelPageFragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached when
        // invoked.
        return host.requireActivity().defaultViewModelProviderFactory
    }
}
