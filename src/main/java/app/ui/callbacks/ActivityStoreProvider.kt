package app.ui.callbacks

// Supplies the host activity's ViewModelStore (even kinds) or its default CreationExtras (odd kinds).
class ActivityStoreProvider(private val host: LegacyEditProfileFragment, private val kind: Int) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // Only 0, 2 and 4 return the store. Every other kind, including 6 and negatives, returns
        // the creation extras.
        return when (kind) {
            // Throws when the fragment is not attached to an activity.
            0 -> host.requireActivity().viewModelStore
            1 -> host.requireActivity().defaultViewModelCreationExtras
            2 -> host.requireActivity().viewModelStore
            3 -> host.requireActivity().defaultViewModelCreationExtras
            4 -> host.requireActivity().viewModelStore
            else -> host.requireActivity().defaultViewModelCreationExtras
        }
    }
}
