package app.ui.callbacks

import com.obvomex.baselibrary.utils.CommonUtils

/** Posted while the dynamic fonts load at start-up; removed once they have loaded. */
class FontLoadCallback(private val fontManager: DynamicFontManager) : Runnable {
    override fun run() {
        CommonUtils.showLogs("[DynamicFontManager] Font loading timed out - proceeding without it")
        fontManager.stopWaiting()
    }
}
