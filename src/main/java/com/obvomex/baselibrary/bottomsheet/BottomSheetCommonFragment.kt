/*
 * Before the sheet is shown, a caller sets a BottomSheetModel and a BottomSheetListener.
 * onCreateView copies the model's texts into the inflated confirm layout and wires the positive
 * button to close the sheet and then notify the listener. The config is read only when the view is
 * created, so setting it afterwards changes nothing until the view is created again. The listener
 * is read at each tap.
 */
package com.obvomex.baselibrary.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.diystoreiq.app.databinding.BottomSheetConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The generic message / confirm bottom sheet, configured by a [BottomSheetModel]. */
class BottomSheetCommonFragment : BottomSheetDialogFragment() {
    private var config: BottomSheetModel? = null
    private var listener: BottomSheetListener? = null

    fun setConfig(config: BottomSheetModel) {
        this.config = config
    }

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    /** The title, the description and the positive button of the config; no negative button. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetConfirmBinding.inflate(inflater, container, false)
        binding.tvTitle.text = config?.getDialogTitle()
        binding.tvDescription.text = config?.getDialogDescription()
        binding.btnPositive.text = config?.getPositiveButtonText()
        binding.btnNegative.visibility = View.GONE
        // With no config the sheet stays cancellable. With a config, the model's flag decides, and
        // that flag is false until it is set.
        isCancelable = config?.getCancellableOnTouchOutside() ?: true
        binding.btnPositive.setOnClickListener {
            // The sheet is dismissed first, so the listener runs while the sheet is already
            // closing.
            dismiss()
            listener?.onPositiveButtonPressed()
        }
        return binding.root
    }
}
