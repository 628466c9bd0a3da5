/*
 * Returns the host activity's default ViewModel factory on each call for ReviewsFragment.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(val fragment: ReviewsFragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
