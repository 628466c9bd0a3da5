package app.ui.callbacks

import com.obvomex.baselibrary.composeview.AmsComposeView

/**
 * Sets the compose view's minimum height to the height of the cart layout
 * or of the recently added products layout.
 */
class LayoutHeightSyncTask(
    private val frameLayout: AmsComposeView,
    private val host: CartLayoutFragment,
    private val caseCode: Int
) : Runnable {

    /**
     * Height is read when the task runs; if the source layout has not been measured yet it is 0,
     * so the minimum becomes 0.
     */
    override fun run() {
        when (caseCode) {
    0 -> {
        frameLayout.minimumHeight = host.mCartLayoutParent.height
    }
    else -> {
        frameLayout.minimumHeight = host.mRecentlyAddedProductLayoutParent.height
    }
}
    }
}
