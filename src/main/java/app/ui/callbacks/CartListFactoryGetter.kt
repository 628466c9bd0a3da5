package app.ui.callbacks

// Supplies the host activity's default ViewModel factory.
class CartListFactoryGetter(private val host: CartListFragment) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // Throws IllegalStateException when the fragment is not attached to an activity, so call
        // it only while attached.
        return host.requireActivity().defaultViewModelProviderFactory
    }
}
