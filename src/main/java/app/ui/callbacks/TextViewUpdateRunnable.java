/*
 * Runnable that applies the CheckoutFieldEditorFragment's style to one TextView when run; every
 * kind calls applyStyle on the same view.
 */
package app.ui.callbacks;

import android.widget.TextView;

public final class TextViewUpdateRunnable implements Runnable {
    public final TextView view;
    public final int kind;
    public final CheckoutFieldEditorFragment helper;

    /**
     * Argument order is kind, helper, then view; the view is captured here, so the style goes to
     * that view however late the runnable runs.
     */
    public TextViewUpdateRunnable(int i, CheckoutFieldEditorFragment textInputHelper, TextView textView) {
        this.kind = i;
        this.helper = textInputHelper;
        this.view = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.helper.applyStyle(this.view);
                break;
            default:
                this.helper.applyStyle(this.view);
                break;
        }
    }
}
