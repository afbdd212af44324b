/*
 * Renders one Battle Pass list row for the Area 51 reward inside an adapter-delegates RecyclerView
 * adapter. The delegate claims only Area51Item entries. It loads the fixed logo and wires both
 * buttons to the callback once per holder at creation, so binding never adds listeners again. Each
 * bind sets the level badge style, a countdown from the item's end date, and one of three reward
 * layouts chosen by the reward status. The countdown is computed only during binding, so it
 * changes only when the row is rebound.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.dpInt
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.UserRateRaceReward
import biz.cylevik.winline.databinding.ItemBattlePassArea51Binding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * When drawableHelper is null, the badge background calls are skipped and tvProgress keeps
 * whatever background it already had.
 */
class BattlePassArea51Delegate(private val drawableHelper: DrawableHelper?,
                               val callback: BattlePassDelegateCallback,
                               private val context: Context) :
    AbsListItemAdapterDelegate<BattlePassArea51Delegate.Area51Item, Any, BattlePassArea51Delegate.Holder>() {

    private val area51Logo = "https://assets.example/resources/images/pass/logo/lootbox_area_51.png"

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Area51Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = ItemBattlePassArea51Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = Holder(view)
        holder.binding.apply {
            ivImage.loadDrawable(area51Logo)

            btnAction.onClickDebounceWithHaptic {
                callback.openArea51Tournament()
            }

            btnGetSkin.onClickDebounceWithHaptic {
                // The position is read when the click happens rather than captured here, because
                // holders are recycled across positions; it can be RecyclerView.NO_POSITION while
                // the row is being removed, and it is passed on as is.
                callback.openAgain(holder.bindingAdapterPosition)
            }
        }
        return holder
    }


    override fun onBindViewHolder(item: Area51Item, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            tvProgress.text = item.order.toString()
            // Both branches set colour, background and marker visibility, because a recycled
            // holder otherwise keeps the previous item's styling.
            if (item.isCurrent) {
                tvProgress.setTextColor(getColor(R.color.white, root.context))
                drawableHelper?.setBackground(R.drawable.battle_pass_current_progress_place_bg, tvProgress)

                ivPlayerProgress.visibility = View.VISIBLE
            } else {
                tvProgress.setTextColor(getColor(R.color.white_70, root.context))
                drawableHelper?.setBackground(R.drawable.battle_pass_main_progress_place_wait_bg, tvProgress)

                ivPlayerProgress.visibility = View.GONE
            }

            setupData(item.endDate, viewHolder)

            val reward = item.userRateRaceReward?.reward
            // The loot layout needs both one of these four statuses and a non-null reward; for
            // example, PickReward with a null reward falls through to the last branch.
            if ((item.userRateRaceReward?.status == RewardStatus.PickReward ||
                item.userRateRaceReward?.status == RewardStatus.ProcessAccrualReward ||
                item.userRateRaceReward?.status == RewardStatus.AccruedReward ||
                item.userRateRaceReward?.status == RewardStatus.ErrorAccrualRepeatSelection) &&
                reward != null) {
                btnAction.visibility = View.VISIBLE
                // The status comparison above can only match when userRateRaceReward is non-null,
                // which is what the !! relies on.
                btnGetSkin.visibility = if (item.userRateRaceReward!!.status.needShowGetButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                vgCompletedLevel.visibility = View.VISIBLE
                ivLoot.visibility = View.VISIBLE
                ivFreebet.visibility = View.GONE
                tvLootName.text = reward.name
                // The image container is sized 60dp for loot and 66dp for a free bet, so each
                // branch sets the height again.
                vgLoot.updateSize(height = 60f.dpInt)
                Glide.with(context).load(reward.imageUrl)
                    .placeholder(R.drawable.placeholder_battle_pass_item)
                    .into(ivLoot)
            } else if (item.userRateRaceReward?.status == RewardStatus.ProcessAccrualFreeBet ||
                item.userRateRaceReward?.status == RewardStatus.AccruedFreeBet) {
                btnAction.visibility = View.VISIBLE
                btnGetSkin.visibility = View.GONE
                vgCompletedLevel.visibility = View.VISIBLE
                // A missing exchangeAmount is shown as a formatted 0 followed by the rouble sign.
                tvFreeBetValue.text = "${BattlePassHelper.getFormattedNumber(item.userRateRaceReward?.exchangeAmount ?: 0.0, false)} ₽"
                vgLoot.updateSize(height = 66f.dpInt)
                ivLoot.visibility = View.GONE
                ivFreebet.visibility = View.VISIBLE
            } else {
                // The action button is made visible in all three branches.
                btnGetSkin.visibility = View.GONE
                vgCompletedLevel.visibility = View.GONE
                btnAction.visibility = View.VISIBLE
            }
        }
    }

    private fun setupData(endDate: String?, viewHolder: Holder) {
        val binding = viewHolder.binding
        // Without an end date the countdown text is not set on this bind.
        if (endDate == null) {
            return
        }

        // The end date carries its own offset; "now" is taken as a zoned Moscow time, and until()
        // converts the end date to the same zone, so the two are compared as instants.
        val currentDate = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))

        val formatter = DateTimeFormatter.ISO_DATE_TIME
        // ISO_DATE_TIME needs an offset, and a zone id may follow it; malformed text throws
        // DateTimeParseException, which is not caught here.
        val date = ZonedDateTime.parse(endDate, formatter)

        // until() truncates toward zero. With 50 h 30 min left: diff = 50, minutes = 3030,
        // diffInDays = 2, so the days plural is shown. With 5 h 10 min left: diffInDays = 0 and
        // diff = 5, so the hours plural is shown. With 40 min left: diff = 0, so "40 мин." is
        // shown.
        val diff = currentDate.until(date, ChronoUnit.HOURS)
        val minutes = currentDate.until(date, ChronoUnit.MINUTES)
        val diffInDays = diff / 24

        // Because minutes are truncated, the end text appears once less than a full minute
        // remains, as well as after the end.
        if (minutes <= 0) {
            binding.tvDate.text = context.resources.getString(R.string.battle_pass_get_area_51_end)
            return
        }

        val text = if (diffInDays > 0) "${
            context.getQuantityStringRu(
                R.plurals.plurals_days,
                diffInDays.toInt(),
                diffInDays.toString()
            )
        }" else {
            if (diff > 0)
                "${
                    context.getQuantityStringRu(
                        R.plurals.plurals_hours,
                        diff.toInt(),
                        diff.toString()
                    )
                }" else {
                "$minutes мин."
            }
        }
        binding.tvDate.text = "Осталось $text"
    }

    class Holder(val binding: ItemBattlePassArea51Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * order becomes the badge text, and endDate is the ISO date-time string that setupData parses.
     */
    class Area51Item (order: Int,
                      val isCurrent: Boolean,
                      val userRateRaceReward: UserRateRaceReward?,
                      val endDate: String?): BattlePassLevelItem(order, " ")
}
