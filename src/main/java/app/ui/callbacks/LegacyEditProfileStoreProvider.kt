package app.ui.callbacks

/**
 * Custom provider that uses activity's ViewModelStore (type 0) or its default creation extras
 */
class LegacyEditProfileStoreProvider(private val fragment: LegacyEditProfileFragment,val type:Int) : () -> Any {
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
