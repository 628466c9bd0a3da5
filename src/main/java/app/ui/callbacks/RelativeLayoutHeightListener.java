/*
 * One-shot layout listener: after the next global layout it copies the parent RelativeLayout's
 * height, logs it, and sets it as the minimum height of both a compose view and an anchor view.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;

public final class RelativeLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchor;
    public final AmsComposeView composeView;
    public final RelativeLayout parent;

    public RelativeLayoutHeightListener(RelativeLayout relativeLayout, AmsComposeView amsComposeView, View view) {
        this.parent = relativeLayout;
        this.composeView = amsComposeView;
        this.anchor = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // A parent that still measures 0 at this point gives both views a minimum height of 0.
        int height = this.parent.getHeight();
        Log.d("RelativeLayoutHeight", "Height: " + height);
        this.composeView.setMinimumHeight(height);
        this.anchor.setMinimumHeight(height);
        // Removing itself makes the copy happen once, so later height changes are not followed;
        // the listener must be registered on the parent's observer for this removal to find it.
        this.parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
