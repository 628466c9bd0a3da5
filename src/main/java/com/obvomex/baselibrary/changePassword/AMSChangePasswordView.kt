package com.obvomex.baselibrary.changePassword

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The change-password form: old, new and repeated password. */
class AMSChangePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var isConnected = true

    /** Builds the form from [value]; its listener receives the form's events. */
    fun createChangePasswordScreen(value: AMSChangePasswordValue): Unit = TODO("area: account")

    /** Tells the form whether the device is online. */
    fun observeInternetConnectivity(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    fun updateSuccessPopup(title: String, description: String): Unit = TODO("area: account")
}
