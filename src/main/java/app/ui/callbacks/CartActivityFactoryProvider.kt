package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the ViewModel factory from the hosting Activity.
 */
class CartActivityFactoryProvider(private val host: CartFragment) : (() -> ViewModelProvider.Factory) {
    /**
     * requireActivity throws IllegalStateException if the fragment is detached when invoked.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return host.requireActivity().defaultViewModelProviderFactory
    }
}
