/*
 * Wraps the opening of a custom menu entry as a no-argument function object that a click handler
 * can hold. The entry is read from the shared reference only when invoked, so whatever
 * menu.element holds at that moment is what opens.
 */
package app.handlers

import com.diystoreiq.app.network.models.defaultData.CustomProMenus
import com.diystoreiq.app.ui.activities.HomeActivity
import kotlin.jvm.internal.Ref

/** Opens the captured custom menu entry; every [kind] does the same. */
class CustomMenuLambda(
    private val activity: HomeActivity,
    private val menu: Ref.ObjectRef<CustomProMenus>,
    private val kind: Int,
) : (() -> Any?) {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.openCustomMenu(menu.element, true)
            }
            1 -> {
                activity.openCustomMenu(menu.element, true)
            }
            2 -> {
                activity.openCustomMenu(menu.element, true)
            }
            3 -> {
                activity.openCustomMenu(menu.element, true)
            }
            else -> {
                activity.openCustomMenu(menu.element, true)
            }
        }
        return kotlin.Unit
    }
}
