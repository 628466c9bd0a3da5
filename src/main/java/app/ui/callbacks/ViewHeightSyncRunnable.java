/*
 * A runnable that copies a layout's current height into a compose view's minimum height, so the
 * view is at least as tall as that layout. Every kind does the same copy.
 */
package app.ui.callbacks;

import android.widget.RelativeLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;

public final class ViewHeightSyncRunnable implements Runnable {
    public final int kind;
    public final RelativeLayout layout;
    public final AmsComposeView view;

    public ViewHeightSyncRunnable(AmsComposeView amsComposeView, RelativeLayout relativeLayout, int i) {
        this.kind = i;
        this.view = amsComposeView;
        this.layout = relativeLayout;
    }

    @Override
    public final void run() {
        // All kinds from 0 to 6 and the default take the same path. For example, with a layout 480
        // pixels tall, the view's minimum height becomes 480.
        switch (this.kind) {
            case 0:
                {
                    // Reads the height when the runnable runs. A layout that has not been laid out
                    // yet reports 0, and the minimum then becomes 0.
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            case 1:
                {
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            case 2:
                {
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            case 3:
                {
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            case 4:
                {
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            case 5:
                {
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            case 6:
                {
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
            default:
                {
                    // Any kind above 6, for example 12, lands here and performs the same height
                    // copy.
                    int height = this.layout.getHeight();
                    this.view.setMinimumHeight(height);
                    return;
                }
        }
    }
}
