package com.obvomex.baselibrary.posts

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The sub-options of one product filter. */
class AMSFilterSubListAdapter(private val items: List<AMSFilterModel>) :
    RecyclerView.Adapter<AMSFilterSubListAdapter.CustomViewHolder>() {

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder = TODO("area: catalogue")

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int): Unit = TODO("area: catalogue")

    override fun getItemCount(): Int = items.size

    companion object {
        /** Click on the row of [holder] showing [model]. */
        @JvmStatic
        fun a(holder: CustomViewHolder, adapter: AMSFilterSubListAdapter, model: AMSFilterModel, view: View): Unit =
            TODO("area: catalogue")
    }
}
