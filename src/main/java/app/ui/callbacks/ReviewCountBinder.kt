/*
 * Sets the product details fragment's customer-reviews text to the input and the count in
 * parentheses; a non-fragment owner throws ClassCastException, and any variant but 0 throws
 * IllegalStateException.
 */
package app.ui.callbacks

import kotlin.jvm.functions.Function1

/**
 * Variant 0 needs a String input and writes e.g. "Reviews (12)".
 */
class ReviewCountBinder(val owner: Any, val reviewCount: Int, val variant: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return if (variant == 0) {
            val s = input as String
            (owner as ProductDetailsFragment).binding.tvCustomerReviews.let {
                it.text = "$s ($reviewCount)"
            }
        } else {
            error("Unknown variant $variant")
        }
    }
}
