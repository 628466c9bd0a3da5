package listeners

/** Callback handed to the `HomeActivity.show…` menu loaders; [kind] selects what it does. */
class MenuLoadCallback(private val kind: Int) : () -> Unit {
    /** Kind 1, the only one the loaders pass, has nothing left to do once the screen is shown. */
    override fun invoke() = Unit
}
