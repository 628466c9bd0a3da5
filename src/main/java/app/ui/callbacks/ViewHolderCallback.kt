package app.ui.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.diystoreiq.app.R
import com.diystoreiq.app.network.models.asyncDashboard.Value

/** Result of loading one home dashboard item into [image] and [layout]. */
class ViewHolderCallback(
    private val image: ImageView,
    private val layout: RelativeLayout,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * [result] is the cached entry (a [Value]) or null. A cached entry shows its image placeholder,
     * which then takes the row's taps; the row itself stays enabled either way.
     */
    override fun invoke(result: Any?) {
        val value = result as Value?
        if (value != null) {
            image.setImageResource(R.drawable.ic_dashboard_item)
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.GONE
        }
        layout.isEnabled = true
    }
}
