package app.premium

/** The backend's answer to "has this purchase been verified?". */
sealed class EntitlementState {
    data object Purchased : EntitlementState()

    data object Unverified : EntitlementState()

    data object Invalid : EntitlementState()

    data object NotPurchased : EntitlementState()

    data class Error(val message: String) : EntitlementState()
}
