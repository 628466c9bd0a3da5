package app.ui.callbacks

import android.widget.ImageView
import android.widget.RelativeLayout

/** Result of loading one home dashboard item into [image] and [layout]. */
class ViewHolderCallback(
    private val image: ImageView,
    private val layout: RelativeLayout,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        TODO("area: home")
    }
}
