/*
 * Returns either the home activity's ViewModel store or its default creation extras, chosen by
 * caseId: ids 0 and 2 give the store, and every other id gives the extras.
 */
package app.handlers

import com.diystoreiq.app.ui.activities.HomeActivity

class ActivityViewModelSupplier(
    private val activity: HomeActivity,
    private val caseId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
