/*
 * Plain view holder for section rows; binding finds child views by id.
 */
package effect.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view)
