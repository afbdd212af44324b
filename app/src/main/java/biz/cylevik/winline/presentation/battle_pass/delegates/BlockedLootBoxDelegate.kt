/*
 * Displays loot boxes that cannot be opened yet in a RecyclerView through the adapter-delegates
 * library. Each row shows a level badge, the box image, and a lock with availability text.
 * onBindViewHolder styles the first and current levels. It then either shows a fixed coming-soon
 * text or calls setDate, which shows whole days left or, inside the last day, starts a per-second
 * CountDownTimer through setupTimer. Each timer is stored on its holder, so a rebind cancels it,
 * and in a shared list for cancelTimers. A finished timer calls onFinish with its item and unlocks
 * the row.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBlockedLootboxBinding
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Адаптер для отображения ещё недоступных лутбоксов:
 * скоро доступных и доступных через дату.
 */
class BlockedLootBoxDelegate(
    private val context: Context,
    private val callback: BattlePassDelegateCallback,
    private val onFinish: (BlockedLootBox) -> Unit
) : AbsListItemAdapterDelegate<BlockedLootBoxDelegate.BlockedLootBox, Any, BlockedLootBoxDelegate.Holder>() {

    /**
     * Every timer setupTimer starts is appended here, even after it finishes or is cancelled on
     * rebind, so cancelTimers can reach timers of holders that were recycled.
     */
    private val countDownTimerList = mutableListOf<CountDownTimer>()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is BlockedLootBox
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemBlockedLootboxBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        // The listener is set once per holder and reads bindingAdapterPosition and isCurrentLevel
        // at tap time, so it reports whichever item the holder was last bound to.
        holder.binding.btnWhatInside.onClickDebounceWithHaptic {
            callback.onClickWhatInside(
                holder.bindingAdapterPosition,
                holder.isCurrentLevel,
                false
            )
        }
        return holder
    }

    override fun onBindViewHolder(
        item: BlockedLootBox,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.isCurrentLevel = item.isCurrent
        val binding = holder.binding
        // Holders are reused, so both branches set margin and drawable: level 1 gets a 24 dp top
        // margin and its own progress drawable, and every other level resets the margin to 0.
        if(item.order != 1){
            binding.vgProgress.updateMargin(top = 0)
            binding.ivPlayerProgress.background = AppCompatResources.getDrawable(
                context,
                R.drawable.battle_pass_main_progress
            )
        }else{
            binding.vgProgress.updateMargin(top = 24f.dp)
            binding.ivPlayerProgress.background = AppCompatResources.getDrawable(
                context,
                R.drawable.battle_pass_main_progress_first_item
            )
        }
        binding.tvProgress.text = item.order.toString()
        // Text color, badge background and marker visibility are set in both branches for the same
        // reuse reason; only the current level shows ivPlayerProgress.
        if (item.isCurrent) {
            binding.tvProgress.setTextColor(R.color.white.getColor(
                binding.root.context
            ))
            binding.tvProgress.background = AppCompatResources.getDrawable(
                context,
                R.drawable.battle_pass_current_progress_place_bg
            )
            binding.ivPlayerProgress.visibility = View.VISIBLE
        } else {
            binding.tvProgress.background = AppCompatResources.getDrawable(
                context,
                R.drawable.battle_pass_main_progress_place_wait_bg
            )
            binding.tvProgress.setTextColor(R.color.white_70.getColor(
                binding.root.context
            ))
            binding.ivPlayerProgress.visibility = View.GONE
        }

        Glide.with(context)
            .load(item.lootBoxImageUrl)
            .into(binding.ivImage)

        // isComingSoon is nullable; only true takes the first branch, while false and null both go
        // to the date logic.
        when (item.isComingSoon) {
            true -> {
                // Stops a countdown left from an earlier bind, which would otherwise overwrite
                // this text.
                holder.countDownTimer?.cancel()
                binding.ivLock.visibility = View.VISIBLE
                binding.ivImage.alpha = 0.37f
                binding.tvDate.visibility = View.VISIBLE
                binding.tvDate.text = context.resources
                    .getString(R.string.battle_pass_level_available_soon)
            }
            else -> {
                // A start date keeps the box locked and dimmed; without one the lock is removed,
                // and setDate only cancels any old timer.
                if(item.startDate != null){
                    binding.tvDate.visibility = View.VISIBLE
                    binding.ivLock.visibility = View.VISIBLE
                    binding.ivImage.alpha = 0.37f
                }else{
                    binding.tvDate.visibility = View.GONE
                    holder.hideLockIcon()
                }
                setDate(holder, item)
            }
        }
    }

    fun cancelTimers() {
        countDownTimerList.forEach {
            it.cancel()
        }
    }

    private fun setDate(holder: Holder, item: BlockedLootBox) {
        holder.countDownTimer?.cancel()
        if(item.startDate == null) return
        // ZonedDateTime.until converts endDate to the Moscow zone, so the offset in startDate is
        // kept and the two are compared as instants.
        val currentTime = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
        val endDate = ZonedDateTime.parse(item.startDate, DateTimeFormatter.ISO_DATE_TIME)
        // Division truncates toward zero: 30 hours left gives 1 day, and 23 hours gives 0, which
        // switches to the countdown. A start date under a day in the past also gives 0 with
        // negative millis, for which CountDownTimer.start calls onFinish at once.
        val daysLeft = currentTime.until(endDate, ChronoUnit.HOURS) / 24
        // Меньше суток до открытия — показываем обратный отсчёт
        if (daysLeft == 0L) {
            val millsLeft = currentTime.until(endDate, ChronoUnit.MILLIS)
            setupTimer(holder, millsLeft, item)
        } else {
            holder.binding.tvDate.text = context.getQuantityStringRu(
                R.plurals.battle_pass_date_day_left,
                daysLeft.toInt(),
                daysLeft.toString()
            )
        }
    }

    private fun setupTimer(holder: Holder, millsLeft: Long, item: BlockedLootBox) {
        val countDownTimer = object : CountDownTimer(millsLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val countdownTime = DateTimeController.formatMilliseconds(millisUntilFinished)
                holder.binding.tvDate.text = context.getString(
                    R.string.battle_pass_loot_box_will_enable,
                    countdownTime
                )
            }

            // Reports the item through the constructor callback before unlocking the row.
            override fun onFinish() {
                this@BlockedLootBoxDelegate.onFinish(item)
                holder.binding.tvDate.visibility = View.GONE
                holder.hideLockIcon()
            }
        }
        // Starting, tracking and storing the timer on the holder lets both cancelTimers and the
        // next bind of this holder stop it.
        countDownTimer.start()
        countDownTimerList.add(countDownTimer)
        holder.countDownTimer = countDownTimer
    }

    /**
     * Undoes the 0.37 alpha dimming applied while the box is locked.
     */
    private fun Holder.hideLockIcon() {
        binding.ivLock.visibility = View.GONE
        binding.ivImage.alpha = 1f
    }

    class Holder(val binding: ItemBlockedLootboxBinding) : RecyclerView.ViewHolder(binding.root) {
        var isCurrentLevel: Boolean = false
        var countDownTimer: CountDownTimer? = null
    }

    /**
     * order and lootBoxImageUrl go to BattlePassLevelItem, which exposes them for binding;
     * startDate is an ISO date-time string parsed in setDate.
     */
    class BlockedLootBox(
        val isCurrent: Boolean,
        order: Int,
        lootBoxImageUrl: String,
        val startDate: String?,
        game: String?,
        val isComingSoon: Boolean?,
        val isEndDateNotArrived : Boolean,
    ) : BattlePassLevelItem(order, lootBoxImageUrl)

}
