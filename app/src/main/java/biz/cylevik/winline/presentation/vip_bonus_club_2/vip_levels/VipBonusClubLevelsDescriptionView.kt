/*
 * Renders one VIP level tier card that starts collapsed to its header and expands on tap to show
 * per-level rows. One of the bind methods tints the header, sets its title and summed bonus, and
 * routes the matching levels from the response into up to three included rows; bindDiamond can
 * also inflate extra rows. Taps on vgRoot flip the shared isExpand flag through expand or
 * collapse. Those two methods animate the root height, the background corner radius and the vgMore
 * rotation together. A constructor must inflate the layout before any bind call, and expand needs
 * vgRoot and vgCollapse already laid out so its target height is meaningful.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.databinding.VipBonusClubLevelInfoItemBinding
import biz.cylevik.winline.databinding.VipBonusClubLevelsDescriptionViewBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class VipBonusClubLevelsDescriptionView : LinearLayout {

    /**
     * Holds the inflated layout; the bind methods, expand and collapse all go through it and do
     * nothing while it is null.
     */
    internal var binding: VipBonusClubLevelsDescriptionViewBinding? = null

    /**
     * Corner radii in pixels for the collapsed and expanded states; expand animates from the first
     * to the second and collapse goes back.
     */
    private val collapsedCornedRadius = 14f.dp.toFloat()
    private val expandCornerRadius = 26f.dp.toFloat()
    /**
     * Tracks the open state; expand and collapse set it before any animation runs, and it decides
     * which of them the next tap calls.
     */
    internal var isExpand = false
    /**
     * Notified only when a tap opens the card, not on collapse and not from showLevel.
     */
    internal var callback: Callback? = null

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

    /**
     * Shared by all constructors: inflates the layout attached to this view, gives vgRoot a solid
     * rounded GradientDrawable that the radius animators later cast back to, and wires the tap
     * toggle.
     */
    private fun inflate(context: Context) {
        binding = VipBonusClubLevelsDescriptionViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
            .apply {
                val shapeDrawable = GradientDrawable()
                shapeDrawable.setColor(
                    ColorStateList.valueOf(
                        context.getColor(
                            R.color.blue_141a24
                        )
                    )
                )
                // Starts at the collapsed radius so the first expand animation begins from the
                // value already drawn.
                shapeDrawable.cornerRadius = collapsedCornedRadius
                vgRoot.background = shapeDrawable
                // Debounced tap toggles on isExpand; the callback runs before expand starts, and a
                // tap that collapses notifies no one.
                vgRoot.onClickDebounce {
                    if (!isExpand) {
                        callback?.onExpand()
                        expand(this)
                    } else {
                        collapse(this)
                    }
                }
            }
    }

    /**
     * Public wrappers that run the same animated collapse and expand as a tap, without notifying
     * the callback.
     */
    fun closeLevel() {
        collapse(binding)
    }

    fun showLevel() {
        expand(binding)
    }

    fun bindBronze(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            // Keeps only levels whose category equals this tier's fixed string, in response order,
            // which decides the row each level lands in.
            val levels = vipBonusClubLevelsResponse.levels.filter {
                it.category == "\u0411\u0440\u043e\u043d\u0437\u0430"
            }
            ivVip.setColorFilter(context.getColor(R.color.bronze_D1937E))
            tvLevel.text = context.getString(R.string.vip_bonus_club_2_bronze)
            tvLevel.setTextColor(ContextCompat.getColor(context, R.color.bronze_D1937E))
            // The header amount is the sum of all matched level bonuses, e.g. 100, 200 and 300
            // give 600, formatted into the vip_bonus_club_2_from string.
            val bonusAmount = levels.sumBy { it.levelBonus }
            tvBonusAmount.text = context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(bonusAmount)
            )
            // Rows are filled by position; when fewer than three levels match, getOrNull returns
            // null and setDataToLevel hides the leftover rows.
            setDataToLevel(incInfo1, levels.getOrNull(0))
            setDataToLevel(incInfo2, levels.getOrNull(1))
            setDataToLevel(incInfo3, levels.getOrNull(2))
        }
    }

    fun bindSilver(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            val levels = vipBonusClubLevelsResponse.levels.filter {
                it.category == "\u0421\u0435\u0440\u0435\u0431\u0440\u043e"
            }
            ivVip.setColorFilter(context.getColor(R.color.vip_club_silver_level_text_CBCBCB))
            tvLevel.text = context.getString(R.string.vip_bonus_club_2_silver)
            tvLevel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.vip_club_silver_level_text_CBCBCB
                )
            )
            val bonusAmount = levels.sumBy { it.levelBonus }
            tvBonusAmount.text = context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(bonusAmount)
            )
            setDataToLevel(incInfo1, levels.getOrNull(0))
            setDataToLevel(incInfo2, levels.getOrNull(1))
            setDataToLevel(incInfo3, levels.getOrNull(2))
        }
    }

    fun bindGold(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            val levels = vipBonusClubLevelsResponse.levels.filter {
                it.category == "\u0417\u043e\u043b\u043e\u0442\u043e"
            }
            ivVip.setColorFilter(context.getColor(R.color.vip_club_gold_level_text))
            tvLevel.text = context.getString(R.string.vip_bonus_club_2_gold)
            tvLevel.setTextColor(ContextCompat.getColor(context, R.color.vip_club_gold_level_text))
            val bonusAmount = levels.sumBy { it.levelBonus }
            tvBonusAmount.text = context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(bonusAmount)
            )
            // This tier fills at most two rows; the third included row is hidden no matter how
            // many levels match.
            setDataToLevel(incInfo1, levels.getOrNull(0))
            setDataToLevel(incInfo2, levels.getOrNull(1))
            incInfo3.root.isVisible = false
        }
    }

    fun bindPlatinum(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            val levels = vipBonusClubLevelsResponse.levels.filter {
                it.category == "\u041f\u043b\u0430\u0442\u0438\u043d\u0430"
            }
            // One resolved color tints both the icon and the title.
            val color = context.getColor(R.color.vip_club_platinum_level_text)
            ivVip.setColorFilter(color)
            tvLevel.text = context.getString(R.string.vip_bonus_club_2_platinum)
            tvLevel.setTextColor(color)
            val bonusAmount = levels.sumBy { it.levelBonus }
            tvBonusAmount.text = context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(bonusAmount)
            )
            setDataToLevel(incInfo1, levels.getOrNull(0))
            setDataToLevel(incInfo2, levels.getOrNull(1))
            setDataToLevel(incInfo3, levels.getOrNull(2))
        }
    }

    fun bindDiamond(currentLevel: VipBonusLevel, vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            val levels = vipBonusClubLevelsResponse.levels.filter {
                it.category == "\u0411\u0440\u0438\u043b\u043b\u0438\u0430\u043d\u0442"
            }
            val color = context.getColor(R.color.vip_club_diamond_level_text)
            ivVip.setColorFilter(color)
            tvLevel.text = context.getString(R.string.vip_bonus_club_2_diamond)
            tvLevel.setTextColor(color)

            // The first two matched levels fill the first two rows; if either is missing the bonus
            // stays 0, the header shows that zero, and the third row's visibility is left as it
            // was.
            val signDiamond = levels.getOrNull(0)
            val diamond18 = levels.getOrNull(1)
            var bonusAmount = 0
            setDataToLevel(incInfo1, signDiamond)
            setDataToLevel(incInfo2, diamond18)
            if (signDiamond != null && diamond18 != null) {
                // Once the current level reaches the second matched level's id, the header sums
                // bonuses by level number through the response and the card grows extra rows.
                if (currentLevel.id >= diamond18.id) {
                    // Sums bonuses from the first diamond level up to the current one
                    for (i in signDiamond.id - 1..currentLevel.id) {
                        // With signDiamond.id 12 and currentLevel.id 14, i runs 11..14 and the
                        // bonuses of level numbers 12 through 15 are added.
                        bonusAmount += vipBonusClubLevelsResponse.getLevelByNumber(i + 1).levelBonus
                    }
                    incInfo3.root.isVisible = true
                    setDataToLevel(incInfo3, levels.getOrNull(2))
                    // Appends rows for ids from 14 up to the current id, below the three included
                    // rows.
                    addDiamondsLevels(currentLevel, vipBonusClubLevelsResponse)
                } else {
                    // Below that id only the two fixed levels count, e.g. bonuses 500 and 700 give
                    // 1200, and the third row is hidden.
                    bonusAmount = signDiamond.levelBonus + diamond18.levelBonus
                    incInfo3.root.isVisible = false
                }
            }
            tvBonusAmount.text = context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(bonusAmount)
            )
        }
    }

    /**
     * Rows are inflated against vgInfo without attaching, then added one by one; each i in
     * 14..currentLevel.id fills a row from level number i + 1, so current id 16 adds rows for
     * numbers 15, 16 and 17, and an id below 14 adds none.
     */
    private fun addDiamondsLevels(
        currentLevel: VipBonusLevel,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        binding?.apply {
            for (i in 14..currentLevel.id) {
                val newLevelBinding = VipBonusClubLevelInfoItemBinding.inflate(
                    LayoutInflater.from(
                        root.context
                    ), vgInfo, false
                )
                    .apply {
                        root.updateMargin(
                            20f.dp,
                            6f.dp,
                            20f.dp
                        )
                        setDataToDiamondLevel(root, vipBonusClubLevelsResponse.getLevelByNumber(i + 1))
                    }
                vgInfo.addView(newLevelBinding.root)
            }
        }
    }

    /**
     * Hides the row when no level is given; otherwise writes the name, both bonus amounts through
     * the shared from format, and the accrual day count.
     */
    private fun setDataToLevel(
        binding: VipBonusClubLevelInfoItemBinding,
        level: VipBonusLevel?
    ) {
        if (level == null) {
            binding.root.isVisible = false
        } else {
            binding.apply {
                tvLevelName.text = level.levelName
                tvLevelBonus.text =
                    context.getString(
                        R.string.vip_bonus_club_2_from,
                        SumValueFormatter.format(level.levelBonus)
                    )
                tvDailyBonus.text =
                    context.getString(
                        R.string.vip_bonus_club_2_from,
                        SumValueFormatter.format(level.dailyBonus)
                    )
                tvDailyBonusDuration.text = context.getString(
                    R.string.vip_bonus_club_2_daily_bonus_duration,
                    level.numberOfDaysOfBonusAccrual.toString()
                )
                // Auto-sizing is posted so it runs after layout, when each TextView has a real
                // width to compare against.
                tvLevelName.post {
                    autoSizeTextView(tvLevelName, 10, 13)
                    autoSizeTextView(tvLevelBonus, 10, 13)
                    autoSizeTextView(tvDailyBonus, 10, 13)
                    autoSizeTextView(tvDailyBonusDuration, 8, 10)
                }
            }
        }
    }

    // Enables uniform auto-size only when the text doesn't fit the view width
    private fun autoSizeTextView(textView: TextView, sizeMin: Int, sizeMax: Int) {
        // Measures the text at the current paint size; with a 120 px wide view and 150 px of text,
        // uniform auto-size is enabled between sizeMin and sizeMax sp in 1 sp steps, while text
        // that fits keeps its size.
        val textWidth = textView.paint.measureText(textView.text.toString()).toInt()
        if (textView.width < textWidth) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                sizeMin,
                sizeMax,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    /**
     * Fills rows built in addDiamondsLevels the same way setDataToLevel fills included rows, but
     * looks the children up by id on the given root; the level is never null here.
     */
    private fun setDataToDiamondLevel(view: View, level: VipBonusLevel) {
        val tvLevelName = view.findViewById<TextView>(R.id.tvLevelName)
        val tvLevelBonus = view.findViewById<TextView>(R.id.tvLevelBonus)
        val tvDailyBonus = view.findViewById<TextView>(R.id.tvDailyBonus)
        val tvDailyBonusDuration = view.findViewById<TextView>(R.id.tvDailyBonusDuration)
        tvLevelName.text = level.levelName
        tvLevelBonus.text =
            context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(level.levelBonus)
            )
        tvDailyBonus.text =
            context.getString(
                R.string.vip_bonus_club_2_from,
                SumValueFormatter.format(level.dailyBonus)
            )
        tvDailyBonusDuration.text = context.getString(
            R.string.vip_bonus_club_2_daily_bonus_duration,
            level.numberOfDaysOfBonusAccrual.toString()
        )
        tvLevelName.post {
            autoSizeTextView(tvLevelName, 10, 13)
            autoSizeTextView(tvLevelBonus, 10, 13)
            autoSizeTextView(tvDailyBonus, 10, 13)
            autoSizeTextView(tvDailyBonusDuration, 8, 10)
        }
    }

    /**
     * Returns at once when there is no binding; otherwise marks the card open and builds animators
     * for radius, height and arrow rotation.
     */
    internal fun expand(binding: VipBonusClubLevelsDescriptionViewBinding?) {
        binding ?: return
        isExpand = true
        val outerAnim = ValueAnimator.ofFloat(collapsedCornedRadius, expandCornerRadius)
        // Only a GradientDrawable background is updated; a non-float animated value falls back to
        // a 0 radius.
        outerAnim.addUpdateListener {
            (binding.vgRoot.background as? GradientDrawable)?.cornerRadius =
                it.animatedValue as? Float ?: 0f
        }
        // Measures vgInfo at vgRoot's exact current width with unbounded height to learn its full
        // natural height even while it is clipped.
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(binding.vgRoot.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.vgInfo.measure(widthSpec, heightSpec)

        // The target height is the header plus the info block and its vertical margins, e.g. 56 +
        // 300 + 8 + 8 = 372 px.
        val finalHeight = binding.vgCollapse.height +
                binding.vgInfo.measuredHeight +
                ((binding.vgInfo.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                ((binding.vgInfo.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        val anim = ValueAnimator.ofInt(binding.vgCollapse.height, finalHeight)
        anim.addUpdateListener {
            // Reassigning layoutParams requests a new layout, so each animated height is applied
            // frame by frame.
            binding.vgRoot.layoutParams = binding.vgRoot.layoutParams.apply {
                height = it.animatedValue as Int
            }
        }
        val rotationAnimVal = binding.vgMore.rotationX
        // Turns vgMore about its X axis toward 180 degrees from its current angle; the three
        // animators play together over ANIMATION_DURATION with linear timing.
        if (rotationAnimVal < 180f) {
            val moreAnim = ValueAnimator.ofFloat(rotationAnimVal, 180f)
            moreAnim.addUpdateListener {
                binding.vgMore.rotationX = it.animatedValue as Float
            }
            AnimatorSet().apply {
                playTogether(outerAnim, anim, moreAnim)
                duration = ANIMATION_DURATION
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Mirrors expand: clears the flag first, then shrinks vgRoot to the header height and returns
     * the radius to the collapsed value.
     */
    internal fun collapse(binding: VipBonusClubLevelsDescriptionViewBinding?) {
        binding ?: return
        isExpand = false

        val outerAnim = ValueAnimator.ofFloat(expandCornerRadius, collapsedCornedRadius)
        outerAnim.addUpdateListener {
            (binding.vgRoot.background as? GradientDrawable)?.cornerRadius =
                it.animatedValue as? Float ?: 0f
        }
        // The shrink starts from vgRoot's current laid-out height, so it begins wherever the card
        // is now.
        val finalHeight = binding.vgCollapse.height
        val anim = ValueAnimator.ofInt(
            binding.vgRoot.height,
            finalHeight
        )
        anim.addUpdateListener {
            binding.vgRoot.layoutParams = binding.vgRoot.layoutParams.apply {
                height = it.animatedValue as Int
            }
        }
        val rotationAnimVal = binding.vgMore.rotationX
        // vgMore turns back to 0 degrees with the same set timing as in expand.
        if (rotationAnimVal != 0f) {
            val moreAnim = ValueAnimator.ofFloat(rotationAnimVal, 0f)
            moreAnim.addUpdateListener {
                binding.vgMore.rotationX = it.animatedValue as Float
            }
            AnimatorSet().apply {
                playTogether(outerAnim, anim, moreAnim)
                duration = ANIMATION_DURATION
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Replaces any earlier listener; only one Callback is held at a time.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Single-method interface, so a Kotlin lambda can be passed to setCallback.
     */
    fun interface Callback {
        fun onExpand()
    }

    companion object {
        /**
         * Shared length in milliseconds of every expand and collapse animation set.
         */
        private const val ANIMATION_DURATION = 200L
    }
}
