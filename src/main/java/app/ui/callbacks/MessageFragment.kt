package app.ui.callbacks

import androidx.fragment.app.Fragment

/** A screen that reports plain messages as toasts. */
open class MessageFragment : Fragment()
