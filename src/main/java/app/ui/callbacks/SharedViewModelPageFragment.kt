package app.ui.callbacks

import androidx.fragment.app.Fragment

/** Page screen whose view model is scoped to the activity. */
class SharedViewModelPageFragment : Fragment()
