package app.ui.callbacks

import com.google.android.material.textfield.TextInputLayout

/** Applies the dynamic fonts to form fields. */
class FontHelper {
    fun applyFont(layout: TextInputLayout) {
        TODO("area: checkout")
    }

    /** Applies the font again even where one is already set. */
    fun forceApplyFont(layout: TextInputLayout) {
        TODO("area: checkout")
    }
}
