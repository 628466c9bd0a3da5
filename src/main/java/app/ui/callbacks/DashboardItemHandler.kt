package app.ui.callbacks

import com.diystoreiq.app.network.models.asyncDashboard.Value

/** Click handling of the home-dashboard products of the section [categoryName] of [fragment]. */
class DashboardItemHandler(val fragment: DashboardRepository, val categoryName: String?) {
    companion object {
        /** Opens the product [value], as a web page or natively as the shop's settings say. */
        fun handleValueClick(owner: DashboardItemHandler, value: Value) {
            ActionDispatcher(owner.fragment, value, 2, owner.categoryName).invoke()
        }
    }
}
