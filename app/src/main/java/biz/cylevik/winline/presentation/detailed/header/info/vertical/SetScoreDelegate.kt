/*
 * Shows one set's score in a RecyclerView row. The delegate claims SetScoreViewModel items and
 * inflates SetScoreItemBinding. On each bind it writes the title and scores, applies colours, and
 * restyles the two score views through Holder.updateTextStyles. It then picks which dividers show
 * from the row's position. The delegate reads the shared VerticalScoreAdapter for its item count
 * and its collapseManager, so binding depends on that adapter's current size. Clicks go out
 * through callback with the holder's position, throttled per holder. A bind carrying the
 * UpdateScroll payload also fades the title before the normal full bind runs.
 */
package biz.cylevik.winline.presentation.detailed.header.info.vertical

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.SetScoreItemBinding
import biz.cylevik.winline.presentation.detailed.header.info.SetScoreViewModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Built with the adapter that hosts it, because bindDividers needs that adapter's itemCount and
 * handleScroll needs its collapseManager. titleBottomMargin is applied once per created holder,
 * and callback receives the clicked holder's adapter position.
 */
class SetScoreDelegate(
    context: Context,
    private val adapter: VerticalScoreAdapter,
    private val titleBottomMargin: Int,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<SetScoreViewModel, Any, SetScoreDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // Claims items by type alone; the position and the rest of the list play no part.
        return item is SetScoreViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            SetScoreItemBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        val delayMs = DEFAULT_DELAY_MS
        // Debounced click: ignores further clicks until delayMs has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Lives in the listener, so each holder has its own throttle; a click on one row does
            // not block clicks on another.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // Position is read at click time, not captured at creation, so a recycled
                    // holder reports its current row. While the holder is being removed,
                    // RecyclerView gives NO_POSITION (-1), and that value reaches callback
                    // unchanged.
                    callback(holder.bindingAdapterPosition)
                    // postDelayed runs the reset on the main thread, the same thread as onClick,
                    // so the flag is only touched from one thread.
                    view.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })

        // Done at creation, not in bind, since the margin is the same for every row and stays on
        // the view through recycling.
        binding.tvSetTitle.updateMargin(
            bottom = titleBottomMargin
        )
        return holder
    }

    override fun onBindViewHolder(
        item: SetScoreViewModel,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // UpdateScroll only adds the title fade; it does not skip the full rebind that follows, so
        // a scroll payload still rewrites text, colours, styles and dividers.
        if (payloads.contains(VerticalScoreAdapter.UpdateScroll)) {
            viewHolder.handleScroll(adapter)
        }

        with(viewHolder.binding) {
            tvSetTitle.text = item.title
            tvSetScoresTeam1.text = item.scoreTeam1
            tvSetScoresTeam2.text = item.scoreTeam2
            // A custom colour takes precedence over textIsBlack; when neither is set, no colour is
            // written here and the title keeps the colour it already has.
            if (item.customTextColor != null) {
                tvSetTitle.setTextColor(item.customTextColor)
                tvSetScoresTeam1.setTextColor(item.customTextColor)
                tvSetScoresTeam2.setTextColor(item.customTextColor)
            } else if(item.textIsBlack){
                tvSetTitle.setTextColor(ContextCompat.getColor(tvSetTitle.context, R.color.black))
                tvSetScoresTeam1.setTextColor(ContextCompat.getColor(tvSetTitle.context, R.color.black))
                tvSetScoresTeam2.setTextColor(ContextCompat.getColor(tvSetTitle.context, R.color.black))
            }
        }
        // Runs after the colours above because setTextAppearance can replace the score views' text
        // colour; updateTextStyles reapplies customTextColor itself at its end.
        viewHolder.updateTextStyles(
            scoreTeam1 = item.scoreTeam1,
            scoreTeam2 = item.scoreTeam2,
            isCurSet = item.isCurSet,
            textIsBlack = item.textIsBlack,
            winsScore = item.winsScore,
            customTextColor = item.customTextColor
        )
        bindDividers(viewHolder)
    }

    /**
     * Starts with all straight dividers shown, then the last-item and first-item checks each hide
     * them and show a rounded end. The checks are independent, so a single-item list (position 0
     * of 1) shows both rounded ends and no straight divider. Example with 3 items: position 0 gets
     * only the left rounded end; position 1 keeps top and bottom but loses the left divider;
     * position 2 gets only the right rounded end.
     */
    private fun bindDividers(viewHolder: Holder) {
        viewHolder.binding.apply {
            vTopDivider.isVisible = true
            vBottomDivider.isVisible = true
            vLeftDivider.isVisible = true
            // Compared against the hosting adapter's itemCount, so the position and the count must
            // come from the same adapter.
            if (viewHolder.bindingAdapterPosition == (adapter.itemCount - 1)) {
                vRightRoundedDivider.isVisible = true
                vTopDivider.isVisible = false
                vBottomDivider.isVisible = false
                vLeftDivider.isVisible = false
            } else {
                vRightRoundedDivider.isVisible = false
            }
            if (viewHolder.bindingAdapterPosition == 0) {
                vLeftRoundedDivider.isVisible = true
                vTopDivider.isVisible = false
                vBottomDivider.isVisible = false
                vLeftDivider.isVisible = false
            } else {
                vLeftRoundedDivider.isVisible = false
            }
            // Position 1 sits next to the rounded first item and never shows its own left divider.
            if (viewHolder.bindingAdapterPosition == 1) {
                vLeftDivider.isVisible = false
            }
        }
    }

    /**
     * Keeps no state of its own; styles, alphas and backgrounds persist on the recycled views
     * until a later bind overwrites them.
     */
    class Holder(
        val binding: SetScoreItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Chooses the palette, then one of four cases from winsScore. If either side is negative,
         * it falls back to comparing the live set scores, the only case that can show the
         * current-set backgrounds. Otherwise the higher winsScore side gets the winner style and a
         * tie gives both the loser style. With a custom colour the non-winning side is dimmed to
         * alpha 0.5; without one, both stay at 1.
         */
        fun updateTextStyles(
            scoreTeam1: String?,
            scoreTeam2: String?,
            isCurSet: Boolean, textIsBlack: Boolean,
            winsScore: String,
            customTextColor: Int?,
        ) {
            // Defaults for the current-set backgrounds, replaced by the black variants only in the
            // black palette.
            var topBg = R.drawable.bg_set_score_current_top
            var bottomBg = R.drawable.bg_set_score_current_bottom
            val oldSetStyleWinner: Int
            val oldSetStyleLoser: Int
            val curSetStyle: Int
            // A custom colour takes the default styles, and the colour is set again over them below.
            if (customTextColor == null && textIsBlack) {
                oldSetStyleWinner =
                    R.style.AppTheme_EventDetailed_Tennis_Score_OldSet_Black_Winner
                oldSetStyleLoser = R.style.AppTheme_EventDetailed_Tennis_Score_OldSet_Black
                curSetStyle = R.style.AppTheme_EventDetailed_Tennis_Score_CurSet_Black
                topBg = R.drawable.bg_set_score_current_top_black
                bottomBg = R.drawable.bg_set_score_current_bottom_black
                // Divider colours are written only in this branch; the other palette leaves the
                // dividers' backgrounds as they were.
                val dividerColor = ContextCompat.getColor(binding.vTopDivider.context, R.color.dark_border_score)
                binding.vLeftRoundedDivider.background = ContextCompat.getDrawable(binding.vTopDivider.context, R.drawable.bg_set_score_rounded_left_black)
                binding.vRightRoundedDivider.background = ContextCompat.getDrawable(binding.vTopDivider.context, R.drawable.bg_set_score_rounded_right_black)
                binding.vTopDivider.setBackgroundColor(dividerColor)
                binding.vBottomDivider.setBackgroundColor(dividerColor)
                binding.vLeftDivider.setBackgroundColor(dividerColor)
                binding.vCenterDivider.setBackgroundColor(dividerColor)
            } else {
                oldSetStyleWinner =
                    R.style.AppTheme_EventDetailed_Tennis_Score_OldSet_Winner
                oldSetStyleLoser = R.style.AppTheme_EventDetailed_Tennis_Score_OldSet
                curSetStyle = R.style.AppTheme_EventDetailed_Tennis_Score_CurSet
            }
            // Example: "6 : 4" splits into "6 " and " 4", trims to 6 and 4, and takes the second
            // when branch, giving team 1 the winner style and team 2 the loser style.
            val hdpScore = winsScore.split(":")
            // getOrNull plus orEmpty means a winsScore without a colon still yields a string for
            // the second side instead of throwing.
            val hdpScoreTeam1 = hdpScore.getOrNull(0).orEmpty().trim().safetyToInt()
            val hdpScoreTeam2 = hdpScore.getOrNull(1).orEmpty().trim().safetyToInt()
            when {
                // Checked first, so a negative side overrides any comparison of the two parsed
                // values.
                hdpScoreTeam1 < 0 || hdpScoreTeam2 < 0 -> {
                    // If either set score is null, nothing in this branch runs, and the score
                    // views keep the styles, alphas and backgrounds from their previous bind.
                    if (scoreTeam1 != null && scoreTeam2 != null) {
                        // The current set always gets the highlight backgrounds and the
                        // current-set style at full alpha, whatever the scores are.
                        if (isCurSet) {
                            binding.tvSetScoresTeam1.alpha = 1f
                            binding.tvSetScoresTeam2.alpha = 1f
                            binding.tvSetScoresTeam1.setTextAppearance(curSetStyle)
                            binding.tvSetScoresTeam2.setTextAppearance(curSetStyle)
                            binding.tvSetScoresTeam1.background =
                                ContextCompat.getDrawable(binding.tvSetScoresTeam1.context, topBg)
                            binding.tvSetScoresTeam2.background =
                                ContextCompat.getDrawable(binding.tvSetScoresTeam1.context, bottomBg)
                        } else {
                            binding.tvSetScoresTeam1.background = null
                            binding.tvSetScoresTeam2.background = null
                            // Unparseable set scores count as 0, so "7" against "-" makes team 1
                            // the winner.
                            if (scoreTeam1.toIntOrNull() ?: 0 > (scoreTeam2.toIntOrNull() ?: 0)) {
                                binding.tvSetScoresTeam1.setTextAppearance(oldSetStyleWinner)
                                binding.tvSetScoresTeam2.setTextAppearance(oldSetStyleLoser)
                                binding.tvSetScoresTeam1.alpha = 1f
                                if (customTextColor != null) {
                                    binding.tvSetScoresTeam2.alpha = 0.5f
                                } else {
                                    binding.tvSetScoresTeam2.alpha = 1f
                                }
                            } else if (scoreTeam1.toIntOrNull() ?: 0 < (scoreTeam2.toIntOrNull() ?: 0)) {
                                binding.tvSetScoresTeam2.alpha = 1f
                                binding.tvSetScoresTeam1.setTextAppearance(oldSetStyleLoser)
                                binding.tvSetScoresTeam2.setTextAppearance(oldSetStyleWinner)
                                if (customTextColor != null) {
                                    binding.tvSetScoresTeam1.alpha = 0.5f
                                } else {
                                    binding.tvSetScoresTeam1.alpha = 1f
                                }
                            } else {
                                // Equal set scores, including two unparseable ones, give both
                                // sides the loser style.
                                binding.tvSetScoresTeam1.setTextAppearance(oldSetStyleLoser)
                                binding.tvSetScoresTeam2.setTextAppearance(oldSetStyleLoser)
                                if (customTextColor != null) {
                                    binding.tvSetScoresTeam1.alpha = 0.5f
                                    binding.tvSetScoresTeam2.alpha = 0.5f
                                } else {
                                    binding.tvSetScoresTeam1.alpha = 1f
                                    binding.tvSetScoresTeam2.alpha = 1f
                                }
                            }
                        }
                    }
                }
                // Here and in the two cases below, the current-set highlight is not used:
                // backgrounds are cleared and isCurSet is ignored.
                hdpScoreTeam1 > hdpScoreTeam2 -> {
                    binding.tvSetScoresTeam1.background = null
                    binding.tvSetScoresTeam2.background = null
                    binding.tvSetScoresTeam1.alpha = 1f
                    binding.tvSetScoresTeam1.setTextAppearance(oldSetStyleWinner)
                    binding.tvSetScoresTeam2.setTextAppearance(oldSetStyleLoser)
                    if (customTextColor != null) {
                        binding.tvSetScoresTeam2.alpha = 0.5f
                    } else {
                        binding.tvSetScoresTeam2.alpha = 1f
                    }
                }
                hdpScoreTeam1 < hdpScoreTeam2 -> {
                    binding.tvSetScoresTeam1.background = null
                    binding.tvSetScoresTeam2.background = null
                    binding.tvSetScoresTeam2.alpha = 1f
                    binding.tvSetScoresTeam1.setTextAppearance(oldSetStyleLoser)
                    binding.tvSetScoresTeam2.setTextAppearance(oldSetStyleWinner)
                    if (customTextColor != null) {
                        binding.tvSetScoresTeam1.alpha = 0.5f
                    } else {
                        binding.tvSetScoresTeam1.alpha = 1f
                    }
                }
                else -> {
                    // Equal winsScore sides, for example "3:3", style both as losers.
                    binding.tvSetScoresTeam1.background = null
                    binding.tvSetScoresTeam2.background = null
                    binding.tvSetScoresTeam1.setTextAppearance(oldSetStyleLoser)
                    binding.tvSetScoresTeam2.setTextAppearance(oldSetStyleLoser)
                    if (customTextColor != null) {
                        binding.tvSetScoresTeam1.alpha = 0.5f
                        binding.tvSetScoresTeam2.alpha = 0.5f
                    } else {
                        binding.tvSetScoresTeam1.alpha = 1f
                        binding.tvSetScoresTeam2.alpha = 1f
                    }
                }
            }
            // Applies to the scores only; the title colour was already set in onBindViewHolder.
            if (customTextColor != null) {
                binding.tvSetScoresTeam1.setTextColor(customTextColor)
                binding.tvSetScoresTeam2.setTextColor(customTextColor)
            }
        }

        /**
         * Hands just the title to the adapter's collapseManager; when that manager is null,
         * nothing happens.
         */
        fun handleScroll(adapter: VerticalScoreAdapter) {
            adapter.collapseManager?.fadeViews(
                listOf(
                    binding.tvSetTitle
                )
            )
        }
    }
}
