package app.ui.callbacks

import android.view.View

/** Hides the product's bottom bar once it has slid away. */
class BottomViewAnimationCallback(
    private val host: ProductDetailsFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        host.binding.bottomView.root.visibility = View.GONE
    }
}
