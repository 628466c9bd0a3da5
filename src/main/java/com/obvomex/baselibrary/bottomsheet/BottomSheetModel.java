/*
 * A mutable holder with one getter and one setter per field. BottomSheetCommonFragment reads the
 * title, the description, the positive text and the cancellable flag once, while it builds its
 * view.
 */
package com.obvomex.baselibrary.bottomsheet;

/** Configuration of a {@link BottomSheetCommonFragment}. */
public class BottomSheetModel {
    /**
     * Null until set. The sheet then shows an empty title, and the same holds for the description
     * and the button text.
     */
    private String dialogTitle;
    private String dialogDescription;
    private String positiveButtonText;
    private boolean showCrossButton;
    /**
     * Defaults to false. A sheet built from a fresh model therefore cannot be closed by back or by
     * a tap outside until this is set to true.
     */
    private boolean cancellableOnTouchOutside;

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogDescription() {
        return dialogDescription;
    }

    public void setDialogDescription(String dialogDescription) {
        this.dialogDescription = dialogDescription;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public boolean getShowCrossButton() {
        return showCrossButton;
    }

    public void setShowCrossButton(boolean showCrossButton) {
        this.showCrossButton = showCrossButton;
    }

    public boolean getCancellableOnTouchOutside() {
        return cancellableOnTouchOutside;
    }

    public void setCancellableOnTouchOutside(boolean cancellableOnTouchOutside) {
        this.cancellableOnTouchOutside = cancellableOnTouchOutside;
    }
}
