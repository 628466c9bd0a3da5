package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The order-placed page. Argument: "is_iap" (Boolean). */
class OrderResultFragment : Fragment()
