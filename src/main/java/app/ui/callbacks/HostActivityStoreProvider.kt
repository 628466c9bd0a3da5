package app.ui.callbacks

/**
 * Custom provider that uses activity's ViewModelStore (type 0) or its default creation extras
 */
class HostActivityStoreProvider(private val fragment: HostFragment,val type:Int) : () -> Any {
    /**
     * Type 0 gives the activity's ViewModelStore and other types give its CreationExtras; callers
     * cast accordingly.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
