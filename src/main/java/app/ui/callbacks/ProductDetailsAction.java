/*
 * Runs one product details screen action chosen by kind. Kind 0 and any unlisted kind smoothly
 * move the view pager to page 0. Kind 1 sets the view model's stateFlag to true. Kind 2 computes a
 * scroll position from the reviews section's position and the scroll view's height, then
 * smooth-scrolls there.
 */
package app.ui.callbacks;

import app.database.BaseBindingFragment;

import com.diystoreiq.app.databinding.FragmentProductDetailsBinding;

public final /* synthetic */ class ProductDetailsAction implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ProductDetailsFragment owner;

    public /* synthetic */ ProductDetailsAction(ProductDetailsFragment productDetailsFragment, int i) {
        this.kind = i;
        this.owner = productDetailsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FragmentProductDetailsBinding) this.owner.getBinding()).viewPager.setCurrentItem(0, true);
                return;
            case 1:
                this.owner.getViewModel().stateFlag.setValue(Boolean.TRUE);
                return;
            case 2:
                // Scroll so that the reviews section ends up centred in the scroll view
                BaseBindingFragment<?, FragmentProductDetailsBinding, ?> host = this.owner;
                int top = ((FragmentProductDetailsBinding) host.getBinding()).llReviews.getTop();
                int height = ((FragmentProductDetailsBinding) host.getBinding()).llReviews.getHeight();
                // For example, reviews top 1200 and a scroll view height of 800 give an offset of
                // 1200 - 400 = 800. Adding half the reviews height of 400 gives a target of 1000.
                int topOffset = top - (((FragmentProductDetailsBinding) host.getBinding()).nestedScrollView.getHeight() / 2);
                int scrollY = (height / 2) + topOffset;
                ((FragmentProductDetailsBinding) host.getBinding()).nestedScrollView.smoothScrollTo(0, scrollY >= 0 ? scrollY : 0);
                return;
            default:
                ((FragmentProductDetailsBinding) this.owner.getBinding()).viewPager.setCurrentItem(0, true);
                return;
        }
    }
}
