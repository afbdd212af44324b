/*
 * Draws one bet-history row in a RecyclerView, showing the stake, the result sum, status labels, a
 * share button and favourite-team or national-team bonus blocks. It works as an adapter delegate:
 * isForViewType claims Item objects, onCreateViewHolder inflates the row and attaches the share
 * click listener once per holder, and onBindViewHolder fills the row on every bind. Holders are
 * recycled, so each bind first hides the optional bonus groups and corners and shows them again
 * only when their conditions hold. Helper methods pick the result colour, the share icon and the
 * corner visibility from the same BetHistoryViewModel fields that the bind logic reads.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.events.prematch.isInt
import biz.cylevik.winline.databinding.ItemHistoryBetSumBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime

import kotlin.math.roundToInt

/**
 * drawableHelper applies the share button background, and onShareClick receives a list position
 * when the share icon is tapped.
 */
class HistoryBetSumDelegate(
    private val drawableHelper: DrawableHelper,
    val onShareClick: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<HistoryBetSumDelegate.Item, Any, HistoryBetSumDelegate.Holder>() {

    /**
     * Colour resource ids passed to DrawableUtils.getColor in setWinSumColor.
     */
    private val winSumColor = R.color.green_68b054
    private val looseSumColor = R.color.black

    /**
     * Background drawable ids for the share icon, chosen in setupShareButton.
     */
    private val icShareBtnGreen = R.drawable.ic_share_btn_green
    private val icShareBtnGrey2 = R.drawable.ic_share_btn_grey2

    /**
     * Row model that pairs the bet with the user's favourite-team and national-team settings;
     * dateSelectionFavTeam gates every bonus block in onBindViewHolder.
     */
    class Item(
        val data: BetHistoryViewModel,
        val favoriteTeamSportId: Int,
        val favoriteTeamName: String,
        val nationalTeamSportId: Int,
        val nationalTeamName: String,
        val euroTourName: String,
        val dateSelectionFavTeam: LocalDateTime,
        val isPartner: Boolean
    )

    class Holder(val binding: ItemHistoryBetSumBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Claims only Item instances, so other list entries fall through to the other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemHistoryBetSumBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))

        // The listener is built once per holder instead of on each bind, and it receives the
        // delegate, the holder and the default delay from ViewCompatUtils.
        holder.binding.ivShare.setOnClickListener(
            HistoryBetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure1x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )
        return holder
    }

    /**
     * Order matters here: optional groups are hidden before the bonus logic runs, so a recycled
     * row never keeps blocks from an earlier bet.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        val data = item.data

        // Computed once because the freebet label and both bonus blocks depend on it.
        val isFreebet = data.type == BetHistoryViewModel.Type.FREEBET

        binding.tvSumValue.text = binding.root.context.getString(R.string.coupon_sum_with_ruble_symbol,
            SumValueFormatter.format(item.data.betValue))

        if (isFreebet)
            binding.tvFreebetLabel.visibility = VISIBLE
        else
            binding.tvFreebetLabel.visibility = GONE

        // For fast games, the first line's clear score is shown with the "№ " prefix removed, so
        // "№ 7" becomes "7". An empty score hides the field.
        if (data.betType == BetType.FAST_GAMES && data.lines[0].clearScore.isNotEmpty()) {
            binding.tvWiningSector.text = data.lines[0].clearScore.replace("№ ", "")
            binding.tvWiningSector.visibility = VISIBLE
        } else {
            binding.tvWiningSector.visibility = GONE
        }

        // Reset to the default hidden state. The team checks further down may make these visible
        // again.
        binding.vgFavTeamDeduction.visibility = GONE
        binding.vFavTeamSeparator.visibility = GONE
        showAdditionalCorners(viewHolder, false)

        binding.vgFavTeamExpectedBonus.visibility = GONE
        binding.vgFavTeamEuro.visibility = GONE

        // Chooses the result text. A returned bet shows payoutValue with the win string. inControl
        // equal to 3 shows the stake with the win string. A payout of zero or less shows the stake
        // with the lose string. Any other case shows payoutValue with the win string.
        if (item.data.isBetReturned()) {
            binding.tvReturnedValue.text = binding.root.context.getString(R.string.coupon_history_bet_win_sum,
                SumValueFormatter.format(item.data.payoutValue))
        } else if (item.data.inControl == 3) {
            binding.tvReturnedValue.text = binding.root.context.getString(R.string.coupon_history_bet_win_sum,
                SumValueFormatter.format(item.data.betValue))
        } else {
            if (item.data.payoutValue <= 0)
                binding.tvReturnedValue.text = binding.root.context.getString(R.string.coupon_history_bet_lose_sum,
                    SumValueFormatter.format(item.data.betValue))
            else {
                if (item.data.isBetWin()) {
                    binding.tvReturnedValue.text =
                        binding.root.context.getString(R.string.coupon_history_bet_win_sum,
                            SumValueFormatter.format(item.data.payoutValue))
                } else {
                    binding.tvReturnedValue.text =
                        binding.root.context.getString(R.string.coupon_history_bet_win_sum,
                            SumValueFormatter.format(item.data.payoutValue))
                }
            }
        }

        // Цвет суммы возврата
        setWinSumColor(item, viewHolder)

        // The sold-out label depends only on wasSoldOut.
        if (item.data.wasSoldOut) {
            binding.tvSoldout.visibility = VISIBLE
        } else {
            binding.tvSoldout.visibility = GONE
        }

        setupShareButton(item, viewHolder)

        // Кэшбэк за игру в любимую команду
        if (item.dateSelectionFavTeam <= item.data.createdAt) {
            // Keeps the lines in the favourite team's sport where that team is either side. Names
            // must match exactly.
            val eventsWithFavTeam = item.data.lines.filter {
                it.sport.id == item.favoriteTeamSportId && (it.firstTeam == item.favoriteTeamName ||
                        it.secondTeam == item.favoriteTeamName)
            }
            // The same filter, applied to the national team setting.
            val eventsWithNationalTeams = item.data.lines.filter {
                it.sport.id == item.nationalTeamSportId && (it.firstTeam == item.nationalTeamName ||
                        it.secondTeam == item.nationalTeamName)
            }

            // The deduction block appears only for partners and only on non-freebet bets that
            // include the favourite team.
            if (eventsWithFavTeam.isNotEmpty() && item.isPartner && !isFreebet) {
                binding.vgFavTeamDeduction.visibility = VISIBLE
                binding.vFavTeamSeparator.visibility = VISIBLE
                showAdditionalCorners(viewHolder, true)
                // 2% of the stake is rounded to a whole number. For example, a stake of 1234 gives
                // 24.68, which is shown as 25.
                val deductionPercent = 0.02
                val deductionSum = item.data.betValue * deductionPercent
                // The expected bonus is 0.1% of the stake. When isInt holds, it is shown as an
                // integer. Otherwise it is truncated to two decimals, so 1234 gives 1.234, which
                // is shown as 1.23.
                val favTeamCoef = item.data.betValue * 0.001
                binding.tvFavTeamDeduction.text =
                    binding.root.context.getString(R.string.history_bet_fav_team_sum_with_ruble,
                        deductionSum.roundToInt().toString())
                if (!item.data.isBetReturned()) {
                    // The expected bonus shows only if at least one favourite-team line has a koef
                    // at or above MainActivity.MIN_KOEF_FOR_FAVORITE_TEAM_EXPECTED_BONUS.
                    if (eventsWithFavTeam.any { it.koef >= MainActivity.MIN_KOEF_FOR_FAVORITE_TEAM_EXPECTED_BONUS }) {
                        binding.vgFavTeamExpectedBonus.visibility = VISIBLE
                        binding.tvFavTeamExpectedBonus.text =
                            if (favTeamCoef.isInt())
                                favTeamCoef.toInt().toString()
                            else
                                BigDecimal(favTeamCoef)
                                    .setScale(2, RoundingMode.DOWN)
                                    .toDouble()
                                    .toString()
                    }
                }
            }

            // The national-team block needs a non-freebet, non-returned bet with a matching line.
            if (eventsWithNationalTeams.isNotEmpty() && !isFreebet && !item.data.isBetReturned()) {
                // Any matching line with koef 1.3 or higher is enough, so 1.29 does not show the
                // block.
                if (eventsWithNationalTeams.any { it.koef >= 1.3 }) {
                    binding.vgFavTeamEuro.visibility = VISIBLE
                    binding.vFavTeamSeparator.visibility = VISIBLE
                    binding.tvTitleFavTeamEuro.text = binding.root.context.getString(R.string.bet_in_game_fav_team_euro,
                        item.euroTourName)
                    showAdditionalCorners(viewHolder, true)
                }
            }
        }

    }

    /**
     * Toggles all four divider corner images together. onBindViewHolder hides them first and shows
     * them when either bonus block appears.
     */
    private fun showAdditionalCorners(
        holder: Holder,
        needShow: Boolean
    ) {
        val binding = holder.binding
        binding.ivTopCornerLeftWithDiv.visibility = if (needShow) VISIBLE else GONE
        binding.ivTopCornerRightWithDiv.visibility = if (needShow) VISIBLE else GONE
        binding.ivBottomCornerLeftWithDiv.visibility = if (needShow) VISIBLE else GONE
        binding.ivBottomCornerRightWithDiv.visibility = if (needShow) VISIBLE else GONE
    }

    /**
     * The first matching branch wins, so a fast-games bet is always black even when returned.
     * After that, returned bets and inControl equal to 3 are green, a payout of zero or less is
     * black, and every remaining case is green.
     */
    private fun setWinSumColor(item: Item, holder: Holder) {
        val data = item.data
        val binding = holder.binding

        when {
            data.betType == BetType.FAST_GAMES -> {
                binding.tvReturnedValue.setTextColor(
                    DrawableUtils.getColor(looseSumColor, binding.root.context)
                )
            }
            data.isBetReturned() -> {
                binding.tvReturnedValue.setTextColor(
                    DrawableUtils.getColor(winSumColor, binding.root.context)
                )
            }
            data.inControl == 3 -> {
                binding.tvReturnedValue.setTextColor(
                    DrawableUtils.getColor(winSumColor, binding.root.context)
                )
            }
            data.payoutValue <= 0 -> {
                binding.tvReturnedValue.setTextColor(
                    DrawableUtils.getColor(looseSumColor, binding.root.context)
                )
            }
            data.isBetWin() -> {
                binding.tvReturnedValue.setTextColor(
                    DrawableUtils.getColor(winSumColor, binding.root.context)
                )
            }
            else -> {
                binding.tvReturnedValue.setTextColor(
                    DrawableUtils.getColor(winSumColor, binding.root.context)
                )
            }
        }
    }

    /**
     * Sets the share icon's visibility and background separately, so the background is still
     * assigned while the icon is hidden.
     */
    private fun setupShareButton(item: Item, viewHolder: Holder) {
        val binding = viewHolder.binding
        val lines = item.data.lines
        // Any single special line is enough to hide the button.
        val hasSpecialLine = lines.any { it.isSpecial() }
        // Прячем кнопку share для в control, для спецлиний или в быстрых играх
        binding.ivShare.visibility =
            if (item.data.inControl == 3
                || hasSpecialLine
                || item.data.betType == BetType.FAST_GAMES
            ) GONE
            else VISIBLE
        // Green when the bet was sold out, the payout is positive, or the bet won and was not
        // returned. Grey in every other case, for example a lost bet with a payout of zero.
        when {
            item.data.wasSoldOut -> {
                drawableHelper.setBackground(icShareBtnGreen, binding.ivShare)
            }
            item.data.payoutValue > 0 -> {
                drawableHelper.setBackground(icShareBtnGreen, binding.ivShare)
            }
            item.data.isBetWin() && !item.data.isBetReturned() -> {
                drawableHelper.setBackground(icShareBtnGreen, binding.ivShare)
            }
            else -> {
                drawableHelper.setBackground(icShareBtnGrey2, binding.ivShare)
            }
        }
    }
}
