/*
 * Binds one set-score column in a horizontal RecyclerView list of set scores. It shows the set
 * title and both teams' scores, then picks a text appearance for each score. The current set gets
 * its own style. For a finished set, the higher numeric score gets the winner style, and the other
 * score, or both scores on a tie, get the plain style.
 */
package biz.cylevik.winline.presentation.detailed.header.info.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.setTextAppearanceFromCode
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.header.info.SetScoreViewModel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HorizontalHeaderSetScoreDelegate(
    context: Context
) : AbsListItemAdapterDelegate<SetScoreViewModel, Any, HorizontalHeaderSetScoreDelegate.Holder>() {

    /**
     * The inflater is created once from the constructor context and reused for every holder.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * This delegate claims every SetScoreViewModel item, whatever its position.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SetScoreViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_horizontal_set_score, parent, false))
    }

    override fun onBindViewHolder(
        item: SetScoreViewModel,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvSetTitle.text = item.title
        viewHolder.tvSetScoresTeam1.text = item.scoreTeam1
        viewHolder.tvSetScoresTeam2.text = item.scoreTeam2
        // Every branch sets the style of both TextViews. Holders are recycled, so a style left
        // unset would carry over from an earlier item.
        when {
            item.isCurSet -> {
                viewHolder.tvSetScoresTeam1.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_CurSet)
                viewHolder.tvSetScoresTeam2.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_CurSet)
            }
            // The elvis operator binds tighter than the comparison, so this compares the two
            // parsed numbers. Text that is not an integer counts as 0, so "6" against "-" makes
            // team1 the winner.
            item.scoreTeam1.toString().toIntOrNull() ?: 0 > item.scoreTeam2.toString()
                .toIntOrNull() ?: 0 -> {
                viewHolder.tvSetScoresTeam1.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_OldSet_Winner)
                viewHolder.tvSetScoresTeam2.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_OldSet)
            }
            item.scoreTeam1.toString().toIntOrNull() ?: 0 < item.scoreTeam2.toString()
                .toIntOrNull() ?: 0 -> {
                viewHolder.tvSetScoresTeam1.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_OldSet)
                viewHolder.tvSetScoresTeam2.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_OldSet_Winner)
            }
            else -> {
                viewHolder.tvSetScoresTeam1.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_OldSet)
                viewHolder.tvSetScoresTeam2.setTextAppearanceFromCode(R.style.AppTheme_EventDetailed_Extended_Score_OldSet)
            }
        }

    }

    /**
     * Each holder looks up its three views once and keeps them for every later bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSetTitle: TextView = itemView.findViewById(R.id.tvSetTitle)
        val tvSetScoresTeam1: TextView = itemView.findViewById(R.id.tvSetScoresTeam1)
        val tvSetScoresTeam2: TextView = itemView.findViewById(R.id.tvSetScoresTeam2)
    }
}
