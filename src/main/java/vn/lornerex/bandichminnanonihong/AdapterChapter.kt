/*
 * Shows each string of the given list as a row inflated from item_string and reports taps through
 * OnItemListener with the row's adapter position; the list is shown as passed, so a caller that
 * changes it must notify the adapter itself.
 */
package vn.lornerex.bandichminnanonihong

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_string.view.*
import vn.lornerex.kanjilookandlearn.R

class AdapterChapter(
    private val listChapter : ArrayList<String>,
    private val listener : OnItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_string, parent, false)
        ) {}
    }

    override fun getItemCount(): Int {
        return listChapter.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = listChapter[position]
        holder.itemView.apply {
            tvName.text = data
            // The listener captures the position at bind time, so a click reports the index this
            // row was bound for.
            setOnClickListener {
                listener.onItemClickListener(position)
            }
        }
    }

    interface OnItemListener {
        fun onItemClickListener(position: Int)
    }
}
