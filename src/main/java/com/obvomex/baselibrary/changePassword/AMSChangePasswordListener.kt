package com.obvomex.baselibrary.changePassword

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** Events of an [AMSChangePasswordView], implemented by the screen that hosts it. */
interface AMSChangePasswordListener {
    fun performChangePassword(currentPassword: String, newPassword: String, reenterNewPassword: String)

    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)

    /** Called when the device is back online. */
    fun enableConnectivityObserver()

    /** Called when the device went offline. */
    fun disableConnectivityObserver()
}
