/*
 * Callbacks that share one captured country-code reference: ids 0 to 2 store the string argument
 * in it, and ids 3 and 4 report whether a country item's code equals the stored value. A store
 * must therefore run first for a test to see the chosen code. Any other id throws
 * IllegalStateException.
 */
package app.handlers

import com.diystoreiq.app.network.models.countries.CountryDataItem

import kotlin.jvm.internal.Ref

class AddressCountryLambdas(
    private val countryCodeRef: Ref.ObjectRef<Any?>,
    private val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        when (caseId) {
            0 -> {
                val code = arg1 as String
                countryCodeRef.element = code
                return kotlin.Unit
            }
            1 -> {
                val code = arg1 as String
                countryCodeRef.element = code
                return kotlin.Unit
            }
            2 -> {
                val code = arg1 as String
                countryCodeRef.element = code
                return kotlin.Unit
            }
            3 -> return (arg1 as CountryDataItem).code == countryCodeRef.element
            4 -> return (arg1 as CountryDataItem).code == countryCodeRef.element
            else -> error("Unknown caseId $caseId")
        }
    }
}
