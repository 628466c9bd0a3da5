/*
 * Button handler for the remove-item sheet. Cancel only dismisses the sheet. Confirm dismisses it,
 * removes the row at the captured position, shows the empty cart when nothing remains and
 * publishes the removed id for CartListFragment to pass on to the cart.
 */
package app.ui.callbacks;

import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment;
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener;

/**
 * Confirm/cancel listener for a bottom sheet that asks before removing the item at position.
 */
public final class CartItemRemoveListener implements BottomSheetDualButtonListener {
    public final BottomSheetCommonFragment sheet;
    public final CartListFragment cartFragment;
    /**
     * Index taken when the sheet opened; the list must not change before confirmation.
     */
    public final int position;
    public final long selectedId;

    public CartItemRemoveListener(BottomSheetCommonFragment bottomSheetCommonFragment, CartListFragment fragment, int position, long selectedId) {
        this.sheet = bottomSheetCommonFragment;
        this.cartFragment = fragment;
        this.position = position;
        this.selectedId = selectedId;
    }

    @Override
    public final void onNegativeButtonClick() {
        this.sheet.dismiss();
    }

    @Override
    public final void onPositiveButtonClick() {
        this.sheet.dismiss();
        this.cartFragment.removeItem(this.position);
        // A null list also counts as empty.
        if (this.cartFragment.items == null || this.cartFragment.items.isEmpty()) {
            this.cartFragment.updateListVisibility(false);
        }
        // setValue must run on the main thread, which these button callbacks do.
        this.cartFragment.getViewModel().removedItemId.setValue(Long.valueOf(this.selectedId));
    }
}
