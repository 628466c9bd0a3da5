/*
 * Supplies the host activity's default ViewModelProvider factory; requireActivity throws
 * IllegalStateException when the fragment is detached.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactorySupplier(val owner: ActivityScopedFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.requireActivity().defaultViewModelProviderFactory
    }
}
