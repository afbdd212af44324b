/*
 * Custom ConstraintLayout that shows the user's current VIP club level header, an optional
 * level-reward card, an optional daily-reward card with a five-day strip, and the most recent
 * received bonus. The host pushes data in through updateData. That call first decides which cards
 * are visible and then colors the level title. updateDailyBonus and hideDailyBonus then adjust the
 * daily card. Button clicks go to the Callback set by the host, using the VipBonusClubMainData
 * stored by the last updateData call. Because updateData recomputes card visibility, calling it
 * after updateDailyBonus or hideDailyBonus can override their visibility changes.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setBottomDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.vip_bonus_club.DailyBonusData
import biz.cylevik.winline.data.vip_bonus_club.LevelBonus
import biz.cylevik.winline.data.vip_bonus_club.ProgramType
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubMainData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.data.vip_bonus_club.VipClubBonusState
import biz.cylevik.winline.data.vip_bonus_club.VipClubDailyBonusActualDay
import biz.cylevik.winline.data.vip_bonus_club.VipClubDailyBonusActualDayState
import biz.cylevik.winline.databinding.CurrentVipBonusClubLevelBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2

class CurrentVipBonusClubLevelView : ConstraintLayout {

    /**
     * Every constructor fills this through inflate, so it is null only before that call; the null
     * checks below guard that window.
     */
    private var binding: CurrentVipBonusClubLevelBinding? = null
    internal var callback: Callback? = null
    /**
     * Snapshot from the last updateData call; the level-reward click and hideDailyBonus read it
     * later, so both act on that snapshot.
     */
    internal var vipBonusClubMainData: VipBonusClubMainData? = null
    /**
     * Day list last drawn into the five-day strip; it starts empty, so the first non-empty list is
     * always drawn.
     */
    private var lastActualDays = emptyList<VipClubDailyBonusActualDay>()

    /**
     * Narrow gradient used when both reward cards share the row; the big variant below is used
     * when one card fills it alone.
     */
    private val blackGradientDrawable =
        AppCompatResources.getDrawable(context, R.drawable.bg_vip_bonus_club_current_level_black_gradient)

    private val bigBlackGradientDrawable =
        AppCompatResources.getDrawable(context, R.drawable.bg_vip_bonus_club_black_gradient_big)

    /**
     * Plain ruble icon for the logged-out or zero-level state; the expand variant is shown
     * whenever the content block is open.
     */
    private val icRuble =
        AppCompatResources.getDrawable(context, R.drawable.ic_vip_bonus_club_ruble_gray)

    private val icRubleExpand =
        AppCompatResources.getDrawable(context, R.drawable.ic_vip_bonus_club_ruble_gray_expand)

    /**
     * Markers under each day label: CURRENT, NEXT, SUCCESS, and any other or missing state, in
     * that order. The same Drawable instance is set on several labels.
     */
    private val currentDayCircle: Drawable =
        getDrawable(R.drawable.circle_shape_size_6_stroke_orange_ff6a13, context)

    private val nextDayCircle: Drawable =
        getDrawable(R.drawable.circle_shape_size_6_stroke_grey_6e6e6e, context)

    private val previousSuccessDayCircle: Drawable =
        getDrawable(R.drawable.circle_shape_size_6_orange_ff6a13, context)

    private val previousUnSuccessDayCircle: Drawable =
        getDrawable(R.drawable.circle_shape_size_6_grey_6e6e6e, context)

    private val vipFragment: VipBonusClubFragment2 by lazy {
        findFragment<VipBonusClubFragment2>()
    }


    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    private fun inflate(context: Context) {
        // attachToRoot is true, so the inflated layout is added to this view directly and no
        // addView is needed.
        binding = CurrentVipBonusClubLevelBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners()
    }

    private fun setupListeners() {
        binding?.let {
            it.tvTakeLevelRewardBtn.onClickDebounce {
                // Reads vipBonusClubMainData at click time, so the bonus sent is the one from the
                // latest updateData; nothing is sent when there is no data or no available bonus.
                vipBonusClubMainData?.getAvailableLastLevelBonus()?.let { levelBonus ->
                    callback?.takeLevelReward(levelBonus)
                }
            }
            it.tvTakeDailyRewardBtn.onClickDebounce {
                callback?.takeDailyReward()
            }
            it.vgReceivedBonus.onClickDebounce {
                callback?.onBonusReceivedClick()
            }
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun updateData(
        isAuth: Boolean,
        vipBonusClubMainData: VipBonusClubMainData?,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse,
        receivedBonus: Int
    ) {
        // Stored before layout so the listeners and hideDailyBonus see the same data used here.
        this.vipBonusClubMainData = vipBonusClubMainData
        binding?.apply {
            updateState(
                isAuth,
                vipBonusClubMainData,
                vipBonusClubLevelsResponse,
                receivedBonus
            )
            // A null main data falls back to level number 0 for the header.
            vipBonusClubLevelsResponse.getLevelByNumber(vipBonusClubMainData?.level ?: 0)
                .also { level ->
                    val expColor = vipBonusClubLevelsResponse.getCurColor(context, level)
                    tvLevel.text = level.levelName
                    tvLevel.setTextColor(expColor)
                    ivVipIcon.setColorFilter(expColor, PorterDuff.Mode.SRC_IN)
                    // The season label is a fixed string, not taken from the response.
                    tvSeason.text = "Сезон 23/24"
                }
        }
    }

    fun updateDailyBonus(
        timeForTimer: String,
        dailyBonusData: DailyBonusData,
        isDailyBonusReceived: Boolean,
        actualDays: List<VipClubDailyBonusActualDay>
    ) {
        // Returns quietly if the view has no binding or root context.
        val binding = binding ?: return
        val context = binding.root?.context ?: return
        binding.vgDailyReward.visibility = View.VISIBLE
        // Refill or operation bonuses show the sum with the ruble sign and hide the coin; free-bet
        // bonuses show the plain sum with the coin icon. Any other type leaves both as they were.
        when (dailyBonusData.type) {
            VipBonusType.REFILL, ProgramType.OPERATION -> {
                binding.tvBonus.text = SumFormatterUtils.formatSumWithSpacesAndRuble(dailyBonusData.sum)
                binding.ivBonusCoin.visibility = View.GONE
            }

            VipBonusType.FREE_BET, ProgramType.FREE_BET -> {
                binding.tvBonus.text = SumFormatterUtils.formatSumWithSpaces(dailyBonusData.sum)
                binding.ivBonusCoin.visibility = View.VISIBLE
            }
        }
        // Once the bonus is received, the button is disabled, dimmed to half alpha and shows the
        // countdown text passed in. The day strip is hidden and the take-the-next-one label is
        // shown instead.
        binding.tvTakeDailyRewardBtn.isEnabled = !isDailyBonusReceived
        if (isDailyBonusReceived) {
            binding.tvTakeTheNextOne.visibility = View.VISIBLE
            binding.vgBonusDays.visibility = View.GONE
            binding.tvTakeDailyRewardBtn.text = timeForTimer
            binding.tvTakeDailyRewardBtn.alpha = .5f
        } else {
            binding.tvTakeTheNextOne.visibility = View.GONE
            // The strip is shown only when the data asks for it, but the days below are still
            // refreshed either way.
            binding.vgBonusDays.visibility =
                if (dailyBonusData.needShowDailyBonusActualDays) View.VISIBLE else View.GONE
            binding.tvTakeDailyRewardBtn.text =
                context.getString(R.string.vip_bonus_club_2_take_bonus_btn)
            binding.tvTakeDailyRewardBtn.alpha = 1f
            // Skips the redraw when every new day already appears in the last drawn list (compared
            // with equals). An empty list therefore never redraws, and a subset of the previous
            // days keeps the old strip.
            if (lastActualDays.containsAll(actualDays)) return
            setDailyBonusActualDays(actualDays)
        }
    }

    private fun setDailyBonusActualDays(actualDays: List<VipClubDailyBonusActualDay>) {
        // Recorded before drawing, so the next comparison in updateDailyBonus uses this list.
        lastActualDays = actualDays
        binding?.run {
            // The strip has exactly five labels, and day N of the list goes to label N. Example:
            // with three days, labels 4 and 5 get a null day and the unsuccessful marker; days
            // beyond the fifth are ignored.
            listOf(tvFirstDay, tvSecondDay, tvThirdDay, tvFourthDay, tvFifthDay)
        }?.let { tvDays ->
            val context = binding?.root?.context
            tvDays.forEachIndexed { index, tvDay ->
                val day = actualDays.getOrNull(index)
                tvDay.text = context?.getString(R.string.vip_bonus_club_2_daily_bonus_day, day?.day)
                // A null state, whether from a missing day or a missing value, falls into else.
                when (day?.state) {
                    VipClubDailyBonusActualDayState.SUCCESS -> {
                        tvDay.setBottomDrawable(previousSuccessDayCircle)
                    }
                    VipClubDailyBonusActualDayState.CURRENT -> {
                        tvDay.setBottomDrawable(currentDayCircle)
                    }
                    VipClubDailyBonusActualDayState.NEXT -> {
                        tvDay.setBottomDrawable(nextDayCircle)
                    }
                    else -> {
                        tvDay.setBottomDrawable(previousUnSuccessDayCircle)
                    }
                }
            }
        }
    }

    /**
     * Hides the daily card. If a level bonus is still available, the level card gets the
     * full-width layout it uses when it is the only card: big gradient and a 16dp right margin.
     */
    fun hideDailyBonus() {
        binding?.apply {
            vgDailyReward.visibility = View.GONE
            if (vipBonusClubMainData?.getAvailableLastLevelBonus() != null) {
                ivLevelRewardBackground.setImageDrawable(bigBlackGradientDrawable)
                vgLevelReward.updateMargin(right = 16f.dp)
                vgLevelReward.visibility = View.VISIBLE
                vgBonuses.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chooses one of three layouts: header only, content without bonus cards, or content with one
     * or both reward cards sized to share the row.
     */
    private fun updateState(
        isAuth: Boolean,
        vipBonusClubMainData: VipBonusClubMainData?,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse,
        receivedBonus: Int
    ) {
        binding?.apply {
            val currentLevel = vipBonusClubLevelsResponse
                .getLevelByNumber(vipBonusClubMainData?.level ?: 0)
            val hasLastLevelBonus = vipBonusClubMainData?.getAvailableLastLevelBonus() != null
            val hasActiveDailyBonusProgram = vipBonusClubMainData?.hasActiveDailyBonusProgram ?: false
            // Logged-out users and users at ZERO_LEVEL see only the header: the content, bonus row
            // and received-bonus row are hidden and the plain ruble icon is shown.
            if (isAuth && currentLevel != VipBonusClubLevelsResponse.ZERO_LEVEL) {
                if (hasLastLevelBonus || hasActiveDailyBonusProgram) {
                    vgContent.visibility = View.VISIBLE
                    ivRuble.setImageDrawable(icRubleExpand)
                    setupReceivedBonus(this, vipBonusClubMainData)
                    if (hasLastLevelBonus) {
                        val lastLevel = vipBonusClubLevelsResponse
                            .getLevelByNumber(vipBonusClubMainData?.getAvailableLastLevelBonus()?.level ?: 0)
                        tvLevelReward.text = context.getString(
                            R.string.vip_bonus_club_2_for_level, lastLevel.levelName
                        )
                        tvLevelRewardValue.text = context.getString(
                            R.string.vip_bonus_club_2_sum_with_rub,
                            SumValueFormatter.format(vipBonusClubMainData?.getAvailableLastLevelBonus()?.sum ?: 0)
                        )
                    }
                    // With both cards, each takes half the row with the narrow gradient and 8dp on
                    // its inner side. With one card, it gets the big gradient and 16dp on its
                    // inner side. The last branch is reached only when the daily program alone is
                    // active.
                    if (hasLastLevelBonus && hasActiveDailyBonusProgram) {
                        ivLevelRewardBackground.setImageDrawable(blackGradientDrawable)
                        ivDailyRewardBackground.setImageDrawable(blackGradientDrawable)
                        vgLevelReward.updateMargin(right = 8f.dp)
                        vgDailyReward.updateMargin(left = 8f.dp)
                    } else if (hasLastLevelBonus) {
                        ivLevelRewardBackground.setImageDrawable(bigBlackGradientDrawable)
                        vgLevelReward.updateMargin(right = 16f.dp)
                    } else {
                        ivDailyRewardBackground.setImageDrawable(bigBlackGradientDrawable)
                        vgDailyReward.updateMargin(left = 16f.dp)
                    }
                    vgLevelReward.visibility = if (hasLastLevelBonus) View.VISIBLE else View.GONE
                    vgDailyReward.visibility = if (hasActiveDailyBonusProgram) View.VISIBLE else View.GONE
                    vgBonuses.visibility = View.VISIBLE
                } else {
                    vgContent.visibility = View.VISIBLE
                    ivRuble.setImageDrawable(icRubleExpand)
                    setupReceivedBonus(this, vipBonusClubMainData)
                    vgBonuses.visibility = View.GONE
                }
            } else {
                vgContent.visibility = View.GONE
                vgBonuses.visibility = View.GONE
                vgReceivedBonus.visibility = View.GONE
                ivRuble.setImageDrawable(icRuble)
            }
        }
    }

    /**
     * Shows the sum of the most recent taken bonus, picked from either the free-bet history or the
     * level bonuses.
     */
    private fun setupReceivedBonus(binding: CurrentVipBonusClubLevelBinding?, vipBonusClubMainData: VipBonusClubMainData?) {
        binding?.apply {
            // Takes the first TAKEN entry in history order; the list is not sorted here, so this
            // relies on the order it arrives in.
            val latestTakenFreeBet = vipBonusClubMainData?.history?.find { freeBet ->
                freeBet.state == VipClubBonusState.TAKEN
            }
            // Sorts level bonuses newest first and takes the first one with a date, so undated
            // ones are skipped. Example: dates null, older and newer yield the newer one.
            val latestTakenLevelBonus = vipBonusClubMainData?.levelsBonus?.sortedByDescending { levelBonus ->
                levelBonus.date
            }?.find { levelBonus ->
                levelBonus.date != null
            }
            val bonusSum = if (latestTakenFreeBet != null && latestTakenLevelBonus != null) {
                // When both exist, the free bet wins only if it is strictly later; equal dates
                // choose the level bonus.
                if (latestTakenFreeBet.date.isAfter(latestTakenLevelBonus.date)) {
                    latestTakenFreeBet.sum
                } else {
                    latestTakenLevelBonus.sum
                }
            } else if (latestTakenFreeBet != null) {
                latestTakenFreeBet.sum
            } else if (latestTakenLevelBonus != null) {
                latestTakenLevelBonus.sum
            } else {
                0
            }
            // A zero sum hides the row, whether nothing was taken or the taken bonus was worth 0.
            if (bonusSum != 0) {
                val sum = SumValueFormatter.format(bonusSum)
                binding.tvBonusesReceived.text = context.getString(R.string.value_sum, sum)
                binding.vgReceivedBonus.visibility = View.VISIBLE
            } else {
                binding.vgReceivedBonus.visibility = View.GONE
            }
        }
    }

    /**
     * Host actions: claim the level reward with the currently available bonus, claim the daily
     * reward, and handle a tap on the received-bonus row.
     */
    interface Callback {
        fun takeLevelReward(levelBonus: LevelBonus)
        fun takeDailyReward()
        fun onBonusReceivedClick()
    }
}
