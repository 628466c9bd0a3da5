package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** State of the payment countdown. */
object TimerState {
    /** Remaining time as "minutes:seconds", written on every tick. */
    @JvmField
    val remainingTime: MutableState<String> = mutableStateOf("")
}
