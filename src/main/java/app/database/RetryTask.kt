package app.database

/**
 * Kind 2 runs the `() -> Unit` [target]; any other kind reports the lost billing connection to the
 * error callback [target] (a [CallbackHandler]).
 */
class RetryTask(val target: Any?, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            2 -> (target as () -> Unit)()
            else -> (target as CallbackHandler).invoke("Billing service disconnected")
        }
    }
}
