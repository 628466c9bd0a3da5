/*
 * Row holder whose whole item view is the single TextView it exposes.
 */
package app.ui.holders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitleHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
