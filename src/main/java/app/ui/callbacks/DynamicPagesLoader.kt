package app.ui.callbacks

import android.os.Bundle
import com.diystoreiq.app.network.models.asyncDashboard.Value

/** Opens the dynamic page [value] from the home dashboard once the request is allowed. */
class DynamicPagesLoader(
    private val fragment: DashboardRepository,
    private val value: Value,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.openFragment(PageFragment().apply {
            arguments = Bundle().apply {
                putString("pageId", value.id.toString())
                putString("pageTitle", value.name)
            }
        })
    }
}
