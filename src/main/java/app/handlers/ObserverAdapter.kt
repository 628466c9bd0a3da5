package app.handlers

import androidx.lifecycle.Observer

/** Passes each observed value to [callback]. */
class ObserverAdapter(private val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
