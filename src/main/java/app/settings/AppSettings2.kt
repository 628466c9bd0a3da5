package app.settings

import com.diystoreiq.app.network.models.defaultData.DefaultData

/** Button colour settings: the theme's button colour data last applied. */
object AppSettings2 {
    private var settings = DefaultData.AppData()

    fun getSettings(): DefaultData.AppData = settings

    fun applyAppData(appData: DefaultData.AppData) {
        settings = appData
    }
}
