package app.handlers

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import app.ui.callbacks.AddressHost
import com.diystoreiq.app.ui.activities.HomeActivity
import fragments.ChatFragment

/**
 * Kind 1 flips the "ship to a different address" choice of an [AddressHost], [value] being the
 * checkbox state; kind 9 opens the chat from the profile, [value] being the chat label.
 */
class ShipToAndChatLambdas(val kind: Int, val host: Any?, val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> {
                val checked = value as MutableState<Boolean>
                checked.value = !checked.value
                (host as AddressHost).shipToDifferentAddress = checked.value
            }
            else -> {
                val fragment = host as Fragment
                (fragment.requireActivity() as HomeActivity).replaceFragment(
                    ChatFragment().apply { arguments = Bundle().apply { putString("title", value as String) } },
                    true,
                )
            }
        }
    }
}
