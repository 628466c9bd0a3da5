/*
 * Shows a two-button confirmation sheet. The title, description and positive label keep the
 * layout's texts unless the argument asks the delete-account question. Each button dismisses the
 * sheet before it forwards the choice to bottomSheetListener.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.BottomSheetConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

/** Confirmation sheet; argument "bottom_sheet_screen" names its question ("delete": the account). */
open class ConfirmBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set by the opener before the user taps; when it is null, a tap only closes the sheet.
     */
    var bottomSheetListener: BottomSheetDualButtonListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetConfirmBinding.inflate(inflater, container, false)
        if (arguments?.getString("bottom_sheet_screen") == "delete") {
            binding.tvTitle.setText(R.string.profile_delete_account)
            binding.tvDescription.setText(R.string.delete_account_question)
            binding.btnPositive.setText(R.string.btn_delete)
        }
        // Only the negative label is set in every case; the positive one keeps the layout's text
        // unless the screen is "delete".
        binding.btnNegative.setText(R.string.btn_cancel)
        binding.btnPositive.setOnClickListener {
            // Dismissed first, so the listener runs while the sheet is already closing.
            dismiss()
            bottomSheetListener?.onPositiveButtonClick()
        }
        binding.btnNegative.setOnClickListener {
            dismiss()
            bottomSheetListener?.onNegativeButtonClick()
        }
        return binding.root
    }
}
