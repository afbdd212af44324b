/*
 * Shows one set score inside a RecyclerView adapter built from adapter delegates, with the two
 * teams' scores on either side of a delimiter. Binding hides the three text views when both scores
 * are null or empty, fills in the text, and then has the holder pick colours and a background. The
 * palette is white or black depending on textIsBlack. The current set is drawn fully in the active
 * colour with the delimiter animated, while a finished set highlights only the leading side,
 * judged first from winsScore and otherwise from the set's own scores.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.SetScoreDotaItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SetScoreCyberDelegate : AbsListItemAdapterDelegate<SetScoreViewModel, Any, SetScoreCyberDelegate.Holder>() {

    /**
     * Claims every SetScoreViewModel in the mixed list, whatever its position.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SetScoreViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // The item is inflated unattached because RecyclerView adds the view to the parent itself.
        return Holder(SetScoreDotaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(item: SetScoreViewModel, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        // The views stay visible if either score has content, so "3" against null still shows the
        // item.
        val visible = !(item.scoreTeam1.isNullOrEmpty() && item.scoreTeam2.isNullOrEmpty())

        binding.tvDelimiter.isVisible = visible
        binding.tvFirstTeam.isVisible = visible
        binding.tvSecondTeam.isVisible = visible

        binding.tvFirstTeam.text = item.scoreTeam1
        binding.tvSecondTeam.text = item.scoreTeam2
        // Styling runs on every bind and each path sets all three colours and the background, so a
        // recycled holder keeps nothing from its earlier item.
        viewHolder.updateTextStyles(item.scoreTeam1, item.scoreTeam2, item.textIsBlack, item.winsScore, item.isCurSet)
    }

    class Holder(val binding: SetScoreDotaItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun updateTextStyles(scoreTeam1: String?, scoreTeam2: String?, textIsBlack: Boolean, winsScore: String, isCurrent: Boolean) {
            val binding = this.binding
            val context = binding.root.context
            // The white palette is the default; textIsBlack swaps colours and background for the
            // black set.
            var textColorActiveDefault = DrawableUtils.getColor(R.color.white, context)
            var textColorDisableDefault = DrawableUtils.getColor(R.color.white_alpha_57, context)
            var background = DrawableUtils.getDrawable(R.drawable.bg_white_14_4, context)
            if (textIsBlack) {
                textColorActiveDefault = DrawableUtils.getColor(R.color.black, context)
                textColorDisableDefault = DrawableUtils.getColor(R.color.black_op35, context)
                background = DrawableUtils.getDrawable(R.drawable.bg_black_14_4, context)
            }
            binding.root.background = background
            val wins = winsScore.split(":")
            val teamOneWins = wins.getOrNull(0)?.trim().orEmpty().safetyToInt()
            val teamSecondWins = wins.getOrNull(1)?.trim().orEmpty().safetyToInt()
            // Only the current set animates the delimiter, and the other branch stops it, so a
            // holder reused from a current set does not keep animating.
            if (isCurrent) {
                binding.tvDelimiter.setTextColor(textColorActiveDefault)
                binding.tvFirstTeam.setTextColor(textColorActiveDefault)
                binding.tvSecondTeam.setTextColor(textColorActiveDefault)
                binding.tvDelimiter.startDelAnimationIfNeed()
            } else {
                binding.tvDelimiter.setTextColor(textColorDisableDefault)
                binding.tvDelimiter.stopAnimation()
                // winsScore decides only when both parsed counts are non-negative; "2:1" lights
                // the first team even if this set's own score favours the second, and a tie dims
                // both.
                if (teamOneWins >= 0 && teamSecondWins >= 0) {
                    if (teamOneWins > teamSecondWins) {
                        binding.tvFirstTeam.setTextColor(textColorActiveDefault)
                        binding.tvSecondTeam.setTextColor(textColorDisableDefault)
                    } else if (teamOneWins < teamSecondWins) {
                        binding.tvFirstTeam.setTextColor(textColorDisableDefault)
                        binding.tvSecondTeam.setTextColor(textColorActiveDefault)
                    } else {
                        binding.tvFirstTeam.setTextColor(textColorDisableDefault)
                        binding.tvSecondTeam.setTextColor(textColorDisableDefault)
                    }
                } else if (scoreTeam1 != null && scoreTeam2 != null) {
                    if ((scoreTeam1.toIntOrNull() ?: 0) > (scoreTeam2.toIntOrNull() ?: 0)) {
                        binding.tvFirstTeam.setTextColor(textColorActiveDefault)
                        binding.tvSecondTeam.setTextColor(textColorDisableDefault)
                    } else if ((scoreTeam1.toIntOrNull() ?: 0) < (scoreTeam2.toIntOrNull() ?: 0)) {
                        binding.tvFirstTeam.setTextColor(textColorDisableDefault)
                        binding.tvSecondTeam.setTextColor(textColorActiveDefault)
                    } else {
                        binding.tvFirstTeam.setTextColor(textColorDisableDefault)
                        binding.tvSecondTeam.setTextColor(textColorDisableDefault)
                    }
                } else {
                    // A null score on either side leaves both teams dimmed.
                    binding.tvFirstTeam.setTextColor(textColorDisableDefault)
                    binding.tvSecondTeam.setTextColor(textColorDisableDefault)
                }
            }
        }
    }
}
