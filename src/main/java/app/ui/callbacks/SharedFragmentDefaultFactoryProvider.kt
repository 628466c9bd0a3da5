package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the ViewModel factory from the hosting Activity.
 */
class SharedFragmentDefaultFactoryProvider(private val host: SharedViewModelFragment) : (() -> ViewModelProvider.Factory) {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when invoked.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return host.requireActivity().defaultViewModelProviderFactory
    }
}
