package app.handlers

import androidx.compose.runtime.MutableState
import app.ui.callbacks.AddressHost

/**
 * Kind 1 flips the "ship to a different address" choice of an [AddressHost], [value] being the
 * checkbox state; kind 9 opens the chat from the profile, [value] being the chat label.
 */
class ChatCallback(val kind: Int, val host: Any?, val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> {
                val checked = value as MutableState<Boolean>
                checked.value = !checked.value
                (host as AddressHost).shipToDifferentAddress = checked.value
            }
            else -> TODO("area: content")
        }
    }
}
