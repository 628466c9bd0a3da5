/*
 * Shows a list of arbitrary items in a RecyclerView with one fixed row layout. Each row's binding
 * is left to a callback from the caller, which gets the position, the item, the whole list and the
 * row view.
 */
package app.database

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class DynamicListAdapter(
    private val layoutResId: Int,
    private var dataSet: List<Any?>,
    private val recyclable: Boolean,
    private val onBind: (position: Int, item: Any?, items: List<Any?>, itemView: View) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ItemViewHolder

        // When cleared, rows are never recycled
        if (!recyclable) {
            viewHolder.setIsRecyclable(false)
        }

        onBind(position, dataSet[position], dataSet, viewHolder.itemView)
    }

    fun updateItems(newList: List<Any?>) {
        dataSet = newList
        // Rebinds every row, since no per-item change information is worked out for the new list.
        notifyDataSetChanged()
    }
}
