/*
 * Three-tab strip for My Bonuses, Promotions and History, built from an inflated layout. Each tab
 * group has its own debounced listener that reports 0, 1 or 2 through callback. The highlight
 * moves only when processOnTabClick is called. Styling resources are loaded once at inflation.
 * After the view is detached, callback and binding are both null, so taps report nothing and the
 * update methods do nothing.
 */
package biz.cylevik.winline.presentation.promotions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewPromotionsMainTabsBinding

class PromotionsMainTabsView : LinearLayout {

    /**
     * The owner implements this to receive tab indices 0 to 2.
     * PromotionsMainFragmentSetupViewClosure1x1 maps them straight onto pager pages.
     */
    interface Callback {
        fun onTabClick(position: Int)
    }

    /**
     * This is null before inflation and after detach. Every use goes through ?., so those calls
     * are skipped then.
     */
    private var binding: ViewPromotionsMainTabsBinding? = null

    /**
     * These resources are loaded once in inflate and reused by every processOnTabClick call.
     */
    private var bgActiveTab: Drawable? = null
    private var activeTextColor: Int = 0
    private var inactiveTextColor: Int = 0
    private var activeTypeface: Typeface? = null
    private var inactiveTypeface: Typeface? = null

    /**
     * It is internal so the tab click listeners in this package can read it directly. It can also
     * be set through setCallback.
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
     * Passing attachToParent as true makes the layout's root a child of this LinearLayout. Every
     * constructor calls this method.
     */
    private fun inflate(context: Context) {
        binding = ViewPromotionsMainTabsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding?.apply {
            // Each tab gets a separate listener with its own debounce flag, so tapping Promotions
            // right after My Bonuses is not blocked.
            vgMyBonuses.setOnClickListener(
                MyBonusesTabClickListener(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PromotionsMainTabsView
                )
            )
            vgPromotions.setOnClickListener(
                PromotionsTabClickListener(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PromotionsMainTabsView
                )
            )
            vgHistory.setOnClickListener(
                HistoryTabClickListener(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PromotionsMainTabsView
                )
            )
        }

        bgActiveTab = DrawableUtils.getDrawable(
            R.drawable.bg_gray_656877_radius_8,
            context
        )

        activeTextColor = DrawableUtils.getColor(R.color.white, context)
        inactiveTextColor = DrawableUtils.getColor(R.color.gray_656877, context)

        activeTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_semibold)
        inactiveTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)
    }

    /**
     * The chosen tab gets bgActiveTab, white text and the semibold font. The other tabs get no
     * background, gray_656877 text and the medium font. Index 2, and any value other than 0 or 1,
     * selects History.
     */
    fun processOnTabClick(index: Int) {
        binding?.apply {
            when (index) {
                0 -> {
                    vgMyBonuses.background = bgActiveTab
                    vgPromotions.background = null
                    vgHistory.background = null

                    tvMyBonuses.setTextColor(activeTextColor)
                    tvPromotions.setTextColor(inactiveTextColor)
                    tvHistory.setTextColor(inactiveTextColor)

                    tvMyBonuses.typeface = activeTypeface
                    tvPromotions.typeface = inactiveTypeface
                    tvHistory.typeface = inactiveTypeface


                    // Dashes by index: 0 shows only vDash2, 1 shows neither, and any other index
                    // shows only vDash1.
                    vDash1.isVisible = false
                    vDash2.isVisible = true
                }

                1 -> {
                    vgMyBonuses.background = null
                    vgPromotions.background = bgActiveTab
                    vgHistory.background = null

                    tvMyBonuses.setTextColor(inactiveTextColor)
                    tvPromotions.setTextColor(activeTextColor)
                    tvHistory.setTextColor(inactiveTextColor)

                    tvMyBonuses.typeface = inactiveTypeface
                    tvPromotions.typeface = activeTypeface
                    tvHistory.typeface = inactiveTypeface


                    vDash1.isVisible = false
                    vDash2.isVisible = false
                }

                else -> {
                    vgMyBonuses.background = null
                    vgPromotions.background = null
                    vgHistory.background = bgActiveTab

                    tvMyBonuses.setTextColor(inactiveTextColor)
                    tvPromotions.setTextColor(inactiveTextColor)
                    tvHistory.setTextColor(activeTextColor)

                    tvMyBonuses.typeface = inactiveTypeface
                    tvPromotions.typeface = inactiveTypeface
                    tvHistory.typeface = activeTypeface

                    vDash1.isVisible = true
                    vDash2.isVisible = false
                }
            }
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Clearing both references lets the callback's owner and the bindings be released once the
     * view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
        binding = null
    }

    /**
     * isGone takes the inverse, so true shows the My Bonuses badge and false removes it from the
     * layout.
     */
    fun updateBadgeVisible(isVisible: Boolean) {
        binding?.vBadgeMyBonuses?.isGone = !isVisible
    }
}
