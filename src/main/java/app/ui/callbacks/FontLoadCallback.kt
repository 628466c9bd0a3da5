package app.ui.callbacks

/** Posted while the dynamic fonts load at start-up; removed once they have loaded. */
class FontLoadCallback : Runnable {
    override fun run() {
        TODO("area: start-up")
    }
}
