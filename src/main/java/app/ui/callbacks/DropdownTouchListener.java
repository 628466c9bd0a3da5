package app.ui.callbacks;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Touch listener; kinds 0 and 1 open an AutoCompleteTextView's dropdown on any touch.
 */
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
                autoCompleteTextView.requestFocus();
                autoCompleteTextView.showDropDown();
                // Returning true consumes every touch, so the view's own touch handling never
                // runs.
                return true;
            case 1:
                AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) this.target;
                autoCompleteTextView2.requestFocus();
                autoCompleteTextView2.showDropDown();
                return true;
            default:
                com.google.android.material.textfield.j jVar = (com.google.android.material.textfield.j) this.target;
                jVar.getClass();
                // Only ACTION_UP (1) is handled; other actions return false and reach the view.
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                long uptimeMillis = SystemClock.uptimeMillis() - jVar.o;
                // A negative gap, from a stored time later than now, counts as outside the 300 ms
                // window.
                boolean z = uptimeMillis >= 0 && uptimeMillis <= 300;
                if (!z) {
                    jVar.m = false;
                }
                jVar.u();
                jVar.m = true;
                jVar.o = SystemClock.uptimeMillis();
                // False lets the view process the up event as well.
                return false;
        }
    }
}
