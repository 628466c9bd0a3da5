package app.ui.callbacks

import com.diystoreiq.app.network.models.asyncDashboard.Value

/** Opens the dynamic page [value] from the home dashboard once the request is allowed. */
class DynamicPagesLoader(
    private val fragment: DashboardRepository,
    private val value: Value,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        TODO("area: content")
    }
}
