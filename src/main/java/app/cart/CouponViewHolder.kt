package app.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of an applied coupon in the cart. */
class CouponViewHolder(itemView: View, val couponText: TextView) : RecyclerView.ViewHolder(itemView)
