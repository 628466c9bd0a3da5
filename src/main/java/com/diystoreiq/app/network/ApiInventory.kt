package com.diystoreiq.app.network

/** Switches between versions of the backend API. */
object ApiInventory {
    /** Set once the default data has been loaded from the v2 base API. */
    @JvmField
    var IS_BASE_V2_ENABLED: Boolean = false
}
