package com.obvomex.baselibrary.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TODO("area: account")
}
