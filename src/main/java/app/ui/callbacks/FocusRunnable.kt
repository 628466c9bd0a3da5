package app.ui.callbacks

import com.google.android.material.textfield.TextInputEditText

/** Opens the picker of a focused checkout field; the picked text goes to [onResult]. */
class FocusRunnable(
    private val editText: TextInputEditText,
    private val onResult: (String) -> Unit,
    private val kind: Int
) : Runnable {
    override fun run() {
        TODO("area: checkout")
    }
}
