/*
 * Fills a LinearLayout with small icons in one of two modes, and each call clears the layout
 * first, so the last call decides what is shown. addAchievements draws up to three 20-by-20
 * achievement icons, each after the first overlapping the one before. addAchievement draws a
 * single booster icon and gives it a generated id, which boostImageView later uses to find it.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.Achievement

class AchievementView : LinearLayout {
    /**
     * Id of the booster icon from the last addAchievement call, and null until one is made.
     * addAchievements does not clear it but removes that view, so boostImageView then returns
     * null.
     */
    private var boostImageViewId: Int? = null

    val boostImageView: View?
        get() = boostImageViewId?.let { id -> findViewById<View>(id) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    fun addAchievements(listAchievements: List<Achievement>) {
        removeAllViews()
        // Sorting by sort and then keeping indices 0 to 2 shows only the three lowest-sorted
        // achievements. For example, five achievements draw the first three after sorting, and the
        // rest are skipped.
        listAchievements.sortedBy(Achievement::sort).forEachIndexed { index, achievement ->
            if (index <= 2) {
                val iconView = ImageView(context)
                iconView.layoutParams = LinearLayout.LayoutParams(
                    DimensionUtils.getDp(20f),
                    DimensionUtils.getDp(20f),
                )
                if (index > 0) {
                    // Negative margin makes the icons overlap
                    ViewCompatUtils.updateMargin(
                        iconView,
                        DimensionUtils.getDp(-9f),
                    )
                }
                iconView.setImageDrawable(
                    DrawableUtils.getDrawable(
                        achievement.getIconRes(),
                        iconView.context
                    )
                )
                addView(iconView)
            }
        }
    }

    fun addAchievement(booster: Int) {
        removeAllViews()

        val iconView = ImageView(context)
        iconView.id = View.generateViewId()
        boostImageViewId = iconView.id
        iconView.layoutParams = LinearLayout.LayoutParams(
            DimensionUtils.getDp(20f),
            DimensionUtils.getDp(20f),
        )

        // Booster codes 1 to 4 each pick an icon, the same range that hasAchievement accepts. Any
        // other code returns here with the layout already cleared and nothing added.
        val drawableRes: Int = when(booster) {
            1 -> R.drawable.ic_strength
            2 -> R.drawable.ic_agility
            3 -> R.drawable.ic_intelligence
            4 -> R.drawable.ic_universal
            else -> return
        }

        iconView.setImageDrawable(
            DrawableUtils.getDrawable(
                drawableRes,
                iconView.context
            )
        )
        addView(iconView)
    }

    fun hasAchievement(boost: Int) = boost in 1..4
}
