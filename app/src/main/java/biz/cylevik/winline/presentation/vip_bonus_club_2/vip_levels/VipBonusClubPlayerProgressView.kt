/*
 * Custom LinearLayoutCompat card that shows the player's VIP level name, a progress bar with its
 * percentage, the level and daily rewards, and up to three upcoming levels. Every constructor
 * inflates the layout into this view and wires the all-levels link to a debounced listener that
 * calls the callback. A caller sets the callback, then pushes data through updateData, which tints
 * the name and icon with the level color and hands the upcoming-level rows to
 * updateNextLevelsData.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubMainData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.databinding.VipBonusClubPlayerProgressViewBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import java.util.Locale

class VipBonusClubPlayerProgressView : LinearLayoutCompat {

    interface Callback {

        fun openVipBonusClubLevels()
    }

    /**
     * Internal so the click listener in this package can read it; while null, taps on the
     * all-levels link do nothing.
     */
    internal var callback: Callback? = null

    /**
     * Set by inflate, which every constructor calls; methods return early if it is missing.
     */
    private var binding: VipBonusClubPlayerProgressViewBinding? = null

    private fun inflate(context: Context) {
        binding =
            VipBonusClubPlayerProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.run {
            tvAllVipBonusClubLevels.setOnClickListener(
                VipBonusClubPlayerProgressViewClickListener(owner = this@VipBonusClubPlayerProgressView)
            )
            incReward.run {
                // Whenever a reward text's size changes, auto-sizing is cleared with 24 and set
                // again with the range 16 to 24.
                tvLevelReward.setOnTextSizeChangedListener { _, _ ->
                    tvLevelReward.run {
                        clearAutoSize(24)
                        setAutoSize(16, 24)
                    }
                }
                tvDailyReward.setOnTextSizeChangedListener { _, _ ->
                    tvDailyReward.run {
                        clearAutoSize(24)
                        setAutoSize(16, 24)
                    }
                }
            }
        }
    }

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun updateData(
        data: VipBonusClubMainData,
        levelForProgress: VipBonusLevel,
        progress: Float,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        val binding: VipBonusClubPlayerProgressViewBinding = this.binding ?: return
        val context: Context = this.context
        val currentLevelColor = vipBonusClubLevelsResponse.getCurColor(context, levelForProgress)
        binding.run {
            tvVipLevel.text = levelForProgress.levelName
            tvVipLevel.setTextColor(currentLevelColor)

            // The bar takes the truncated value while the label keeps one decimal; for example,
            // 42.76 gives a bar at 42 and the text 42.8.
            lpPlayerProgress.progress = progress.toInt()
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            tvPercentProgress.text = context.getString(
                R.string.vip_bonus_club_2_progress_percent,
                String.format(Locale.US, "%.1f", progress)
            )
            incReward.run {
                tvLevelReward.text = context.getString(
                    R.string.value_sum,
                    SumValueFormatter.format(levelForProgress.levelBonus)
                )
                tvDailyReward.text = context.getString(
                    R.string.value_sum,
                    SumValueFormatter.format(levelForProgress.dailyBonus)
                )
                tvDailyRewardDuration.text = context.getString(
                    R.string.vip_bonus_club_2_daily_reward_duration,
                    levelForProgress.numberOfDaysOfBonusAccrual
                )
            }
            ivVip.setColorFilter(currentLevelColor, PorterDuff.Mode.SRC_IN)
            updateNextLevelsData(levelForProgress, vipBonusClubLevelsResponse)
        }
    }

    /**
     * Fills three rows with the levels numbered after curLevel.id, hiding each row whose level id
     * reaches the last visible level.
     */
    private fun updateNextLevelsData(
        curLevel: VipBonusLevel,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        val binding = this.binding ?: return


        // The cut-off is the id of the level whose name matches this literal exactly.
        val lastVisibleLevelId = vipBonusClubLevelsResponse.levels.firstOrNull {
            it.levelName == "Бриллиант 3"
        }?.id ?: 14 // запасной id, если уровень не найден

        // Level numbers start one past the current id; for example, current id 5 asks for levels
        // 6, 7 and 8.
        var levelNumber = curLevel.id + 1

        for (i in 0..2) {
            val level: VipBonusLevel =
                vipBonusClubLevelsResponse.getLevelByNumber(levelNumber)
            val nextVipLevelBinding = when (i) {
                0 -> binding.vNextVipLevel1
                1 -> binding.vNextVipLevel2
                else -> binding.vNextVipLevel3
            }
            when {
                // A level at or beyond the cut-off hides its row; for example, if the looked-up
                // ids are 13, 14 and 15 and the cut-off is 14, only the first row shows.
                level.id >= lastVisibleLevelId -> {
                    if (i == 0) {
                        // The title is hidden only when the first row is hidden; any shown row
                        // makes it visible again.
                        binding.tvNextVipLevelsTitle.isGone = true
                    }
                    nextVipLevelBinding.isGone = true
                }
                else -> {
                    binding.tvNextVipLevelsTitle.isVisible = true
                    nextVipLevelBinding.updateData(level, vipBonusClubLevelsResponse)
                }
            }
            levelNumber++
        }
    }
}
