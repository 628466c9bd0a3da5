package app.handlers

import com.diystoreiq.app.network.API

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.CaptureStrategy
import io.sentry.compose.a

import kotlin.jvm.internal.Ref

class SentryConfigurer(
    private val environmentRef: Ref.ObjectRef<*>,
    private val caseId: Int
) : Sentry.OptionsConfiguration<SentryOptions>, ScopeCallback {
    /**
     * Only the exact value "production" selects a production DSN; null or any other environment
     * gets the non-production one. The "shopify" product type uses its own pair.
     */
    override fun configure(options: SentryOptions) {
        val androidOptions = options as SentryAndroidOptions
        androidOptions.setEnvironment(environmentRef.element as String?)
        if (API.appProductType == "shopify") {
            if (environmentRef.element != "production") {
                androidOptions.setDsn("<SENTRY_DSN_SHOPIFY_NON_PRODUCTION>")
            } else {
                androidOptions.setDsn("<SENTRY_DSN_SHOPIFY_PRODUCTION>")
            }
        } else if (environmentRef.element != "production") {
            androidOptions.setDsn("<SENTRY_DSN_NON_PRODUCTION>")
        } else {
            androidOptions.setDsn("<SENTRY_DSN_PRODUCTION>")
        }
    }
    /**
     * caseId picks which helper receives the captured environment and the scope. Unlisted ids fall
     * to the io.sentry.compose function.
     */
    override fun run(scope: IScope) {
        when (caseId) {
            1 -> SentryFragmentLifecycleCallbacks.a(environmentRef, scope)
            2 -> ReplayIntegration.a(environmentRef, scope)
            3 -> CaptureStrategy.Companion.a(environmentRef, scope)
            else -> a(environmentRef, scope)
        }
    }
}
