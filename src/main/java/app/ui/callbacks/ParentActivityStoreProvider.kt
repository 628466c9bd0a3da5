package app.ui.callbacks

/**
 * Supplies the activity's ViewModelStore (type 0) or its default creation extras
 */
class ParentActivityStoreProvider(private val fragment: ShippingAddressFragment,val type:Int) : () -> Any {
    /**
     * Type 0 returns a ViewModelStore and any other type returns CreationExtras, so callers must
     * cast the Any.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }

    }
}
