/*
 * Builds an expandable card that shows the bonus for the next VIP level, with the level reward and
 * daily reward in a description area. A click on the root toggles between collapsed and expanded.
 * Each toggle animates the root height, a 180 degree flip of the more-arrow, and the corner radius
 * of the background layers together. updateData fills the texts, stores the two formatted reward
 * strings and switches autosizing back on. The reward strings are written only while expanded: at
 * the end of the expand animation, or at once if updateData runs while already expanded. Each
 * reward view drops autosizing after its first reported text size change, and from then on it is
 * no longer written.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.winline.R
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.databinding.VipBonusClubRewardForNextVipLevelBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class VipBonusClubRewardForNextVipLevelView : LinearLayoutCompat {

    /**
     * Set by inflate from every constructor; all later access goes through safe calls.
     */
    private var binding: VipBonusClubRewardForNextVipLevelBinding? = null

    /**
     * Flipped in the click handler as soon as an animation starts, not when it ends. updateData
     * reads it to decide whether to write the reward texts now.
     */
    private var isExpand: Boolean = false
    /**
     * Stays true until the level reward view reports a text size change after the latest
     * updateData. While true, setRewardText writes the text and removeLevelRewardAutoSize still
     * acts. The daily flag below does the same for the daily reward view.
     */
    private var isFirstSetLevelReward = true
    private var isFirstSetDailyReward = true

    /**
     * Formatted reward strings kept until the description is shown, since the text is not written
     * while collapsed.
     */
    private var levelRewardText = ""
    private var dailyRewardText = ""

    /**
     * Pixel radii for the background layers in the two states; the animators move between 16dp and
     * 26dp.
     */
    private val collapsedCornedRadius = getDp(16f).toFloat()
    private val expandCornerRadius = getDp(26f).toFloat()

    /**
     * Every constructor inflates the binding with this view as the parent.
     */
    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = VipBonusClubRewardForNextVipLevelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding?.vgRoot?.run {
            DEFAULT_DELAY_MS.let { duration ->
                // Debounced toggle: further clicks are ignored until the delay has passed
                setOnClickListener(object : View.OnClickListener {
                    // True means the next click is accepted; it is set back to true
                    // DEFAULT_DELAY_MS after a handled click.
                    private var clicked = true
                    override fun onClick(it: View) {
                        if (!clicked) return

                        clicked = false

                        // Before collapsing, autosizing is switched off for both reward views if
                        // it is still on.
                        if (isExpand) {
                            removeDailyRewardAutoSize()
                            removeLevelRewardAutoSize()
                            collapse(binding)
                        } else {
                            expand(binding)
                        }

                        isExpand = !isExpand
                        it.postDelayed({ clicked = true }, duration)
                    }
                })
            }
        }
    }

    fun updateData(
        vipBonusLevel: VipBonusLevel,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        binding?.run {
            // Resetting both flags lets the new data turn autosizing back on and have its reward
            // text written.
            isFirstSetLevelReward = true
            isFirstSetDailyReward = true

            addAutoSize()

            tvLevel.text = vipBonusLevel.levelName
            val currentColor = vipBonusClubLevelsResponse.getCurColor(context, vipBonusLevel)
            tvLevel.setTextColor(currentColor)

            ivVip.setColorFilter(currentColor, PorterDuff.Mode.SRC_IN)

            tvBonusAmount.text = context.getString(
                R.string.vip_club_player_progress_next_level_bonus,
                SumValueFormatter.format(vipBonusLevel.levelBonus)
            )

            levelRewardText =
                context.getString(R.string.value_sum, SumValueFormatter.format(vipBonusLevel.levelBonus))

            dailyRewardText =
                context.getString(R.string.value_sum, SumValueFormatter.format(vipBonusLevel.dailyBonus))

            // The first reported size change fixes the text size by turning autosizing off for
            // that view.
            vgDescription.tvDailyReward.setOnTextSizeChangedListener { _, _ ->
                removeDailyRewardAutoSize()
            }

            vgDescription.tvLevelReward.setOnTextSizeChangedListener { _, _ ->
                removeLevelRewardAutoSize()
            }

            // When collapsed, the text waits for the end listener of the expand animation.
            if (isExpand) {
                setRewardText()
            }

            vgDescription.tvDailyRewardDuration.text = context.getString(
                R.string.vip_bonus_club_2_daily_reward_duration,
                vipBonusLevel.numberOfDaysOfBonusAccrual
            )
        }
    }

    private fun expand(binding: VipBonusClubRewardForNextVipLevelBinding?) {
        binding?.let {
            val cornerRadiusAnimator = ValueAnimator.ofFloat(collapsedCornedRadius, expandCornerRadius)
            cornerRadiusAnimator.addUpdateListener {
                val cornerRadius = (it.animatedValue as? Float) ?: 0f

                // Each GradientDrawable layer gets the same radius; layers of other types, or a
                // background that is not a LayerDrawable, are left as they are.
                val background = (binding.ivBackground.background as? LayerDrawable)
                background?.run {
                    repeat(numberOfLayers) { i ->
                        (background.getDrawable(i) as? GradientDrawable)?.cornerRadius = cornerRadius
                    }
                }
            }

            // Measure the description at full width to get the expanded target height
            val widthSpec = View.MeasureSpec.makeMeasureSpec(binding.vgRoot.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.vgDescription.root.measure(widthSpec, heightSpec)

            val from =  binding.vgCollapse.height
            // Example: collapsed height 100 px, description 200 px, margins 8 px each gives a
            // target of 316 px.
            val to = from +
                    binding.vgDescription.root.measuredHeight +
                    ((binding.vgDescription.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((binding.vgDescription.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

            val heightAnimator = ValueAnimator.ofInt(from, to)
            heightAnimator.addUpdateListener {
                binding.vgRoot.layoutParams.also { layoutParams ->
                    layoutParams.height = it.animatedValue as Int
                    // Assigning the params back makes the view lay out again at the new height.
                    binding.vgRoot.layoutParams = layoutParams
                }
            }

            // The rotation adds 180 degrees to the current value, so repeated toggles go 0, 180,
            // 360 and the arrow flips each time.
            val rotationXAnimator = ValueAnimator.ofFloat(
                binding.vgMore.rotationX,
                binding.vgMore.rotationX + 180f
            )

            rotationXAnimator.addUpdateListener { binding.vgMore.rotationX = it.animatedValue as Float }

            AnimatorSet().apply {
                playTogether(
                    heightAnimator, rotationXAnimator, cornerRadiusAnimator
                )

                // The duration and interpolator are set on the set, so they apply to all three
                // animators.
                duration = ANIMATION_DURATION
                interpolator = LinearInterpolator()

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The reward text is set only once the height animation has finished, when
                        // the description has its full height.
                        setRewardText()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                start()
            }
        }
    }

    private fun collapse(binding: VipBonusClubRewardForNextVipLevelBinding?) {
        binding?.let {
            val cornerRadiusAnimator = ValueAnimator.ofFloat(expandCornerRadius, collapsedCornedRadius)
            cornerRadiusAnimator.addUpdateListener {
                val cornerRadius = (it.animatedValue as? Float) ?: 0f

                val background = (binding.ivBackground.background as? LayerDrawable)
                background?.run {
                    repeat(numberOfLayers) { i ->
                        (background.getDrawable(i) as? GradientDrawable)?.cornerRadius = cornerRadius
                    }
                }
            }

            // Starts from the current root height, which may be mid-way through an expand that has
            // not finished.
            val from =  binding.vgRoot.height
            // Collapses back to the height of the always-visible part, hiding the description.
            val to = binding.vgCollapse.height

            val heightAnimator = ValueAnimator.ofInt(from, to)
            heightAnimator.addUpdateListener {
                binding.vgRoot.layoutParams.also { layoutParams ->
                    layoutParams.height = it.animatedValue as Int
                    binding.vgRoot.layoutParams = layoutParams
                }
            }

            ValueAnimator.ofFloat(
                binding.vgMore.rotationX,
                binding.vgMore.rotationX + 180f
            ).apply {
                addUpdateListener { binding.vgMore.rotationX = it.animatedValue as Float }
            }.also { rotationXAnimator ->
                AnimatorSet().apply {
                    playTogether(
                        heightAnimator,
                        rotationXAnimator,
                        cornerRadiusAnimator
                    )

                    duration = ANIMATION_DURATION
                    interpolator = LinearInterpolator()

                    start()
                }
            }
        }
    }

    private fun addAutoSize() {
        binding?.run {
            // Uniform autosizing from 16sp to 24sp in 1sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                vgDescription.tvLevelReward, 16, 24, 1, TypedValue.COMPLEX_UNIT_SP
            )
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                vgDescription.tvDailyReward, 16, 24, 1, TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    private fun removeLevelRewardAutoSize() {
        binding?.run {
            // Runs once per updateData; later size changes or collapses do nothing until
            // updateData resets the flag.
            if (isFirstSetLevelReward) {
                isFirstSetLevelReward = false
                TextViewCompat.setAutoSizeTextTypeWithDefaults(vgDescription.tvLevelReward, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            }
        }
    }

    private fun removeDailyRewardAutoSize() {
        binding?.run {
            if (isFirstSetDailyReward) {
                isFirstSetDailyReward = false
                TextViewCompat.setAutoSizeTextTypeWithDefaults(vgDescription.tvDailyReward, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            }
        }
    }

    private fun setRewardText() {
        binding?.run {
            // A view whose autosizing has already been turned off is not written again.
            if (isFirstSetDailyReward) {
                vgDescription.tvDailyReward.text = dailyRewardText
            }
            if (isFirstSetLevelReward) {
                vgDescription.tvLevelReward.text = levelRewardText
            }
        }
    }

    companion object {
        /**
         * Milliseconds, used by both the expand and collapse animations.
         */
        private const val ANIMATION_DURATION = 250L
    }
}
