package app.ui.callbacks

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.diystoreiq.app.network.ApiData
import com.google.android.material.textfield.TextInputLayout

/** Applies the dynamic fonts to form fields. */
class FontHelper {
    fun applyFont(layout: TextInputLayout) {
        val typeface = paragraphTypeface(layout.context) ?: return
        if (layout.typeface != typeface) forceApplyFont(layout)
    }

    /** Applies the font again even where one is already set. */
    fun forceApplyFont(layout: TextInputLayout) {
        val typeface = paragraphTypeface(layout.context) ?: return
        layout.typeface = typeface
        layout.editText?.typeface = typeface
    }

    /** The paragraph font the default data names, a font resource of the app. */
    private fun paragraphTypeface(context: Context): Typeface? {
        val name = ApiData.instance.getDefaultData(context).theme?.base_style?.paragraph_font ?: return null
        val id = context.resources.getIdentifier(name.lowercase(), "font", context.packageName)
        return if (id == 0) null else ResourcesCompat.getFont(context, id)
    }
}
