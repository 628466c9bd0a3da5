package sorting

import com.diystoreiq.app.network.models.settings.SettingsData

/** Default product sort order of the store. */
object SortSettings {
    /** Returns the `order_by` value first and the `order` value second. */
    fun resolve(settings: SettingsData?): Pair<String, String> = TODO("area: catalogue")
}
