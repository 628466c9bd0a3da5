package app.ui.callbacks

import androidx.fragment.app.Fragment

/** A premium category screen, with the prices of its premium products. */
class PremiumCategoryFragment : Fragment()
