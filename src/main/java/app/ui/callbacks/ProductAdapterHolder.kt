/*
 * Lets a screen expose an optional product adapter whose rows are one-line platform text items,
 * each showing its product's name.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.diystoreiq.app.network.models.products.WooCommerceProductResponseModelItem

/** A screen that shows a product list through a [ProductAdapter]. */
interface ProductAdapterHolder {
    val productAdapter: ProductAdapter?

    class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Assigning or editing this list does not notify the adapter, so the caller must call a
        // notify method for the rows to change.
        var items = ArrayList<WooCommerceProductResponseModelItem>()

        override fun getItemCount(): Int = items.size

        // The root of the platform simple_list_item_1 layout is a TextView, which onBindViewHolder
        // casts the row to.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        /** Each row shows its product's name. */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].name
        }
    }
}
