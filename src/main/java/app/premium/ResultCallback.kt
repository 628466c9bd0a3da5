package app.premium

/** Receives the backend entitlement result. */
typealias ResultCallback = (EntitlementState) -> Unit
