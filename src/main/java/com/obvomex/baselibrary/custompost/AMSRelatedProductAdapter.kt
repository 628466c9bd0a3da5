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
 * [AMSRelatedProductAdapterOnBindViewHolder1], which reads its colours, texts and actions from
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
            AMSRelatedProductAdapterOnBindViewHolder1(item, this)()
        }
    }

    override fun getItemCount(): Int = items.size

    fun getFontStyle(): Typography = fontStyle

    fun onItemClick(item: AMSPostListValue): Unit = TODO("area: catalogue")

    /** [isWishListed] is the state after the tap. */
    fun wishListClick(item: AMSPostListValue, isWishListed: Boolean): Unit = TODO("area: catalogue")

    /** Whether the star is shown, and the rating text. */
    fun getRatingVisibility(item: AMSPostListValue): Pair<Boolean, String> = TODO("area: catalogue")

    fun getReviews(item: AMSPostListValue): Any = TODO("area: catalogue")

    /** The regular price, and the sale price or "" when there is no sale. */
    fun getPrice(item: AMSPostListValue): Pair<String, String> = TODO("area: catalogue")

    /** The stock text, or "" to hide the stock line. */
    fun getStockString(item: AMSPostListValue): String = TODO("area: catalogue")

    fun getStockStatusColor(item: AMSPostListValue): Pair<String, String> = TODO("area: catalogue")

    /** Badge colour, text colour and text of the discount badge; the badge shows when all are set. */
    fun getDiscountPercentage(item: AMSPostListValue): Triple<String, String, String> = TODO("area: catalogue")

    fun getAddToCartVisibility(item: AMSPostListValue): Boolean = TODO("area: catalogue")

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
