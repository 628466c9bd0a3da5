package app.ui.callbacks;

import android.widget.TextView;

/**
 * Refreshes the text view's state on run; both kinds do the same thing.
 */
public final class TextViewUpdateRunnable implements Runnable {
    public final TextView view;
    public final int kind;
    public final CheckoutFieldEditorFragment helper;

    public TextViewUpdateRunnable(int i, CheckoutFieldEditorFragment textInputHelper, TextView textView) {
        this.kind = i;
        this.helper = textInputHelper;
        this.view = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TextView textView = this.view;
        CheckoutFieldEditorFragment textInputHelper = this.helper;
        switch (i) {
            case 0:
                textInputHelper.applyStyle(textView);
                break;
            default:
                textInputHelper.applyStyle(textView);
                break;
        }
    }
}
