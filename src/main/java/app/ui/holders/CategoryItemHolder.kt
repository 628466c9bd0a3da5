/*
 * Row holder over the same ItemCategoryBinding layout as CategoryHolder, kept as a separate type.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import com.diystoreiq.app.databinding.ItemCategoryBinding

class CategoryItemHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
