package app.ui.callbacks

/**
 * Custom provider that uses activity's ViewModelStore (type 0) or its default creation extras
 */
class MobileOrderResultStoreProvider(private val fragment: MobileOrderResultFragment,val type:Int) : () -> Any {
    /**
     * Returns Any: type 0 yields a ViewModelStore, every other type yields CreationExtras.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }

    }
}
