package app.ui.callbacks

import androidx.fragment.app.Fragment

/** Screen whose view model is scoped to the activity. */
open class ActivityScopedFragment : Fragment()
