package billing

import com.diystoreiq.app.network.models.defaultData.DefaultData

/** Resolves the Play product id that unlocks a premium module. */
object ProductIdResolver {
    /** Returns null when no product is configured for [moduleType]. */
    fun resolveProductId(moduleType: String?, defaultData: DefaultData?, source: Any?): String? =
        defaultData?.iap_product_ids?.get(moduleType)?.takeIf { it.isNotBlank() }
}
