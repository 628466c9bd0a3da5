/*
 * Keeps a grid post row's ItemGridPostBinding for a RecyclerView adapter to fill.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import com.diystoreiq.app.databinding.ItemGridPostBinding

class GridPostHolder(val binding: ItemGridPostBinding) : RecyclerView.ViewHolder(binding.root)
