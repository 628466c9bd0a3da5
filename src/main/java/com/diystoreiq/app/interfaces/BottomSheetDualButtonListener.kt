package com.diystoreiq.app.interfaces

/** Listener of a bottom sheet with a confirm and a cancel button. */
interface BottomSheetDualButtonListener {
    fun onPositiveButtonClick()

    fun onNegativeButtonClick()
}
