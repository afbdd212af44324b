/*
 * Renders overtime battle-pass rows in a RecyclerView whose list holds mixed item types, using a
 * lootbox layout binding. onCreateViewHolder wires each button once per holder and routes taps to
 * the callback, while onBindViewHolder fills images, texts, visibility and progress from an
 * OverTimeItem. Listeners read the holder's adapter position and isCurrentLevel at tap time, so
 * the bind step must store isCurrentLevel on the holder for each reused row. Every listener keeps
 * its own debounce flag and fetches the system vibrator once.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLoodLootboxBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassOverTimeDelegate(
    private val context: Context,
    val callback: BattlePassDelegateCallback
) : AbsListItemAdapterDelegate<BattlePassOverTimeDelegate.OverTimeItem, Any, BattlePassOverTimeDelegate.Holder>() {

    /**
     * Claims only OverTimeItem instances, so every other item in the shared list is left to the
     * adapter's other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is OverTimeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemLoodLootboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder is created before the listeners so they can capture it and read
        // bindingAdapterPosition when tapped, which stays correct after the holder is rebound to
        // another row.
        val holder = Holder(binding)
        // Each click is debounced and followed by haptic feedback
        binding.btnOpenLootbox.setOnClickListener(object : View.OnClickListener {
            // Looked up once per listener; if no vibrator service is returned, the tap still
            // reaches the callback and only the vibration is skipped.
            val vibrator = ContextCompat.getSystemService(binding.btnOpenLootbox.context, Vibrator::class.java)
            // Per-listener flag: the first tap clears it, and later taps are ignored until the
            // delayed runnable restores it after DEFAULT_DELAY_MS.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.openRollFragmentFromOverTime(holder.bindingAdapterPosition)

                    vibrator?.let { ViewCompatUtils.vibrate(it) }
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        binding.btnMyReward.setOnClickListener(object : View.OnClickListener {
            val vibrator = ContextCompat.getSystemService(binding.btnMyReward.context, Vibrator::class.java)
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.openMyRewards()

                    vibrator?.let { ViewCompatUtils.vibrate(it) }
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        binding.btnWhatInside.setOnClickListener(object : View.OnClickListener {
            val vibrator = ContextCompat.getSystemService(binding.btnWhatInside.context, Vibrator::class.java)
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // Passes the level state that the last bind stored on the holder, and flags
                    // the request as coming from an overtime lootbox.
                    callback.onClickWhatInside(
                        holder.bindingAdapterPosition,
                        holder.isCurrentLevel,
                        isOverTimeLootBox = true
                    )

                    vibrator?.let { ViewCompatUtils.vibrate(it) }
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        binding.vProgress.setOnClickListener(object : View.OnClickListener {
            val vibrator = ContextCompat.getSystemService(binding.vProgress.context, Vibrator::class.java)
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.openCyberMain()

                    vibrator?.let { ViewCompatUtils.vibrate(it) }
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        binding.ivFaq.setOnClickListener(object : View.OnClickListener {
            val vibrator = ContextCompat.getSystemService(binding.ivFaq.context, Vibrator::class.java)
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false

                    // The FAQ icon opens a fixed story, the same for every overtime row.
                    callback.openStory(OVERTIME_STORY_ID)

                    vibrator?.let { ViewCompatUtils.vibrate(it) }
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: OverTimeItem, holder: Holder, payloads: MutableList<Any>) {
        // Stored first so the "what inside" listener reports the state of the row currently shown
        // in this reused holder.
        holder.isCurrentLevel = item.isCurrent
        holder.binding.apply {
            // Current rows load the active icon and main progress background; other rows load the
            // inactive icon and plain background.
            if (item.isCurrent) {
                item.iconUrl.let { Glide.with(context).load(it).into(ivLevelIcon) }
                ivProgressBg.background =
                    AppCompatResources.getDrawable(context, R.drawable.battle_pass_main_progress)
            } else {
                item.inactiveIconUrl.let { Glide.with(context).load(it).into(ivLevelIcon) }
                ivProgressBg.background =
                    AppCompatResources.getDrawable(context, R.drawable.battle_pass_main_progress_bg)
            }

            item.levelImageUrl.let { Glide.with(context).load(it).into(ivImage) }
            // Progress is shown only while the row is current and userRewardId is still null.
            groupProgress.isVisible = item.isCurrent && item.userRewardId == null
            when {
                item.isCurrent -> {
                    // Example: current, userRewardId = 5, userHaveRewards true gives the open
                    // button and hides progress; userRewardId null with userHaveRewards true gives
                    // the rewards button plus progress; userHaveRewards false hides both buttons.
                    btnOpenLootbox.isVisible = item.userRewardId != null && item.userHaveRewards
                    btnMyReward.isVisible = item.userRewardId == null && item.userHaveRewards
                    tvText.text = context.getString(
                        R.string.battle_pass_overtime_delegate_text_current,
                        BattlePassHelper.getFormattedNumber(item.count, false)
                    )
                    tvValue.text = context.getString(
                        R.string.tournament_money_prize,
                        BattlePassHelper.getFormattedNumber(item.count, false)
                    )
                    tvCurrentValue.text = context.getString(
                        R.string.battle_pass_overtime_delegate_text_current_progress,
                        SumValueFormatter.format(item.currentCount)
                    )
                    // Double division then scaled, e.g. currentCount 250.0 over count 1000.0 gives
                    // 25. A count of 0.0 yields NaN or Infinity, which toInt turns into 0 or
                    // Int.MAX_VALUE.
                    pbProgress.progress = (item.currentCount / item.count * 100).toInt()
                }
                else -> {
                    // This branch does not set tvValue, tvCurrentValue or pbProgress, so those
                    // views are left unchanged by this bind.
                    btnOpenLootbox.isGone = true
                    btnMyReward.isGone = true
                    tvText.text = context.getString(R.string.battle_pass_overtime_delegate_text_not_current)
                }
            }
        }
    }

    class Holder(val binding: ItemLoodLootboxBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Written on every bind and read by the "what inside" listener.
         */
        var isCurrentLevel: Boolean = false
    }

    /**
     * order and lootBoxImageUrl go to BattlePassLevelItem. Whether userRewardId is null picks
     * which of the two buttons a current row shows.
     */
    class OverTimeItem(
        val isCurrent: Boolean,
        val count: Double,
        val currentCount: Double,
        val uomGenitive: String,
        val userHaveRewards: Boolean,
        val iconUrl: String,
        val inactiveIconUrl: String,
        val levelImageUrl: String,
        order: Int,
        lootBoxImageUrl: String,
        val userRewardId: Int?
    ) : BattlePassLevelItem(order, lootBoxImageUrl)

    companion object {
        /**
         * Story id sent to openStory when the FAQ icon is tapped.
         */
        const val OVERTIME_STORY_ID = "52378"
    }
}
