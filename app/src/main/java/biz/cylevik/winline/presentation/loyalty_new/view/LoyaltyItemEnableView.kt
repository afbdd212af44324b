/*
 * Renders one loyalty level card in a FrameLayout whose layout is inflated from each constructor.
 * update stores the level, sets up the reload-bonus panel, and then picks one presentation: the
 * max-level one for Level5New and VIP, or a disabled, current or completed one for the other
 * levels. updateReloadBonus reruns only the reload-bonus step for the stored level. For the
 * current level, the progress bar, its thumb and the points text are placed only after the
 * container has a measured width, and updateProgressBar repeats that placement when the balance
 * changes. Callbacks and loading state go straight to the embedded ReloadBonusView.
 */
package biz.cylevik.winline.presentation.loyalty_new.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.isEllipsize
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.parser.reload.daily_bonus.ReloadDailyBonusResponse
import biz.cylevik.winline.data.network.parser.reload.utils.DailyReloadBonus
import biz.cylevik.winline.databinding.ItemBonusClubEnableBinding
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel.Level5New
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel.VIP
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusContent
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusType
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusType.DidNotReach5Level
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusType.DisableBonus
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusType.EnableBonus
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusType.NoBonusForMonth
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusView

class LoyaltyItemEnableView : FrameLayout, LoyaltyBalanceChanging {

    private lateinit var binding: ItemBonusClubEnableBinding

    /**
     * Set only by update, so updateReloadBonus does nothing until update has run at least once.
     */
    var item: NewLoyaltyLevel? = null
        private set
    /**
     * Computed once when the view is built and never refreshed: the first day of the next month.
     * For example, a view built on 15 March holds 1 April, which dateFormatter prints as
     * "04.yyyy".
     */
    private val localDate = java.time.LocalDateTime.now()
        .plusMonths(1)
        .withDayOfMonth(1)
    private val dateFormatter = java.time.format.DateTimeFormatter.ofPattern("MM.yyyy")

    private val activeColor = ContextCompat.getColor(context, R.color.white)

    private val disableColor = ContextCompat.getColor(context, R.color.gray_F0F2F7)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    /**
     * Each constructor calls this, and every other method reads binding, so the layout must be
     * inflated here before anything else touches the view.
     */
    private fun init(context: Context) {
        binding = ItemBonusClubEnableBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setReloadBonusType(
        item: NewLoyaltyLevel,
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent
    ) {
        // When the bonus is inactive, the shadow size and the reload-bonus view are left exactly
        // as an earlier call set them.
        if (!reloadBonusActive) return

        val dailyBonusType =
            ReloadDailyBonusResponse.getTypeDailyReloadBonus(
                reloadBonusContent.signDailyBonus,
                reloadBonusContent.dateNext
            )
        // True only for a completed level whose own lvl is 5. A current level 5 does not count.
        val isCompleteMaxLvl = item.isCompletion && item.lvl == 5
        val isMaxNextLvl = item.nextLevelNew.lvl == 5
        // Null means no reload panel is shown. For example, with NOT_ALLOWED and an item whose
        // next level is 5, the panel shows DidNotReach5Level. With any other next level, nothing
        // is set up.
        val reloadBonusType: ReloadBonusType? =
            when (dailyBonusType) {
                DailyReloadBonus.NOT_ALLOWED -> if (isMaxNextLvl) DidNotReach5Level(reloadBonusContent) else null
                DailyReloadBonus.AVAILABLE -> when {
                    isCompleteMaxLvl -> EnableBonus(reloadBonusContent)
                    else -> DidNotReach5Level(reloadBonusContent)
                }
                DailyReloadBonus.AVAILABLE_FOR_NEXT_DAY -> when {
                    isCompleteMaxLvl -> DisableBonus(reloadBonusContent)
                    else -> DidNotReach5Level(reloadBonusContent)
                }
                DailyReloadBonus.AVAILABLE_FOR_NEXT_MONTH -> NoBonusForMonth(
                    reloadBonusContent,
                    isCompleteMaxLvl
                )
                DailyReloadBonus.UNRECOGNIZED -> null
            }
        // The shadow height follows the chosen type. It receives null when no type was chosen.
        binding.ivShadow.updateSize(height = reloadBonusType?.shadowImageViewHeight)
        reloadBonusType?.let {
            setupReloadBonus(it)
        }
    }

    fun updateReloadBonus(reloadBonusActive: Boolean, reloadBonusContent: ReloadBonusContent) {
        val item = this.item ?: return
        setReloadBonusType(item, reloadBonusActive, reloadBonusContent)
    }

    fun update(
        item: NewLoyaltyLevel,
        isLoggedIn: Boolean,
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent
    ) {
        // The item is stored before the reload-bonus step, so a later updateReloadBonus call works
        // on this same level.
        this.item = item
        setReloadBonusType(item, reloadBonusActive, reloadBonusContent)
        // The top levels show their own level, points and bonus, and they skip every disabled,
        // current and completed branch below.
        if (item is Level5New || item is VIP) {
            binding.tvNumber.text = item.lvl.toString()
            binding.tvBallLevel.text = item.lvlBalls.toString()
            binding.tvFreeBetSumLevel.text = item.bonus
            binding.ivLevelComplete.isVisible = true
            binding.tvMaxLevel.isVisible = true
            binding.ivShadow.isVisible = true
            return
        }

        // Other levels show the numbers of the level they lead to, not their own.
        binding.tvNumber.text = item.nextLevelNew.lvl.toString()
        binding.tvBallLevel.text = item.nextLevelNew.lvlBalls.toString()
        binding.tvFreeBetSumLevel.text = item.nextLevelNew.bonus

        // A disabled level, or any level while logged out, takes the disabled look even if it is
        // also current or completed.
        if (item.isDisabled || !isLoggedIn) {
            disable()
        } else if (item.isCurrent) {
            bindProgressBar(item)

            binding.vgCardRoot.setCardBackgroundColor(activeColor)
            binding.ivShadow.isVisible = true
            // Raises the current card above its neighbours, together with the shadow.
            binding.vgRoot.translationZ = 8f
        } else if (item.isCompletion) {
            binding.ivLevelComplete.isVisible = true
            binding.vgRewardReceived.isVisible = true
            binding.vgCardRoot.setCardBackgroundColor(activeColor)

            // For level 4, the month line is hidden and the "received" label is pulled up and
            // centred. Other completed levels show the month from localDate.
            if (item.lvl == 4) {
                binding.tvMonth.isVisible = false
                binding.tvReceived.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
                binding.vgRewardReceived.gravity = Gravity.CENTER_VERTICAL
            } else {
                val formattedDate = dateFormatter.format(localDate)
                binding.tvMonth.text =
                    context.getString(R.string.loyalty_history_date_today_before_6_am, formattedDate)
            }
        }
    }

    /**
     * Hides the current-level and reward groups, shows the disabled overlay, and dims the card,
     * number and coin to half opacity. It can also be called from outside update.
     */
    fun disable() {
        binding.apply {
            groupCurrent.isVisible = false
            vgRewardReceived.isVisible = false
            vgDisable.isVisible = true
            vgDisable.alpha = 0.5f
            vgCard.alpha = 0.5f
            tvNumber.alpha = 0.5f
            vgCoin.alpha = 0.5f
            vgCardRoot.setCardBackgroundColor(disableColor)
        }
    }

    fun setCallback(callback: ReloadBonusView.Callback) {
        binding.vReloadBonus.setCallback(callback)
    }

    fun setLoading(isLoading: Boolean) {
        binding.vReloadBonus.isLoading = isLoading
    }

    /**
     * Widths are zero before layout, so the progress bar is set up only after vgConstraint reports
     * a layout change. The posted block removes the listener so the setup is not repeated on later
     * layouts.
     */
    private fun bindProgressBar(item: NewLoyaltyLevel) {
        binding.groupCurrent.isVisible = true
        // The progress bar is set up once the container has been laid out and its width is known
        binding.vgConstraint.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v?.post {
                    binding.vgConstraint.removeOnLayoutChangeListener(this)
                    setupProgressBar(item)
                    binding.pbCurrentLvl.requestLayout()
                }
            }
        })
    }

    /**
     * Posted rather than called directly so the setup runs after any layout that is already
     * pending. Unlike bindProgressBar, it does not wait for a layout change.
     */
    override fun updateProgressBar(item: NewLoyaltyLevel) {
        post {
            setupProgressBar(item)
        }
    }

    private fun setupProgressBar(item: NewLoyaltyLevel) {
        binding.apply {
            // The bar covers only the points between this level's threshold and the next one. For
            // example, with lvlBalls 1000, next level 3000 and bonuses 1500, max is 2000 and
            // progress is 500.
            pbCurrentLvl.max = item.nextLevelNew.lvlBalls - item.lvlBalls
            pbCurrentLvl.progress = item.bonuses - item.lvlBalls

            // Continuing the example, the ratio is 0.25, so on a 400 px bar the fill ends 100 px
            // from the start.
            val percentProgress = pbCurrentLvl.progress.toDouble() / pbCurrentLvl.max
            val progressWidthPx = (pbCurrentLvl.width) * percentProgress
            val currentLevelBallsText = context.getString(
                R.string.loyalty_progress_bar_text_default,
                item.bonuses.toString(), item.nextLevelNew.lvlBalls.toString()
            )

            // The thumb moves only once the fill is wider than half the thumb. Otherwise it stays
            // where the layout puts it. The margin works out to the fill width minus 10f.dp.
            if (progressWidthPx > ivThumb.width / 2) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(vgConstraint)
                constraintSet.setMargin(
                    ivThumb.id,
                    ConstraintSet.START,
                    (progressWidthPx - 20f.dp + 10f.dp).toInt()
                )
                constraintSet.applyTo(vgConstraint)
            }
            // The thumb still moves for the top levels, but they get no points text.
            if (item is Level5New || item is VIP) return

            setCurrentLevelBallsText(currentLevelBallsText, percentProgress)
        }
    }

    private fun setCurrentLevelBallsText(text: String, percentProgress: Double) {
        // Below half progress, the text sits to the right of the fill. At half or above, it sits
        // to the left.
        if (percentProgress < 0.5) {
            binding.tvCurrentLvlBallsRight.text = text
            binding.tvCurrentLvlBallsRight.isVisible = true
            binding.tvCurrentLvlBallsLeft.isVisible = false
            // An ellipsized width can only be checked after layout. The listener removes itself so
            // the check runs once per call.
            binding.tvCurrentLvlBallsRight.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.tvCurrentLvlBallsRight.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    binding.tvCurrentLvlBallsRight.post {
                        // If the text does not fit on the right, it moves to the upper label. The
                        // next-reward label is lifted by the same 7 px so the two stay aligned.
                        if (binding.tvCurrentLvlBallsRight.isEllipsize(text)) {
                            binding.tvCurrentLvlBallsRight.isVisible = false
                            binding.tvCurrentLvlBallsUp.isVisible = true
                            binding.tvCurrentLvlBallsUp.text = text
                            binding.tvCurrentLvlBallsUp.translationY = -7f
                            binding.tvNextReward.translationY = -7f
                        }
                    }
                }
            })
        } else {
            binding.tvCurrentLvlBallsLeft.text = text
            binding.tvCurrentLvlBallsLeft.isVisible = true
            binding.tvCurrentLvlBallsRight.isVisible = false
            // The left-hand case uses a separate listener object that is given the binding and the
            // text.
            binding.tvCurrentLvlBallsLeft.viewTreeObserver.addOnGlobalLayoutListener(
                LoyaltyItemEnableViewSetCurrentLevelBallsTextClosure1x2(
                    binding,
                    text
                )
            )
        }
    }

    /**
     * Makes the embedded reload-bonus view visible and passes it the chosen type.
     */
    private fun setupReloadBonus(reloadBonusType: ReloadBonusType) {
        binding.vReloadBonus.isVisible = true
        binding.vReloadBonus.setupData(reloadBonusType)
    }
}
