/*
 * Makes a touch on an AutoCompleteTextView focus the field and open its suggestion dropdown. Kinds
 * 0 and 1 behave the same. Any other kind throws IllegalStateException on the first touch.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final /* synthetic */ class DropdownTouchListener implements View.OnTouchListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ DropdownTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.target;
                // Focus is requested before the dropdown is shown, so the list opens for the field
                // that now has focus.
                autoCompleteTextView.requestFocus();
                autoCompleteTextView.showDropDown();
                // Returning true consumes the event, so the view's own touch handling does not run
                // for it.
                return true;
            case 1:
                AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) this.target;
                autoCompleteTextView2.requestFocus();
                autoCompleteTextView2.showDropDown();
                return true;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
