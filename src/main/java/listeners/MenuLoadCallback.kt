package listeners

/** Callback handed to the `HomeActivity.show…` menu loaders; [kind] selects what it does. */
class MenuLoadCallback(private val kind: Int) : () -> Unit {
    override fun invoke(): Unit = TODO("area: home")
}
