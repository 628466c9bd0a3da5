package app.premium

/** Result of the Google Play purchase check of a feature. */
sealed class PurchaseCheckResult {
    data class PurchaseGranted(val featureId: String, val source: String) : PurchaseCheckResult()

    data class ErrorState(val featureId: String, val message: String) : PurchaseCheckResult()
}
