/*
 * A Runnable that holds a helper fragment, a TextInputLayout and its TextInputEditText, and on run
 * hands both views to the helper's applyStyle.
 */
package app.ui.callbacks;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Both kinds do the same work: refresh the layout first, then its edit text.
 */
public final class TextInputStyleRunnable implements Runnable {
    public final TextInputEditText editText;
    public final TextInputLayout layout;
    public final int kind;
    public final CheckoutFieldEditorFragment helper;

    /**
     * The arguments come in the order kind, helper, edit text, layout, which differs from the
     * field order.
     */
    public TextInputStyleRunnable(int i, CheckoutFieldEditorFragment textInputHelper, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.kind = i;
        this.helper = textInputHelper;
        this.layout = textInputLayout;
        this.editText = textInputEditText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 and every other value run the same two calls, so the kind changes nothing
        // observable.
        switch (this.kind) {
            case 0:
                this.helper.applyStyle(this.layout);
                this.helper.applyStyle(this.editText);
                return;
            default:
                this.helper.applyStyle(this.layout);
                this.helper.applyStyle(this.editText);
                return;
        }
    }
}
