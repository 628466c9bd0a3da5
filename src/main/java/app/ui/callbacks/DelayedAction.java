package app.ui.callbacks;

import androidx.core.content.res.ResourcesCompat;

import com.diystoreiq.app.databinding.FragmentProductDetailsBinding;

/**
 * Runs one of two deferred UI steps chosen by mode. The target must be of the type that mode
 * casts to, or run throws ClassCastException.
 */
public final class DelayedAction implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    public DelayedAction(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Smooth-scrolls the product pager to page index.
            case 0: {
                ((FragmentProductDetailsBinding) ((ProductDetailsFragment) target).getBinding()).viewPager.setCurrentItem(index, true);
                break;
            }
            case 1: {
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(index);
                break;
            }
        }
    }
}
