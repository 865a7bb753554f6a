/*
 * Holds the five views of a word row, each looked up once by ID when the holder is created. A
 * RecyclerView adapter can then rebind recycled rows without searching the layout again.
 */
package app.ocr

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltator.bengalidictionary.R

class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val primaryText: TextView = itemView.findViewById(R.id.primaryText)
        val secondaryText: TextView = itemView.findViewById(R.id.secondaryText)
        val primaryRow: LinearLayout = itemView.findViewById(R.id.primaryRow)
        val secondaryRow: LinearLayout = itemView.findViewById(R.id.secondaryRow)
        val icon: ImageView = itemView.findViewById(R.id.wordIcon)
    }
