/*
 * These are a bottom sheet's host callbacks. BottomSheetCommonFragment calls only
 * onPositiveButtonPressed, after dismissing itself.
 */
package com.obvomex.baselibrary.bottomsheet

/** Events of a [BottomSheetCommonFragment]. */
interface BottomSheetListener {
    fun onBottomSheetOptionPressed(sheetOptionType: String, isChip: Boolean, selectedItemIndex: Int)

    fun onPositiveButtonPressed()

    fun onNegativeButtonPressed()

    fun onResume()

    fun onDismiss()
}
