package sorting

import com.diystoreiq.app.network.models.settings.SettingsData

/** Default product sort order of the store. */
object SortSettings {
    /**
     * Returns the `order_by` value first and the `order` value second, from the store's
     * "woocommerce_default_catalog_orderby" setting: "price" cheapest first, "price-desc" dearest
     * first, "date" newest first, anything else the store's own order.
     */
    fun resolve(settings: SettingsData?): Pair<String, String> =
        when (settings?.firstOrNull { it.id == "woocommerce_default_catalog_orderby" }?.value) {
            "price" -> "price" to "asc"
            "price-desc" -> "price" to "desc"
            "date" -> "date" to "desc"
            else -> "menu_order" to "asc"
        }
}
