package app.premium

/** Runs [onDismiss] when the purchase screen is dismissed. */
class DismissCallback(private val onDismiss: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
