package app.ui.callbacks;

import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment;
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener;

/**
 * Confirm/cancel listener for a bottom sheet that asks before removing the item at position.
 */
public final class DualButtonHandler implements BottomSheetDualButtonListener {
    public final BottomSheetCommonFragment sheet;
    public final CartListFragment viewModel;
    public final int position;
    public final long selectedId;

    public DualButtonHandler(BottomSheetCommonFragment bottomSheetCommonFragment, CartListFragment fragment, int position, long selectedId) {
        this.sheet = bottomSheetCommonFragment;
        this.viewModel = fragment;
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
        this.viewModel.removeItem(this.position);
        if (this.viewModel.items == null || this.viewModel.items.isEmpty()) {
            this.viewModel.updateListVisibility(false);
        }
        this.viewModel.getViewModel().removedItemId.setValue(Long.valueOf(this.selectedId));
    }
}
