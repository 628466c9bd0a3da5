/*
 * Shows each filter option as a checkable platform row reading "name: term", checked from its
 * isSelected flag. The companion function a flips that flag on the shared model and asks the
 * adapter to redraw the row, so the check mark follows the model.
 */
package com.obvomex.baselibrary.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.MultiActionClickListener

/** The sub-options of one product filter. */
class AMSFilterSubListAdapter(private val items: List<AMSFilterModel>) :
    RecyclerView.Adapter<AMSFilterSubListAdapter.CustomViewHolder>() {

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder =
        CustomViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false))

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val model = items[position]
        (holder.itemView as CheckedTextView).apply {
            text = "${model.name}: ${model.term}"
            // Set on every bind, so a recycled row does not keep the check mark of the option it
            // showed before.
            isChecked = model.isSelected
        }
        /**
         * A new listener on each bind ties the row to the model it now shows.
         */
        holder.itemView.setOnClickListener(MultiActionClickListener(holder, this, 6, model))
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /** Click on the row of [holder] showing [model]: the option is chosen or no longer chosen. */
        @JvmStatic
        fun a(holder: CustomViewHolder, adapter: AMSFilterSubListAdapter, model: AMSFilterModel, view: View) {
            model.isSelected = !model.isSelected
            // Reads the holder's position at click time, since rows can move after binding.
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
