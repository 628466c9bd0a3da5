package app.ui.callbacks

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

/** Confirmation sheet; argument "bottom_sheet_screen" names its question ("delete": the account). */
open class BottomSheetDialog : BottomSheetDialogFragment() {
    var bottomSheetListener: BottomSheetDualButtonListener? = null
}
