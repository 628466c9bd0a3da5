package app.ui.callbacks

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.obvomex.baselibrary.utils.AMSFontUtils

/**
 * Loads the font the default data names, a font resource of the app, and makes it the app's
 * paragraph font. The task completes once the font has loaded (at once when none is named), fails
 * when it cannot be loaded, and completes early on [stopWaiting].
 */
class DynamicFontManager(private val context: Context, private val handler: Handler) {

    private val source = TaskCompletionSource<Unit>()

    fun load(fontName: String?): Task<Unit> {
        if (fontName == null) {
            source.trySetResult(Unit)
            return source.task
        }
        val id = context.resources.getIdentifier(fontName.lowercase(), "font", context.packageName)
        if (id == 0) {
            source.trySetException(Resources.NotFoundException("font/$fontName"))
            return source.task
        }
        ResourcesCompat.getFont(context, id, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) {
                AMSFontUtils.currentParagraphFont = FontFamily(typeface)
                AMSFontUtils.hasDynamicFonts = true
                source.trySetResult(Unit)
            }

            override fun onFontRetrievalFailed(reason: Int) {
                source.trySetException(Resources.NotFoundException("font/$fontName ($reason)"))
            }
        }, handler)
        return source.task
    }

    /** Goes on without the font still loading. */
    fun stopWaiting() {
        source.trySetResult(Unit)
    }
}
