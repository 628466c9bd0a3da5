package app.handlers

import app.ui.callbacks.LanguageFragment
import kotlin.jvm.internal.Ref

/**
 * Runs when the language overlay of [fragment]'s activity has finished switching the language;
 * [changed] is the language screen's state flag and [callback] its selection callback.
 */
class LanguageOverlayCallback(
    private val changed: Ref.BooleanRef,
    private val callback: LanguageSelectionCallback,
    private val fragment: LanguageFragment,
) : () -> Unit {
    /** Marks the language changed and closes the language screen. */
    override fun invoke() {
        changed.element = true
        if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
    }
}
