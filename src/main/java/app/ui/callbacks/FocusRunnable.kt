package app.ui.callbacks

import com.google.android.material.textfield.TextInputEditText

/** Opens the picker of a checkout field: runs the field's [onFocus] with its edit text. */
class FocusRunnable(
    private val editText: TextInputEditText,
    private val onFocus: (TextInputEditText) -> Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        onFocus(editText)
    }
}
