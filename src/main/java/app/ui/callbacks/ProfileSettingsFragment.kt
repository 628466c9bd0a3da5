package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The profile settings screen. */
class ProfileSettingsFragment : Fragment()
