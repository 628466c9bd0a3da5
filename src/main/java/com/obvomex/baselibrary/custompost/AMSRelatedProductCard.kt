/*
 * Renders one related-product card in Jetpack Compose. The card is a bordered row with a
 * fixed-width image column and a text column for title, rating and reviews, price and stock, and
 * it carries an optional discount badge and an add-to-cart control over it. Fixed values come from
 * the AMSPostListValue, while colours, fonts, formatted strings and visibility flags come from the
 * AMSRelatedProductAdapter. Every user action goes back to the adapter: card tap, wishlist toggle,
 * and add to or remove from cart. Cart quantity is a remembered MutableState handed to the
 * adapter's cart calls, so when they change it the plus button and the stepper swap on the next
 * recomposition.
 */
package com.obvomex.baselibrary.custompost

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * Holds one item and the adapter that styles it and receives its clicks; the class has no Compose
 * state of its own, as all state is created through remember inside invoke.
 */
internal class AMSRelatedProductCard(
    private val data: AMSPostListValue,
    private val adapter: AMSRelatedProductAdapter,
) {
    /**
     * As an operator, invoke lets a caller draw the card by calling the instance like a composable
     * function, e.g. card().
     */
    @Composable
    operator fun invoke() {
        // Used for clearFocus and passed to the cart calls.
        val hostView = LocalView.current

        // Width-to-height ratio kept as two strings and turned into floats only where the image is
        // sized, so each part must parse as a float; "4:3" gives Pair("4","3") and later 4f / 3f,
        // about 1.33.
        var aspectRatio = Pair("1", "1")
        if (data.imageRatio!=null && !data.imageRatio.isNullOrEmpty()){
            aspectRatio=Pair(data.imageRatio.split(":")[0]?:"1",data.imageRatio.split(":")[1]?:"1")
        }
        // Seeded once from cartQuantity; the adapter's cart calls receive this same state object
        // and write the new count into it.
        val quantity = remember { mutableStateOf(data.cartQuantity) }
        // Only the exact value "soft_corner" rounds the image background and clip by 10dp; any
        // other shape, or null, gives square corners.
        val roundCornerSize = if (data.imageShape=="soft_corner") 10 else 0
        // Modifier order matters here: background fills the whole width including the 9dp side and
        // bottom padding, while clip and clickable act only inside the padding, so the padded
        // margin shows the colour but does not take taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(adapter.productBackColor)
                .padding(
                    start = 9.dp,
                    top = 0.dp,
                    end = 9.dp,
                    bottom = 9.dp
                )
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    // The whole item is passed on, so the adapter decides what a card tap opens.
                    adapter.onItemClick(data)
                },)
        {
            // Border and rounded background are drawn on the row, giving the card its 10dp rounded
            // outline inside the outer padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(1.dp, adapter.itemBorderColor),
                        RoundedCornerShape(10.dp)
                    )
                    .background(adapter.productBackColor, RoundedCornerShape(10.dp))

            ) {
                Column {
                    // The image column is fixed at 134dp wide and its height follows the aspect
                    // ratio, so 1:1 gives about 134dp and 4:3 about 100.5dp.
                    Box(
                        modifier = Modifier
                            .width(134.dp)
                            .wrapContentHeight()
                            .background(
                                adapter.itemBackColor,
                                RoundedCornerShape(roundCornerSize.dp)
                            )
                    ) {

                        // Only the first image of the list is shown; a null or empty list falls
                        // through to the placeholder branch.
                        if ((data.images != null) && (data.images!!.size > 0)) {
                            // showCenterCropImages picks between filling the frame with cropping
                            // and fitting the whole image inside it.
                            val contentScaleProduct =
                                if (data.showCenterCropImages) ContentScale.Crop else ContentScale.Inside
                            // Coil loads images[0] asynchronously; if loading fails the theme
                            // placeholder drawable is painted instead.
                            val imagePainter = rememberAsyncImagePainter(
                                data.images!![0],
                                error = painterResource(AMSThemeColorUtils.getPlaceHolderImage())
                            )
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = imagePainter,
                                    contentDescription = "",
                                    contentScale = contentScaleProduct,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(
                                            aspectRatio.first.toFloat()
                                                    / aspectRatio.second.toFloat()
                                        )
                                        .clip(RoundedCornerShape(roundCornerSize.dp))
                                        .align(Alignment.CenterHorizontally)
                                )
                            }

                            var isWishListed by remember { mutableStateOf(data.isWishListed) }
                            var resolvedID by remember { mutableStateOf(R.drawable.ic_heart) }
                            if (isWishListed && data.isWishListed) {
                                resolvedID = R.drawable.ic_heart_red
                            } else {
                                resolvedID = R.drawable.ic_heart
                            }
                            // The heart icon is drawn only when the item allows a wishlist;
                            // otherwise nothing overlays the image.
                            if (data.showWishList) {
                                // A remembered flag seeded from data.isWishListed, flipped locally
                                // on tap so the icon changes at once without waiting for the item
                                // data to change.
                                var isWishListed by remember {
                                    mutableStateOf(
                                        data.isWishListed
                                    )
                                }
                                val itemWishListed = data.isWishListed
                                // Keyed on both the local flag and the item flag, so the drawable
                                // is recomputed when either changes; it is red only while the
                                // local flag is true.
                                val resID by remember(isWishListed, itemWishListed) {
                                    derivedStateOf {
                                        if (isWishListed) R.drawable.ic_heart_red else R.drawable.ic_heart
                                    }
                                }
                                // TopEnd alignment places the heart in the image box's top-right
                                // corner, 6dp in from both edges.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(6.dp)
                                        .clickable {
                                            // The flag is flipped before the adapter call, so the
                                            // adapter receives the value after the tap, e.g. false
                                            // becomes true and true is sent.
                                            isWishListed = !isWishListed
                                            adapter.wishListClick(data, isWishListed)
                                        }
                                ) {
                                    Image(
                                        painter = painterResource(id = resID),
                                        contentDescription = "",
                                        modifier = Modifier.size(22.dp)
                                    )
                                }
                            }
                        } else {
                            // With no images the placeholder uses the same scale mode, ratio and
                            // corner clip, so cards with and without images keep the same size.
                            val contentScaleFallback =
                                if (data.showCenterCropImages) ContentScale.Crop else ContentScale.Inside
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = rememberAsyncImagePainter(AMSThemeColorUtils.getPlaceHolderImage()),
                                    contentDescription = "",
                                    contentScale = contentScaleFallback,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(
                                            aspectRatio.first.toFloat()
                                                    / aspectRatio.second.toFloat()
                                        )
                                        .clip(RoundedCornerShape(roundCornerSize.dp))
                                        .align(Alignment.CenterHorizontally)
                                )
                            }

                        }
                    }
                }
                Column {
                    // Starts as the HTML-converted title, or empty when itemTitle is null, and is
                    // later overwritten by the translated text.
                    var titleText by remember {
                        mutableStateOf(
                            data.itemTitle?.let { AMSViewUtils.asHtmlString(it) } ?: ""
                        )
                    }
                    // Called on every recomposition with the same source text; the callback is
                    // wrapped in remember so one lambda instance is reused, and setting titleText
                    // from it recomposes the Text below.
                    AMSLanguageUtils.downloadLanguageModel(
                        data.itemTitle?.let { AMSViewUtils.asHtmlString(it) } ?: "",
                        remember {
                            { translatedText: String ->
                                titleText = translatedText
                            }
                        }
                    )
                    // The 30dp end padding keeps the title's right edge further in than the 10dp
                    // used by the rows below.
                    Text(
                        text = titleText,
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 13.dp,
                            end = 30.dp,
                            bottom = 0.dp
                        ),
                        color = adapter.titleTextColor,
                        style = adapter.getFontStyle().h6
                    )

                    Row(
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 5.7.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        )
                    ) {
                        // The first value of the pair decides whether the star icon shows; the
                        // second is the rating text shown when ratings are enabled.
                        val ratingValue = adapter.getRatingVisibility(data)
                        // Logs the rating pair on every recomposition.
                        Log.e("ValueOfRatingCount", ratingValue.toString())

                        val reviewValue = adapter.getReviews(data)
                        // The reviews block, and with it the star, appears only when reviews are
                        // enabled; the star also needs the first rating value to be true.
                        if(data.enableReviews) {
                            if (ratingValue.first) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_star),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(14.dp)
                                        .height(14.dp)
                                )
                            }
                            Text(
                                text = reviewValue.toString(),
                                modifier = Modifier.padding(
                                    start = 3.3.dp,
                                ),
                                color = adapter.ratingTextColor,
                                style = adapter.getFontStyle().h2
                            )
                        }
                        // The rating text is independent of the reviews flag, so it can show
                        // alone, after the star and review count, or not at all.
                        if(data.enableRating){
                            Text(
                                text = ratingValue.second,
                                modifier = Modifier
                                    .padding(
                                        start = 6.7.dp,
                                    )
                                    .align(Alignment.CenterVertically),
                                color = adapter.ratingTextColor,
                                style = adapter.getFontStyle().h2
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 5.7.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        )
                    ) {
                        // The pair reads as (first, second): when second is non-empty it is drawn
                        // large and first is drawn smaller and struck through, so
                        // ("20.00","15.00") shows 15.00 followed by crossed-out 20.00; an empty
                        // second shows first alone in the main price colour.
                        val priceValues = adapter.getPrice(data)
                        if (priceValues.second.isNotEmpty()) {
                            Text(
                                text = priceValues.second,
                                style = adapter.getFontStyle().h1
                            )
                            Text(
                                text = priceValues.first,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(
                                        start = 5.3.dp,
                                    ),
                                color = adapter.pricingTextColor,
                                style = adapter.getFontStyle().h4,
                                textDecoration = TextDecoration.LineThrough
                            )
                        } else {
                            Text(
                                text = priceValues.first,
                                color = adapter.pricingTextMainColor,
                                style = adapter.getFontStyle().h1
                            )
                        }
                    }

                    // Stock text comes from the adapter, but its colour comes from the theme
                    // utility keyed on the item's stockStatus.
                    val inStockText = adapter.getStockString(data)
                    val stockTextColor =
                        AMSThemeColorUtils.getProductStockTextColor(data.stockStatus)
                    val stockStatusColor = adapter.getStockStatusColor(data).second
                    // An empty stock string leaves the stock line out, so the text column ends at
                    // the price row.
                    if (inStockText.isNotEmpty()) {
                        // The two paddings add up, giving 10dp at the start and end, 6.7dp at the
                        // top and 6dp at the bottom.
                        Text(
                            text = inStockText,
                            modifier = Modifier
                                .padding(
                                    horizontal = 6.dp,
                                    vertical = 6.dp
                                )
                                .padding(
                                    start = 4.dp,
                                    top = 0.7.dp,
                                    end = 4.dp,
                                    bottom = 0.dp
                                ),
                            color = stockTextColor,
                            style = adapter.getFontStyle().h4
                        )
                    }
                }
            }
            // The adapter returns a triple of (badge colour, text colour, text), and it is
            // requested once for each of the three values.
            val discountText = adapter.getDiscountPercentage(data).third
            val discountBadgeColor = adapter.getDiscountPercentage(data).first
            val discountTextColor = adapter.getDiscountPercentage(data).second
            // The badge is drawn only when all three values are non-empty; any empty value hides
            // it entirely.
            if (discountText.isNotEmpty() && discountBadgeColor.isNotEmpty() && discountTextColor.isNotEmpty()) {
                // A lone "%" badge is drawn narrower
                val discountBadgeWidth = if (discountText == "%") 20.dp else 30.dp
                // This box has no alignment of its own, so it sits at the outer box's top-start
                // corner, drawn over the card row and 13dp in from the side.
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 13.dp,
                            vertical = 0.dp
                        )
                        .height(27.dp)
                        .width(discountBadgeWidth)
                ) {
                    // FillBounds stretches the background drawable to the box's exact 20 or 30 by
                    // 27dp size, and the colour string is turned into a tint by the theme utility.
                    Image(
                        painter = painterResource(id = R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(
                            AMSThemeColorUtils.getProductDiscBadgeColor(
                                discountBadgeColor
                            )
                        )
                    )

                    // The 7.3dp top padding pushes the text down into the badge shape; text that
                    // does not fit on one line is cut with an ellipsis.
                    Text(
                        text = discountText,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = 4.3.dp,
                                top = 7.3.dp,
                                end = 4.3.dp,
                                bottom = 0.dp
                            ),
                        color = AMSThemeColorUtils.getProductDiscountTextColor(discountTextColor),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = adapter.getFontStyle().h4
                    )
                }
            }
            // The adapter decides per item whether any cart control is drawn at all.
            val isVisible = adapter.getAddToCartVisibility(data)
            if (isVisible) {


                // A quantity of 0 shows only a square plus button; any other value shows the
                // minus, count and plus stepper instead.
                if (quantity.value == 0) {
                    // Padding comes before the border, so the 37dp box leaves a 27 by 27dp
                    // bordered area 10dp in from the card's bottom-right corner.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 10.dp,
                                bottom = 10.dp
                            )
                            .border(1.dp, adapter.cartBorderColor, RoundedCornerShape(6))
                            .clickable {
                                // The adapter gets the quantity state, so when it raises the count
                                // from 0 this branch is replaced by the stepper on the next
                                // recomposition.
                                adapter.addToCart(data, hostView, quantity)
                            }
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier.padding(9.dp),
                            colorFilter = ColorFilter.tint(adapter.cartBorderColor)
                        )

                    }
                } else {
                    // The stepper is 82dp wide, so after the 10dp end and bottom padding its
                    // bordered area is 72 by 27dp.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 10.dp,
                                bottom = 10.dp
                            )
                            .border(1.dp, adapter.cartBorderColor, RoundedCornerShape(6))
                            .clickable {
                                // A tap on the stepper outside its buttons only clears focus from
                                // the host view and does not change the quantity.
                                hostView.clearFocus()
                            }
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Each of the three children has weight 1f, so the 72dp width splits
                            // into three equal slots of 24dp.
                            Image(
                                painter = painterResource(id = R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(
                                        start = 9.dp,
                                        top = 0.dp,
                                        end = 5.dp,
                                        bottom = 0.dp
                                    )
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // removeFromCart takes its arguments in a different order
                                        // from addToCart: quantity state first, then the view,
                                        // then the item.
                                        adapter.removeFromCart(
                                            quantity,
                                            hostView,
                                            data
                                        )
                                    },
                                colorFilter = ColorFilter.tint(adapter.cartBorderColor)
                            )
                            // The count is read from the shared state, so it updates as soon as
                            // either adapter call writes a new value.
                            Text(
                                text = quantity.value.toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
                                color = adapter.titleTextColor,
                                style = adapter.getFontStyle().h3,
                                textAlign = TextAlign.Center
                            )

                            Image(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // This is the same addToCart call as the plus button in
                                        // the empty state, so adding works the same way from both.
                                        adapter.addToCart(data, hostView, quantity)
                                    },
                                colorFilter = ColorFilter.tint(adapter.cartBorderColor)
                            )
                        }
                    }


                }

            }
        }
    }

}
