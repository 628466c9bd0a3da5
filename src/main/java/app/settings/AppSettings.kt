package app.settings

import android.content.Context
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData

/** App-wide settings. */
object AppSettings {
    /** The default data in use, null until it is loaded. */
    var defaultData: DefaultData? = null

    /** Set to skip the all-apps toast once; the home screen clears it after every event. */
    var suppressAllAppsToast = false

    /** Whether the all-apps button is enabled for this app: the shop's setting "ams_all_apps" is "1". */
    fun isAllAppsVisible(context: Context): Boolean =
        ApiData.instance.getSettingsData(context).any { it.id == "ams_all_apps" && it.value == "1" }
}
