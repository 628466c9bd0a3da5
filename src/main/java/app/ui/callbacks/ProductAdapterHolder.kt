package app.ui.callbacks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.diystoreiq.app.network.models.products.WooCommerceProductResponseModelItem

/** A screen that shows a product list through a [ProductAdapter]. */
interface ProductAdapterHolder {
    val productAdapter: ProductAdapter?

    class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = ArrayList<WooCommerceProductResponseModelItem>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            TODO("area: catalogue")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            TODO("area: catalogue")
        }
    }
}
