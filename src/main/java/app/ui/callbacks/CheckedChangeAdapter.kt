package app.ui.callbacks

import kotlin.jvm.functions.Function1

/**
 * Variant 0 casts owner to CheckedStateCallback, 1 to a String function, and any other value to
 * Chip. A mismatched owner throws ClassCastException.
 */
class CheckedChangeAdapter(val owner: Any, val variant: Int) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
        if (variant == 0) {
            (owner as CheckedStateCallback).invoke(isChecked.toString())
        } else if (variant != 1) {
            val chip = owner as com.google.android.material.chip.Chip
            chip.h?.a()
            chip.g?.onCheckedChanged(buttonView, isChecked)
        } else {
            (owner as Function1<in String, kotlin.Unit>).invoke(isChecked.toString())
        }
    }
}
