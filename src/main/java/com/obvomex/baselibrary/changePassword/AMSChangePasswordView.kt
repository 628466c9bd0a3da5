/*
 * A password form built in code: a title bar, three masked fields, an error line, a continue
 * button and two success texts, stacked vertically. createChangePasswordScreen must run first,
 * since it fills the texts and installs the continue handler. That handler validates the fields in
 * order. It calls performChangePassword only when every check passes and the last connectivity
 * report said online. updateSuccessPopup then hides the inputs and shows the success texts.
 */
package com.obvomex.baselibrary.changePassword

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The change-password form: old, new and repeated password. */
class AMSChangePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Starts as true, so the form can submit before any connectivity report arrives.
     * observeInternetConnectivity overwrites it.
     */
    private var isConnected = true

    private val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val titleBar = AMSTitleBar(context)
    private val oldPassword = passwordField()
    private val newPassword = passwordField()
    private val reenterPassword = passwordField()
    private val errorView = TextView(context).apply { setTextColor(Color.RED) }
    private val continueButton = Button(context)
    /**
     * These stay empty until updateSuccessPopup sets them.
     */
    private val popupTitle = TextView(context).apply { textSize = 18f }
    private val popupDescription = TextView(context)

    init {
        setBackgroundColor(Color.WHITE)
        listOf(titleBar, oldPassword, newPassword, reenterPassword, errorView, continueButton, popupTitle, popupDescription)
            .forEach { form.addView(it) }
        // setPadding takes pixels, not dp, so the margin looks smaller on denser screens.
        form.setPadding(32, 16, 32, 16)
        addView(form)
    }

    private fun passwordField() = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    /** Builds the form from [value]; its listener receives the form's events. */
    fun createChangePasswordScreen(value: AMSChangePasswordValue) {
        titleBar.setTitleBarHeading(value.titleBarHeading)
        oldPassword.hint = value.oldPasswordLabel
        newPassword.hint = value.newPasswordLabel
        reenterPassword.hint = value.reenterNewPasswordLabel
        continueButton.text = value.continueBtnText
        // A limit of zero or less adds no filter. A positive limit replaces whatever filters the
        // fields had.
        if (value.passwordCharacterLimit > 0) {
            listOf(oldPassword, newPassword, reenterPassword).forEach {
                it.filters = arrayOf(android.text.InputFilter.LengthFilter(value.passwordCharacterLimit))
            }
        }
        continueButton.setOnClickListener {
            val current = oldPassword.text.toString()
            val new = newPassword.text.toString()
            val reentered = reenterPassword.text.toString()
            // Only the first failing check reports. For example, current "abc12345" with new
            // "short" gives the length error even when the repeat field is also empty.
            val error = when {
                current.isEmpty() -> value.oldPasswordError
                new.isEmpty() -> value.newPasswordEmptyError
                new.length < MIN_PASSWORD_LENGTH -> value.invalidPasswordLength
                new == current -> value.sameCurrentNewPasswordError
                reentered.isEmpty() -> value.reenterNewPasswordEmptyError
                reentered != new -> value.passwordNotMatchingError
                else -> null
            }
            // A valid form sets null here, which clears any earlier error.
            errorView.text = error
            // A valid form entered while offline is not sent, and no message tells the user so.
            if (error == null && isConnected) {
                value.listener?.performChangePassword(current, new, reentered)
            }
        }
    }

    /** Tells the form whether the device is online. */
    fun observeInternetConnectivity(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    /** Replaces the form by the success message. */
    fun updateSuccessPopup(title: String, description: String) {
        // The title bar and the success texts stay visible and the inputs leave the layout.
        // Nothing shown here brings the form back.
        listOf(oldPassword, newPassword, reenterPassword, errorView, continueButton).forEach { it.visibility = View.GONE }
        popupTitle.text = title
        popupDescription.text = description
    }

    private companion object {
        /** The shortest new password the form accepts (the length error names it). */
        const val MIN_PASSWORD_LENGTH = 8
    }
}
