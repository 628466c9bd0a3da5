/*
 * Defers a list scroll. Kind 0 holds a LinearLayoutManager, an image model and a pixel offset, and
 * run scrolls the manager so the model's selected image sits at that offset.
 */
package app.ui.callbacks;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.diystoreiq.app.network.models.productDetail.ProductDetailsImageModel;

/**
 * Runnable with two modes fixed by which constructor ran: kind 0 scrolls a list, kind 1 (the
 * DeviceProfileWriter constructor) does nothing.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    /**
     * Kind 0 passes this to scrollToPositionWithOffset. Kind 1 only stores it.
     */
    public final int offset;
    public final Object payload;
    public final Object target;

    public DeferredTaskRunnable(DeviceProfileWriter deviceProfileWriter, int i, Object obj) {
        this.kind = 1;
        this.target = deviceProfileWriter;
        this.offset = i;
        this.payload = obj;
    }

    public DeferredTaskRunnable(LinearLayoutManager linearLayoutManager, ProductDetailsImageModel productDetailsImageModel, int i) {
        this.kind = 0;
        this.target = linearLayoutManager;
        this.payload = productDetailsImageModel;
        this.offset = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The selected index is read when run executes, not when the runnable is built, so
                // a selection changed in between is the one used.
                int i = ((ProductDetailsImageModel) this.payload).getSelectedImage();
                ((LinearLayoutManager) this.target).scrollToPositionWithOffset(i, this.offset);
                return;
        }
    }
}
