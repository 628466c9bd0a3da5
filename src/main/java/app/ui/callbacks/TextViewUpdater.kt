package app.ui.callbacks

import android.widget.TextView

/**
 * Updates a TextView with the provided text and posts
 * a follow-up task for the view.
 */
class TextViewUpdater(
    private val caseCode: Int,
    private val host: CheckoutFieldEditorFragment,
    private val autoLinkTextView: TextView
) : (Any?) -> Unit {

    /**
     * The text must be a String; null or any other type throws. Both branches differ only in the
     * code passed to the posted runnable.
     */
    override fun invoke(p: Any?) {
        when (caseCode) {
    0 -> {
        autoLinkTextView.text = p as String
        autoLinkTextView.post(TextViewUpdateRunnable(0, host, autoLinkTextView))
    }
    else -> {
        autoLinkTextView.text = p as String
        autoLinkTextView.post(TextViewUpdateRunnable(1, host, autoLinkTextView))
    }
}
    }
}
