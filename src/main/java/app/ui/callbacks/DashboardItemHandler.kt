package app.ui.callbacks

import com.diystoreiq.app.network.models.asyncDashboard.Value

/** Click handling of the home-dashboard items. */
class DashboardItemHandler {
    companion object {
        fun handleValueClick(owner: DashboardItemHandler, value: Value) {
            TODO("area: home")
        }
    }
}
