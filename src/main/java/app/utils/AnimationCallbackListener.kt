/*
 * Adapts a BottomViewAnimationCallback to Animation.AnimationListener: it fires at each animation
 * end and ignores start and repeat events.
 */
package app.utils

import android.view.animation.Animation
import app.ui.callbacks.BottomViewAnimationCallback

/** Runs [callback] when the animation ends. */
class AnimationCallbackListener(
    private val callback: BottomViewAnimationCallback,
    private val kind: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        callback()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
