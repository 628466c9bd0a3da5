package app.database

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row of a [DynamicListAdapter]. */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
