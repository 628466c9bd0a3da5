/*
 * Touch listener whose behaviour is chosen by the mode given at construction: mode 0 consumes only
 * move events, and any other mode delegates to the page detail view's handleTouch.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.obvomex.baselibrary.custompages.AMSPageDetailView;

public final class PageDetailTouchListener implements View.OnTouchListener {
    public final int mode;

    public PageDetailTouchListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Down and up still pass through, so taps keep working.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            // Whatever handleTouch returns decides whether the event is consumed.
            default:
                return AMSPageDetailView.handleTouch(view, motionEvent);
        }
    }
}
