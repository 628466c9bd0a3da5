/*
 * Keeps a page name row's ItemPageNameBinding for a RecyclerView adapter to fill.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import com.diystoreiq.app.databinding.ItemPageNameBinding

class PageNameHolder(val binding: ItemPageNameBinding) : RecyclerView.ViewHolder(binding.root)
