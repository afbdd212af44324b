/*
 * Renders the summary row of a placed bet in a RecyclerView built from adapter delegates. It
 * claims Item entries, inflates the sum layout once per holder and attaches click listeners there,
 * then fills and resets every view on each bind. Clicks reach the Callback through the holder's
 * item, which onBindViewHolder stores before the row's data is shown. The bind step sets the stake
 * text, the freebet label, the favourite-team and national-team blocks, the sold-out button,
 * repeat-coupon and the subscribe icon from the bet data and the flags carried by Item.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.events.prematch.cutTo2Digits
import biz.cylevik.winline.data.events.prematch.isInt
import biz.cylevik.winline.databinding.ItemBetInGameSumBinding
import biz.cylevik.winline.presentation.coupon.ingame.SoldBetOption
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.math.RoundingMode
import java.time.LocalDateTime

import kotlin.math.roundToInt

class BetSumDelegate(
    internal val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val callback: Callback,
) :
    AbsListItemAdapterDelegate<BetSumDelegate.Item, Any, BetSumDelegate.Holder>() {
    /**
     * Built once from the constructor's context and reused for every holder that
     * onCreateViewHolder inflates.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Drawable resource ids handed to drawableHelper; onBindViewHolder picks one of these two by
     * Item.isSubscribed.
     */
    internal val icSubscribed: Int = R.drawable.ic_subscribed_notifications
    internal val icUnsubscribed: Int = R.drawable.ic_unsubscribed_notifications

    /**
     * Claims only Item instances, so other element types in the shared list are left for other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    /**
     * Listeners are attached once per holder, not per bind, so at click time they must read the
     * current Item from the holder instead of capturing data that was bound earlier.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBetInGameSumBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            binding.btnSoldOut.setOnClickListener(object : View.OnClickListener {

                // Per-listener gate that drops repeated taps until the delayed reset below runs.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Skips the callback when the holder is no longer bound to an adapter
                        // position; the gate is still re-armed afterwards.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            callback.onSoldOutClick(item.data)
                        }
                        // Re-enables the button DEFAULT_DELAY_MS after the accepted tap; taps in
                        // between are ignored.
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            // The share, repeat-coupon and subscribe buttons each get a listener object built from
            // the same delay, this delegate and this holder.
            binding.ivShare.setOnClickListener(
                BetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x2(
                    DEFAULT_DELAY_MS,
                    this@BetSumDelegate,
                    this
                )
            )
            binding.vgRepeatCoupon.setOnClickListener(
                BetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x3(
                    DEFAULT_DELAY_MS,
                    this,
                    this@BetSumDelegate
                )
            )
            binding.ivSubscribe.setOnClickListener(
                BetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x4(
                    DEFAULT_DELAY_MS,
                    this,
                    this@BetSumDelegate
                )
            )
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {

        // Stored first so the listeners created in onCreateViewHolder see this row's data.
        viewHolder.item = item
        val data = item.data
        val isFreebet = item.data.type == BetHistoryViewModel.Type.FREEBET

        viewHolder.binding.apply {
            //сумма
            tvSumValue.text = SumValueFormatter.format(data.betValue)

            // Any special line in the bet hides the share icon below.
            val isBetContainsSpecialPlayer =
                data.lines.any {
                    it.isSpecial()
                }

            //фрибет
            if (isFreebet) {
                tvFreebetLabel.visibility = View.VISIBLE
            } else {
                tvFreebetLabel.visibility = View.GONE
            }

            //fav team bonus
            vgFavTeamDeduction.visibility = View.GONE
            vFavTeamSeparator.visibility = View.GONE
            vgFavTeamEuro.visibility = View.GONE
            showAdditionalCorners(viewHolder, needShow = false)
            vgFavTeamExpectedBonus.visibility = View.GONE

            //share
            ivShare.visibility = if (isBetContainsSpecialPlayer) View.GONE else View.VISIBLE
            //eurochall
            if (item.dateSelectionFavTeam <= data.createdAt) {
                // A line matches when its sport id equals the configured one and one of its two
                // team names equals the configured name exactly.
                val linesWithFavTeam = data.lines.filter {
                    it.sport.id == item.favoriteTeamSportId && (it.firstTeam == item.favoriteTeamName || it.secondTeam == item.favoriteTeamName)
                }
                val linesWithNationalTeam = data.lines.filter {
                    it.sport.id == item.nationalTeamSportId && (it.firstTeam == item.nationalTeamName || it.secondTeam == item.nationalTeamName)
                }

                //fav team
                if (linesWithFavTeam.isNotEmpty() && item.isPartner && !isFreebet) {
                    vgFavTeamDeduction.visibility = View.VISIBLE
                    vFavTeamSeparator.visibility = View.VISIBLE
                    showAdditionalCorners(viewHolder, needShow = true)
                    val onePercentAmount = (data.betValue * 0.001)
                    val twoPercentAmount = (data.betValue * 0.02)
                    tvFavTeamDeduction.text = context.getString(
                        R.string.bet_in_game_fav_team_sum_with_ruble,
                        twoPercentAmount.roundToInt().toString()
                    )
                    //bonus
                    //если есть события с любимой командой с коэф >= 1.3 и ставка не возвращена
                    if (!data.isBetReturned() && linesWithFavTeam.any { it.koef >= MainActivity.MIN_KOEF_FOR_FAVORITE_TEAM_EXPECTED_BONUS }) {
                        vgFavTeamExpectedBonus.visibility = View.VISIBLE
                        // When the cut value is whole, the text is the uncut amount truncated by
                        // toInt; otherwise it is the cut value's own string.
                        tvFavTeamExpectedBonus.text = onePercentAmount.cutTo2Digits(RoundingMode.DOWN)
                            .run {
                                if (isInt()) {
                                    onePercentAmount.toInt().toString()
                                } else {
                                    toString()
                                }
                            }
                    }
                }
                //euro
                if (linesWithNationalTeam.isNotEmpty() && !isFreebet && !data.isBetReturned() && linesWithNationalTeam.any { it.koef >= 1.3 }) {
                    // Reached only for non-freebet, non-returned bets with a national-team line
                    // whose koef is at least 1.3. This block shares vFavTeamSeparator and the
                    // corners with the favourite-team block, so either block switches them on.
                    vgFavTeamEuro.visibility = View.VISIBLE
                    vFavTeamSeparator.visibility = View.VISIBLE
                    tvTitleFavTeamEuro.text =
                        context.getString(R.string.bet_in_game_fav_team_euro, item.euroTourName)
                    showAdditionalCorners(viewHolder, needShow = true)
                }
            }
            //SOLD BET
            when (val soldOutBetOption = item.data.soldOutData.first) {
                is SoldBetOption.Available -> {
                    // Only Available shows the button, labelled with the formatted sale value;
                    // expired, not available and a null first element all hide it.
                    btnSoldOut.visibility = View.VISIBLE
                    btnSoldOut.text =
                        context.getString(
                            R.string.coupon_in_game_line_soldout_action_soldout,
                            SumValueFormatter.format(soldOutBetOption.value)
                        )
                }

                is SoldBetOption.AvailableButExpired -> {
                    btnSoldOut.visibility = View.GONE
                }

                is SoldBetOption.NotAvailable, null -> {
                    btnSoldOut.visibility = View.GONE
                }
            }
            //Repeat coupon
            vgRepeatCoupon.visibility =
                if (item.isRepeatCouponEnabled) View.VISIBLE else View.GONE

            // The icon follows the isSubscribed flag of the bound Item.
            if (item.isSubscribed) {
                drawableHelper.setImageDrawable(icSubscribed, ivSubscribe)
            } else {
                drawableHelper.setImageDrawable(icUnsubscribed, ivSubscribe)
            }

            // Prefers the first line that has an event and falls back to the first special line;
            // null when neither exists.
            val singleSpecialPlayerLine: BetLineViewModel? = item.data.lines
                .firstOrNull { it.event != null }
                ?: item.data.lines.firstOrNull { it.isSpecial() }

            when {
                // Hidden only for a one-line bet whose chosen line is neither special nor carries
                // an event id, for example a single line with no event that is not special. Bets
                // with more than one line always show the icon.
                item.data.lines.size == 1 && singleSpecialPlayerLine?.isSpecial() != true && singleSpecialPlayerLine?.event?.id == null -> {
                    ivSubscribe.visibility = View.GONE
                }

                else -> {
                    ivSubscribe.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Toggles the four corner images together; called with false on every bind and with true when
     * either team block appears.
     */
    private fun showAdditionalCorners(viewHolder: Holder, needShow: Boolean) {
        val binding = viewHolder.binding
        binding.ivTopCornerLeftWithDiv.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.ivTopCornerRightWithDiv.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.ivBottomCornerLeftWithDiv.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.ivBottomCornerRightWithDiv.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    /**
     * Row model that pairs the bet with the team settings and flags the bind step reads.
     */
    class Item(
        val data: BetHistoryViewModel,
        val isRepeatCouponEnabled: Boolean,
        var isSubscribed: Boolean,
        val favoriteTeamSportId: Int,
        val favoriteTeamName: String,
        val nationalTeamSportId: Int,
        val nationalTeamName: String,
        val euroTourName: String,
        val dateSelectionFavTeam: LocalDateTime,
        val isPartner: Boolean
    ) {
        /**
         * Two Items are equal when they share the bet id and the same first sold-out option,
         * regardless of isSubscribed, the team fields or any other bet data.
         */
        override fun equals(other: Any?): Boolean =
            when {
                other !is Item -> false
                other.data.id == data.id && other.data.soldOutData.first == data.soldOutData.first -> true
                else -> false
            }

        /**
         * The hash is the bet id as an Int multiplied by the numeric betType value.
         */
        override fun hashCode(): Int = data.id.toInt() * data.betType.value
    }

    class Holder(val binding: ItemBetInGameSumBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind; reading it before the first bind throws.
         */
        lateinit var item: Item
    }

    /**
     * Receives the row's actions; the sold-out button listener above calls onSoldOutClick with the
     * bound item's data.
     */
    interface Callback {
        fun onSoldOutClick(data: BetHistoryViewModel)
        fun onShareClick(data: BetHistoryViewModel)
        fun onSubscribed(betId: Int, eventId: UInt?)
        fun onUnsubscribed(betId: Int, eventId: UInt?)
        fun onRepeatCouponClick(data: BetHistoryViewModel)
    }
}
