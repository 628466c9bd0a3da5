/*
 * Sets each heading string it receives on the owning AMSTitleBar, whatever the variant value.
 */
package app.ui.callbacks

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlin.jvm.functions.Function1

class TitleBarHeadingSetter(val owner: AMSTitleBar, val variant: Int) : Function1<String, kotlin.Unit> {
    override fun invoke(heading: String) {
        owner.setTitleBarHeading(heading)
    }
}
