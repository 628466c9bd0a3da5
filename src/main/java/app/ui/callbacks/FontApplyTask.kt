/*
 * Runnable that applies a font to a TextInputLayout through FontHelper, chosen by type: types 0 to
 * 5 call applyFont, while 6 and every other value log a debug line and call forceApplyFont.
 */
package app.ui.callbacks

import android.util.Log
import com.google.android.material.textfield.TextInputLayout

class FontApplyTask(private val type: Int, private val fontHelper: FontHelper,private val layout: TextInputLayout) : Runnable {
    override fun run() {
        when(this.type){
            in 0..5 -> fontHelper.applyFont(layout)
            6 -> {
                Log.d("FontDebug", "=== Post-delay aggressive font application ===")
                fontHelper.forceApplyFont(layout)
            }
            else -> {
                Log.d("FontDebug", "=== 1000ms delay aggressive font application ===")
                fontHelper.forceApplyFont(layout)
            }
        }

    }
}
