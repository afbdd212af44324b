/*
 * A three-tab bottom bar (in-game, coupon, history) that inflates its own layout, throttles taps
 * on each tab and reports selection or reselection to an OnTabSelectedListener. All icons are
 * pre-tinted once at construction, and every repaint starts by setting all three tabs to the
 * inactive look of the current style, then setupActiveTab highlights the single active tab.
 * Changing activeTab triggers that repaint through changeToCyberStyle, which keeps the current
 * style. The listener is lateinit, so setOnTabSelectedListener must be called before any tab click
 * reaches onTabClick.
 */
package biz.cylevik.winline.presentation.coupon

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutWinBottomNavigationCouponViewBinding

class WinBottomNavigationCouponView : FrameLayout {
    /**
     * Lazy, so the color is resolved on first use, which happens during the drawable initializers
     * just below.
     */
    private val activeColor by lazy { ContextCompat.getColor(context, R.color.orange_FF8A05) }
    private val inactiveColor by lazy { ContextCompat.getColor(context, R.color.steel) }
    /**
     * Each icon is built twice, once with the active tint and once with the inactive tint.
     * mutate() gives each copy its own state, so one copy's color filter does not recolor the
     * other.
     */
    private val couponActiveImage = getDrawableCompat(R.drawable.ic_menu_cart_main_gray, activeColor)
    private val couponImage = getDrawableCompat(R.drawable.ic_menu_cart_main_gray, inactiveColor)
    private val couponInGameActiveImage = getDrawableCompat(R.drawable.btn_menu_game, activeColor)
    private val couponInGameImage = getDrawableCompat(R.drawable.btn_menu_game, inactiveColor)
    private val couponHistoryActiveImage =
        getDrawableCompat(R.drawable.btn_menu_history, activeColor)
    private val couponHistoryImage = getDrawableCompat(R.drawable.btn_menu_history, inactiveColor)


    /**
     * The cyber style has only an inactive tint. In that style the active tab still gets the
     * orange activeColor drawables from setupActiveTab.
     */
    private val inactiveColorCyber = DrawableUtils.getColor(R.color.white_50, getContext())
    private val couponImageCyber = getDrawableCompat(R.drawable.ic_menu_cart_main_gray, inactiveColorCyber)
    private val couponInGameImageCyber = getDrawableCompat(R.drawable.btn_menu_game, inactiveColorCyber)
    private val couponHistoryImageCyber = getDrawableCompat(R.drawable.btn_menu_history, inactiveColorCyber)


    private lateinit var binding: LayoutWinBottomNavigationCouponViewBinding
    private lateinit var onTabSelectedListener: OnTabSelectedListener

    private var cyberStyleEnabled = false

    /**
     * The initial TAB_COUPON assignment bypasses the setter. Later assignments repaint through
     * changeToCyberStyle, so the highlight follows the new tab in whichever style is on.
     */
    @CouponPos
    var activeTab = TAB_COUPON
        set(value) {
            field = value
            changeToCyberStyle(cyberStyleEnabled)
        }

    /**
     * When false, onTabClick returns early and the listener hears nothing, although the tabs stay
     * clickable.
     */
    var canChangeTab = true
    private var lastInCouponBadge = 0

    /**
     * Holds the count from the latest updateCouponInGame call, including 0.
     */
    var lastInGameBadge = 0
        private set

    interface OnTabSelectedListener {
        fun onTabSelected(@CouponPos position: Int)
        fun onTabReselected(@CouponPos position: Int)
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TAB_COUPON_IN_GAME, TAB_COUPON, TAB_COUPON_HISTORY)
    annotation class CouponPos

    companion object {
        const val TAB_COUPON_IN_GAME = 0
        const val TAB_COUPON = 1
        const val TAB_COUPON_HISTORY = 2
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Inflating with attachToRoot = true places the layout inside this FrameLayout. The initial
     * paint runs last because it needs the binding.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        binding = LayoutWinBottomNavigationCouponViewBinding.inflate(inflater, this, true)
        // Each listener ignores further clicks until delayMs has passed
        binding.vgCouponInGame.setOnClickListener(object : View.OnClickListener {
            private val delayMs: Long = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                // notClicked belongs to one listener instance, so the throttle applies per tab:
                // quick taps on two different tabs both go through.
                if (notClicked) {
                    notClicked = false
                    onTabClick(TAB_COUPON_IN_GAME)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        binding.vgCoupon.setOnClickListener(object : View.OnClickListener {
            private val delayMs: Long = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    onTabClick(TAB_COUPON)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        binding.vgCouponHistory.setOnClickListener(object : View.OnClickListener {
            private val delayMs: Long = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    onTabClick(TAB_COUPON_HISTORY)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        // cyberStyleEnabled is still false here, so the first paint is the default grey style with
        // TAB_COUPON highlighted.
        updateTabsColor()
    }

    /**
     * Example: with activeTab = 1, a tap on tab 0 sets activeTab to 0, which repaints, and then
     * calls onTabSelected(0). A second tap on tab 0 calls onTabReselected(0) without repainting.
     */
    fun onTabClick(@CouponPos tab: Int) {
        if (!canChangeTab)
            return
        if (activeTab == tab) {
            onTabSelectedListener.onTabReselected(tab)
        } else {
            // The assignment comes first, so the highlight is already updated when the listener
            // runs.
            activeTab = tab
            onTabSelectedListener.onTabSelected(tab)
        }

    }

    fun setOnTabSelectedListener(onTabSelectedListener: OnTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener
    }

    /**
     * A count of 0 hides the badge. Any other value, negative included, is shown as plain text.
     */
    fun updateCouponInGame(countInGame: Int) {
        if (countInGame == 0) {
            binding.tvCouponCountInGame.visibility = GONE
        } else {
            binding.tvCouponCountInGame.visibility = VISIBLE
            binding.tvCouponCountInGame.text = countInGame.toString()
        }
        lastInGameBadge = countInGame
    }

    /**
     * Unlike updateCouponInGame, the text is written even when the badge is hidden.
     */
    fun updateCouponBadge(countInCoupon: Int) {
        binding.tvCouponCount.visibility = if (countInCoupon == 0) GONE else VISIBLE
        binding.tvCouponCount.text = countInCoupon.toString()
        lastInCouponBadge = countInCoupon
    }

    /**
     * The reset must come before setupActiveTab. In the reverse order, the inactive colors would
     * overwrite the highlight.
     */
    private fun updateTabsColor() {
        binding.llRoot.setBackgroundColor(DrawableUtils.getColor(R.color.grey_E6E6E6, context))
        binding.tvCouponInGame.setTextColor(inactiveColor)
        binding.tvCoupon.setTextColor(inactiveColor)
        binding.tvCouponHistory.setTextColor(inactiveColor)

        binding.ivCouponInGame.setImageDrawable(couponInGameImage)
        binding.ivCoupon.setImageDrawable(couponImage)
        binding.ivCouponHistory.setImageDrawable(couponHistoryImage)

        setupActiveTab()
    }

    /**
     * Passing false falls back to updateTabsColor, which repaints the grey style. The flag is
     * stored first so later activeTab changes keep the chosen style.
     */
    fun changeToCyberStyle(isCyberStyle: Boolean){
        cyberStyleEnabled = isCyberStyle
        if (isCyberStyle) {
            binding.llRoot.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, context))
            binding.tvCouponInGame.setTextColor(inactiveColorCyber)
            binding.tvCoupon.setTextColor(inactiveColorCyber)
            binding.tvCouponHistory.setTextColor(inactiveColorCyber)

            binding.ivCoupon.setImageDrawable(couponImageCyber)
            binding.ivCouponInGame.setImageDrawable(couponInGameImageCyber)
            binding.ivCouponHistory.setImageDrawable(couponHistoryImageCyber)

            setupActiveTab()
        }else{
            updateTabsColor()
        }
    }

    /**
     * Only the active tab is recolored, so callers must reset all tabs beforehand. A value outside
     * the three constants matches no branch and leaves every tab inactive.
     */
    private fun setupActiveTab() {
        when (activeTab) {
            TAB_COUPON_IN_GAME -> {
                binding.tvCouponInGame.setTextColor(activeColor)
                binding.ivCouponInGame.setImageDrawable(couponInGameActiveImage)
            }
            TAB_COUPON -> {
                binding.tvCoupon.setTextColor(activeColor)
                binding.ivCoupon.setImageDrawable(couponActiveImage)
            }
            TAB_COUPON_HISTORY -> {
                binding.tvCouponHistory.setTextColor(activeColor)
                binding.ivCouponHistory.setImageDrawable(couponHistoryActiveImage)
            }
        }
    }

    /**
     * The !! throws if the resource cannot be loaded. SRC_IN keeps the icon's alpha shape and
     * fills it with the given color.
     */
    private fun getDrawableCompat(@DrawableRes imageResId: Int, color: Int): Drawable {
        return AppCompatResources.getDrawable(context, imageResId)!!.mutate().also {
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Acts at the view level, unlike canChangeTab. It turns off clickability on the three tab
     * containers, and unblockViews turns it back on.
     */
    fun blockViews() {
        binding.vgCouponInGame.isClickable = false
        binding.vgCoupon.isClickable = false
        binding.vgCouponHistory.isClickable = false
    }

    fun unblockViews() {
        binding.vgCouponInGame.isClickable = true
        binding.vgCoupon.isClickable = true
        binding.vgCouponHistory.isClickable = true
    }

}
