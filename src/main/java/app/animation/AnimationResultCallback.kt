package app.animation

/** Completion callback of the intro animation; receives whether the animation finished. */
typealias AnimationResultCallback = (finished: Boolean) -> Unit
