package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The order result page of "mobile" orders; its view model is scoped to the activity. */
class MobileOrderResultFragment : Fragment()
