package app.ui.callbacks

import androidx.fragment.app.Fragment

/** A premium page screen, with the price of its premium product. */
class PremiumPageFragment : Fragment()
