package app.premium

/** Outcome of a premium-feature access check. */
sealed interface AccessResult

/** The feature may open; [reason] says why (for the log). */
data class AccessGranted(val reason: String) : AccessResult

/** The feature must be bought first. */
data object PurchaseRequired : AccessResult

/** The user must sign in before buying. */
data object LoginNeeded : AccessResult

/** Google Play has the purchase, but the backend has it under another account. */
data object PurchaseMismatch : AccessResult

/** The purchase awaits verification. */
data object PurchasePending : AccessResult
