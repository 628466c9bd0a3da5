package app.ui.callbacks

import androidx.fragment.app.DialogFragment

/** The login dialog. Argument: "iap_app_launch_exit_on_dismiss" (Boolean). */
class LoginDialogFragment : DialogFragment()
