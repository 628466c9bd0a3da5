/*
 * Returns the host activity's ViewModelStore when variant is 0, otherwise its default view-model
 * creation extras.
 */
package app.ui.callbacks

import kotlin.jvm.functions.Function0

class ActivityStoreSupplier(val owner: ActivityScopedFragment, val variant: Int) : Function0<Any> {
    override fun invoke(): Any {
        return if (variant == 0) owner.requireActivity().viewModelStore else owner.requireActivity().defaultViewModelCreationExtras
    }
}
