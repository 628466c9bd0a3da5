/*
 * Sets the layout hint from a non-null String argument, then posts TextInputStyleRunnable to the
 * layout's queue. The runnable gets 1 for every caseCode except 0, so it runs after the hint
 * change.
 */
package app.ui.callbacks

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Sets the TextInputLayout hint, then posts a follow-up task for the field.
 */
class InputHintUpdater(
    private val caseCode: Int,
    private val host: CheckoutFieldEditorFragment,
    private val hintText: TextInputEditText,
    private val hintLayout: TextInputLayout
) : (Any?) -> Unit {

    override fun invoke(text: Any?) {
        when (caseCode) {
    0 -> {
        hintLayout.hint = text as String
        hintLayout.post(TextInputStyleRunnable(0, host, hintText, hintLayout))
    }
    else -> {
        hintLayout.hint = text as String
        hintLayout.post(TextInputStyleRunnable(1, host, hintText, hintLayout))
    }
}
    }
}
