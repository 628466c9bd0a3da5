package app.ui.callbacks

/** The profile menu screen. */
class ProfileFragment : BaseProfileFragment()
