// No job of the app reaches onCameraTaskComplete (BillingResultPoster.onComplete, which nothing
// registers as a task listener), so its body is left empty rather than guessed.
package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref

/** Merged-app view with a map. */
class AMSMergeComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /** Completion callback of a location task of the map, with the map's [camera] and three text states. */
        @JvmStatic
        fun onCameraTaskComplete(
            ref: Ref.ObjectRef<Any?>,
            camera: CameraPositionState,
            firstText: MutableState<String>,
            secondText: MutableState<String>,
            thirdText: MutableState<String>,
            task: Task<Any?>,
        ) {
        }
    }
}
