/*
 * Keeps a recent blog row's ItemRecentBlogBinding for a RecyclerView adapter to fill.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import com.diystoreiq.app.databinding.ItemRecentBlogBinding

class RecentBlogHolder(val binding: ItemRecentBlogBinding) : RecyclerView.ViewHolder(binding.root)
