package com.obvomex.baselibrary.custompost

import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Typography
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

/**
 * The related-products row of product details. Each item is a Compose card,
 * [AMSRelatedProductCard], which reads its colours, texts and actions from
 * this adapter.
 */
class AMSRelatedProductAdapter(private val items: List<AMSPostListValue>) :
    RecyclerView.Adapter<AMSRelatedProductAdapter.CardHolder>() {

    var productBackColor: Color = Color.White
    var itemBackColor: Color = Color.White
    var itemBorderColor: Color = Color.LightGray
    var titleTextColor: Color = Color.Black
    var ratingTextColor: Color = Color.Gray
    var pricingTextColor: Color = Color.Gray
    var pricingTextMainColor: Color = Color.Black
    var cartBorderColor: Color = Color.Black

    private val fontStyle = Typography()

    class CardHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        holder.composeView.setContent {
            AMSRelatedProductCard(item, this)()
        }
    }

    override fun getItemCount(): Int = items.size

    fun getFontStyle(): Typography = fontStyle

    /** Runs with the tapped card's item. */
    var onProductClick: ((AMSPostListValue) -> Unit)? = null

    /** Runs with a card's item and its wishlist state after the tap. */
    var onWishlistClick: ((AMSPostListValue, Boolean) -> Unit)? = null

    fun onItemClick(item: AMSPostListValue) {
        onProductClick?.invoke(item)
    }

    /** [isWishListed] is the state after the tap. */
    fun wishListClick(item: AMSPostListValue, isWishListed: Boolean) {
        onWishlistClick?.invoke(item, isWishListed)
    }

    /** Whether the star is shown, and the rating text. */
    fun getRatingVisibility(item: AMSPostListValue): Pair<Boolean, String> =
        (item.ratingCount > 0) to if (item.ratingCount > 0) item.rating.orEmpty() else ""

    /** The review count, in brackets. */
    fun getReviews(item: AMSPostListValue): Any = "(${item.ratingCount})"

    /** The regular price, and the sale price or "" when there is no sale. */
    fun getPrice(item: AMSPostListValue): Pair<String, String> = item.regularPrice.orEmpty() to item.salePrice.orEmpty()

    /** The stock text, or "" to hide the stock line. */
    fun getStockString(item: AMSPostListValue): String = when (item.stockStatus) {
        "instock" -> "In stock"
        "outofstock" -> "Out of stock"
        else -> ""
    }

    /** Text colour first, background colour second, of the stock line. */
    fun getStockStatusColor(item: AMSPostListValue): Pair<String, String> =
        if (item.stockStatus == "outofstock") "#C62828" to "#FFEBEE" else "#2E7D32" to "#E8F5E9"

    /** Badge colour, text colour and text of the discount badge; the badge shows when all are set. */
    fun getDiscountPercentage(item: AMSPostListValue): Triple<String, String, String> {
        val regular = item.regularPrice?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull()
        val sale = item.salePrice?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull()
        if (regular == null || sale == null || regular <= 0 || sale >= regular) return Triple("", "", "")
        return Triple("#E53935", "#FFFFFF", "-${((regular - sale) * 100 / regular).toInt()}%")
    }

    fun getAddToCartVisibility(item: AMSPostListValue): Boolean = item.stockStatus != "outofstock"

    /** Told of each change of an item's cart quantity: the item and its new quantity. */
    var onCartQuantityChanged: ((AMSPostListValue, Int) -> Unit)? = null

    /** Adds one [item] to the cart and updates [quantity]; [view] is the card. */
    fun addToCart(item: AMSPostListValue, view: View, quantity: MutableState<Int>) {
        quantity.value += 1
        onCartQuantityChanged?.invoke(item, quantity.value)
    }

    /** Removes one [item] from the cart and updates [quantity]; [view] is the card. */
    fun removeFromCart(quantity: MutableState<Int>, view: View, item: AMSPostListValue) {
        if (quantity.value > 0) {
            quantity.value -= 1
            onCartQuantityChanged?.invoke(item, quantity.value)
        }
    }
}
