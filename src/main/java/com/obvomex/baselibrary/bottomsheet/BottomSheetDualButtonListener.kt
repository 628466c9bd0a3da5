package com.obvomex.baselibrary.bottomsheet

/** Buttons of a two-button bottom sheet. */
interface BottomSheetDualButtonListener {
    fun onNegativeButtonClick()

    fun onPositiveButtonClick()
}
