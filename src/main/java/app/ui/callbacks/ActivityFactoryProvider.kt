package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider

/**
 * Custom factory provider that uses parent activity's factory
 */
class ActivityFactoryProvider(private val fragment: ShippingAddressFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reuses the activity's factory; requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
