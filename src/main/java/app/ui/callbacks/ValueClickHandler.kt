/*
 * On a click, passes the owning handler and the captured dashboard Value to
 * DashboardItemHandler.handleValueClick; the clicked view is not used.
 */
package app.ui.callbacks

import com.diystoreiq.app.network.models.asyncDashboard.Value
import kotlin.jvm.functions.Function1

class ValueClickHandler(val owner: DashboardItemHandler, val value: Value, val variant: Int) : Function1<android.view.View, kotlin.Unit> {
    override fun invoke(view: android.view.View) {
        DashboardItemHandler.handleValueClick(owner, value)
    }
}
