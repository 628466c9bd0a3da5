package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.asyncDashboard.Value

/** One product of a product list: its name and price in [currency]; a tap runs [onClick]. */
@Composable
fun ProductRow(value: Value, currency: String?, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(value.name.orEmpty(), Modifier.weight(1f), color = Color(0xFF212121))
        Text("${currency.orEmpty()}${value.price.orEmpty()}", color = Color(0xFF1E5AA8))
    }
}

/** Opens the native details of [product] on top of this list, as a category list does. */
fun BaseBindingFragment<*, *, *>.openProductDetails(product: Value) {
    ApiData.instance.setSelectedProduct(requireContext(), product)
    openFragment(ProductDetailsFragment().apply { arguments = bundleOf("product_id" to product.id) })
}
