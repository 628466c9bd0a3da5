package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The language selection screen. */
class LanguageFragment : Fragment()
