package app.ui.callbacks

import kotlin.jvm.functions.Function1

/**
 * Variant 0 casts owner to CheckedStateCallback, any other value to a String function. A
 * mismatched owner throws ClassCastException.
 */
class CheckedChangeAdapter(val owner: Any, val variant: Int) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
        if (variant == 0) {
            (owner as CheckedStateCallback).invoke(isChecked.toString())
        } else {
            (owner as Function1<in String, kotlin.Unit>).invoke(isChecked.toString())
        }
    }
}
