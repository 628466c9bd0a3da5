/*
 * Serves two Sentry hooks from one object. As an options configuration it sets the environment and
 * picks a DSN, and as a scope callback it copies one scope value into the captured ref. That ref
 * is read as the environment in configure but overwritten by run, so the role an instance plays
 * decides whether the ref is input or output. configure ignores caseId.
 */
package app.handlers

import com.diystoreiq.app.network.API

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions

import kotlin.jvm.internal.Ref

class SentryLambdas(
    private val environmentRef: Ref.ObjectRef<*>,
    private val caseId: Int
) : Sentry.OptionsConfiguration<SentryOptions>, ScopeCallback {
    override fun configure(options: SentryOptions) {
        val androidOptions = options as SentryAndroidOptions
        androidOptions.setEnvironment(environmentRef.element as String?)
        // One of four DSNs is chosen from two checks: the product type string, and whether the
        // environment is exactly production. A null or any other environment counts as
        // non-production.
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
     * caseId picks which scope value is stored in the captured ref: 2 the screen's simple name,
     * 3 a copy of the breadcrumbs, any other id the transaction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run(scope: IScope) {
        when (caseId) {
            1 -> (environmentRef as Ref.ObjectRef<Any?>).element = scope.transaction
            2 -> (environmentRef as Ref.ObjectRef<Any?>).element = scope.screen?.substringAfterLast('.')
            3 -> (environmentRef as Ref.ObjectRef<Any?>).element = ArrayList(scope.breadcrumbs)
            else -> (environmentRef as Ref.ObjectRef<Any?>).element = scope.transaction
        }
    }
}
