/*
 * A custom bottom navigation bar inflates six tabs and tracks which one is active. It repaints
 * every tab icon and label when the active tab or the style changes. Each tab container gets a
 * click listener built from ViewCompatUtils.DEFAULT_DELAY_MS and this view, and onTabClick reports
 * a change or a reselect to the one registered listener. The badge methods update the counters on
 * the pari, favorites and profile tabs without touching tab state. showBottomOverlay can also
 * place a full-size clickable view over the root to take touches.
 */
package biz.cylevik.winline.presentation.main

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutWinBottomNavigationViewBinding
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class WinBottomNavigationView : FrameLayout {

    /**
     * In every constructor the property initializers below run after super and before this body,
     * so bgColor and inactiveColor already hold values when init calls updateTabsColor.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * activeColor and inactiveColor keep color resource ids that each repaint resolves again,
     * while bgColor keeps a color int that is already resolved.
     */
    private val activeColor = R.color.orange_FF8A05
    private var inactiveColor = R.color.black_20222a
    private var bgColor = DrawableUtils.getColor(R.color.white, context)
    /**
     * The initializer writes the backing field directly and skips the setter, so no repaint
     * touches binding before init has inflated it.
     */
    @TabPos
    var activeTab: Int = TAB_MAIN
        set(value) {
            field = value
            updateTabsColor()
        }

    enum class BottomStyle {
        DEFAULT,
        CYBER
    }

    /**
     * This is assigned only in init. showLogsTab checks isInitialized before it reads it.
     */
    private lateinit var binding: LayoutWinBottomNavigationViewBinding

    /**
     * This is lateinit, so a call to onTabClick that reaches the listener before
     * setOnTabSelectedListener throws UninitializedPropertyAccessException.
     */
    private lateinit var onTabSelectedListener: OnTabSelectedListener

    private val mainImage = R.drawable.ic_menu_events_gray
    private val liveImage = R.drawable.ic_menu_live_gray
    private val pariImage = R.drawable.ic_my_pari
    private val favImage = R.drawable.ic_menu_star_gray
    private val profileImage = R.drawable.ic_menu_profile_gray
    private val logsImage = R.drawable.ic_help_outline_slim

    private var lastBadge: Badge? = null

    /**
     * While this is false, both onTabClick overloads return without changing activeTab or calling
     * the listener.
     */
    var canChangeTab = true

    private var vNavBetOverlay: View? = null

    /**
     * With SOURCE retention the IntDef is only a lint check on activeTab, so the compiler does not
     * reject other ints.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TAB_MAIN, TAB_LIVE, TAB_PARI, TAB_FAV, TAB_PROFILE, TAB_LOGS)
    annotation class TabPos

    /**
     * These values are the cases that setupActiveTab matches. Any other int leaves every tab
     * painted inactive.
     */
    companion object {
        const val TAB_MAIN = 0
        const val TAB_LIVE = 1
        const val TAB_PARI = 2
        const val TAB_FAV = 3
        const val TAB_PROFILE = 4
        const val TAB_LOGS = 5
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }

    val isProfileOpen: Boolean
        get() = activeTab == TAB_PROFILE

    private fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        binding = LayoutWinBottomNavigationViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The logs tab starts hidden, and only showLogsTab makes it visible.
        binding.vgLogs.visibility = View.GONE
        binding.vgMain.setOnClickListener(WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x1(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.vgLive.setOnClickListener(WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x2(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.vgPari.setOnClickListener(WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x3(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.vgFavorites.setOnClickListener(WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x4(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.vgProfile.setOnClickListener(WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x5(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.vgLogs.setOnClickListener(WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x6(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        // This first paint shows TAB_MAIN as active, because activeTab still holds its initial
        // value.
        updateTabsColor()
    }

    /**
     * If canChangeTab is false, the method returns first. Tapping the tab that is already active,
     * such as TAB_LIVE while activeTab is 1, only calls onTabReselected. Tapping any other tab
     * records the statistics property and repaints through the activeTab setter before
     * onTabSelected runs.
     */
    fun onTabClick(tab: Int) {
        if (!canChangeTab) return

        if (activeTab == tab) {
            onTabSelectedListener.onTabReselected(tab)
        } else {
            GestureBusinessStatisticsHelper.updateProperty("tab")
            activeTab = tab
            onTabSelectedListener.onTabSelected(tab)
        }
    }

    /**
     * With needCallListener false, only the highlight moves. For example, onTabClick(TAB_FAV,
     * false) sets activeTab to 3 and repaints, with no listener call and no statistics update.
     * With true, it behaves exactly like onTabClick(tab).
     */
    fun onTabClick(tab: Int, needCallListener: Boolean) {
        if (needCallListener) {
            onTabClick(tab)
            return
        }
        if (!canChangeTab) return
        // The guard skips a repaint when the tab is already active.
        if (activeTab != tab)
            activeTab = tab
    }

    fun setOnTabSelectedListener(onTabSelectedListener: OnTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener
    }

    fun getFavouritesView(): View = binding.ivFavorites

    /**
     * The badge text shrinks from 12sp to 11sp once countInGame reaches 100, so 99 shows at 12sp
     * and 100 at 11sp. A count of 0 hides the badge, but the text is still set.
     */
    fun updateCouponBadge(badge: Badge) {
        lastBadge = badge
        if (badge.countInGame >= 100) binding.tvPariCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
        else binding.tvPariCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        binding.tvPariCount.visibility = if (badge.countInGame != 0) View.VISIBLE else View.GONE
        binding.tvPariCount.text = badge.countInGame.toString()
    }

    /**
     * The green dot wins over the orange counter. For example, {"x", "need_indications_profile"}
     * shows only green. {"x", "y"} shows orange with "2". An empty set hides both. The orange
     * count includes every entry, the green key among them.
     */
    fun updateProfileCountIndication(indicationCountsInProfile: LinkedHashSet<String>) {
        val countOrange = indicationCountsInProfile.size
        val isHaveGreenIndication = indicationCountsInProfile.contains("need_indications_profile")

        val isGreenIndicationShowing = isHaveGreenIndication

        val isOrangeIndicationShowing = countOrange != 0 && !isHaveGreenIndication

        binding.ivProfileBadgeGreen.visibility = if (isGreenIndicationShowing) View.VISIBLE else View.GONE
        binding.tvProfileCountOrange.visibility = if (isOrangeIndicationShowing) View.VISIBLE else View.GONE
        binding.tvProfileCountOrange.text = countOrange.toString()
    }

    /**
     * A count of 0 hides the badge. Any other value, negatives among them, is shown as text.
     */
    fun updateFavoritesBadge(count: Int) {
        binding.tvFavoritesCount.visibility = if (count != 0) View.VISIBLE else View.GONE
        binding.tvFavoritesCount.text = count.toString()
    }

    /**
     * All six tabs are first reset to the inactive color and the background is repainted. Then
     * setupActiveTab overrides the single active tab, so the order of these steps matters.
     */
    private fun updateTabsColor() {
        binding.llWinBottom.setBackgroundColor(bgColor)
        binding.tvMain.setTextColor(DrawableUtils.getColor(inactiveColor, context))
        binding.tvLive.setTextColor(DrawableUtils.getColor(inactiveColor, context))
        binding.tvFavorites.setTextColor(DrawableUtils.getColor(inactiveColor, context))
        binding.tvProfile.setTextColor(DrawableUtils.getColor(inactiveColor, context))
        binding.tvLogs.setTextColor(DrawableUtils.getColor(inactiveColor, context))
        binding.tvPari.setTextColor(DrawableUtils.getColor(inactiveColor, context))

        // Each icon is rebuilt from its drawable id with a color resource id applied through
        // DrawableUtils.getDrawable.
        binding.ivMain.setImageDrawable(DrawableUtils.getDrawable(mainImage, context, inactiveColor))
        binding.ivLive.setImageDrawable(DrawableUtils.getDrawable(liveImage, context, inactiveColor))
        binding.ivFavorites.setImageDrawable(DrawableUtils.getDrawable(favImage, context, inactiveColor))
        binding.ivProfile.setImageDrawable(DrawableUtils.getDrawable(profileImage, context, inactiveColor))
        binding.ivLogs.setImageDrawable(DrawableUtils.getDrawable(logsImage, context, inactiveColor))
        binding.ivPari.setImageDrawable(DrawableUtils.getDrawable(pariImage, context, inactiveColor))
        setupActiveTab()
    }

    private fun setupActiveTab() {
        when (activeTab) {
            TAB_MAIN -> {
                binding.tvMain.setTextColor(DrawableUtils.getColor(activeColor, context))
                binding.ivMain.setImageDrawable(DrawableUtils.getDrawable(mainImage, context, activeColor))
            }
            TAB_LIVE -> {
                binding.tvLive.setTextColor(DrawableUtils.getColor(activeColor, context))
                binding.ivLive.setImageDrawable(DrawableUtils.getDrawable(liveImage, context, activeColor))
            }
            TAB_PARI -> {
                binding.tvPari.setTextColor(DrawableUtils.getColor(activeColor, context))
                binding.ivPari.setImageDrawable(DrawableUtils.getDrawable(pariImage, context, activeColor))
            }
            TAB_FAV -> {
                binding.tvFavorites.setTextColor(DrawableUtils.getColor(activeColor, context))
                binding.ivFavorites.setImageDrawable(DrawableUtils.getDrawable(favImage, context, activeColor))
            }
            TAB_PROFILE -> {
                binding.tvProfile.setTextColor(DrawableUtils.getColor(activeColor, context))
                binding.ivProfile.setImageDrawable(DrawableUtils.getDrawable(profileImage, context, activeColor))
            }
            TAB_LOGS -> {
                binding.tvLogs.setTextColor(DrawableUtils.getColor(activeColor, context))
                binding.ivLogs.setImageDrawable(DrawableUtils.getDrawable(logsImage, context, activeColor))
            }
        }
    }

    /**
     * Only the background and the inactive color change. The active tab keeps activeColor in both
     * styles. The repaint applies the new colors right away.
     */
    fun changeToCyberStyle(style: BottomStyle) {
        when (style) {
            BottomStyle.DEFAULT -> {
                bgColor = DrawableUtils.getColor(R.color.white, context)
                inactiveColor = R.color.black_20222a
            }
            BottomStyle.CYBER -> {
                bgColor = DrawableUtils.getColor(R.color.cyber_bottom_color, context)
                inactiveColor = R.color.white_32
            }
        }
        updateTabsColor()
    }

    /**
     * Each call creates a new overlay view and keeps only the latest one in vNavBetOverlay.
     * Because the view is clickable and fills the root, touches on it do not reach the tabs
     * beneath.
     */
    fun showBottomOverlay(color: Int) {
        val overlay = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        vNavBetOverlay = overlay
        overlay.setBackgroundColor(ContextCompat.getColor(context, color))
        overlay.visibility = View.VISIBLE
        overlay.isClickable = true
        binding.flRoot.addView(overlay)
    }

    /**
     * If no overlay was ever shown, this does nothing. Otherwise the latest overlay is hidden and
     * detached from flRoot.
     */
    fun hideBottomOverlay() {
        vNavBetOverlay?.let {
            vNavBetOverlay!!.visibility = View.GONE
            binding.flRoot.removeView(vNavBetOverlay)
        }
    }

    /**
     * Each call flips the logs tab between visible and gone. Before init has run, the call is
     * ignored.
     */
    fun showLogsTab() {
        if (!this::binding.isInitialized) return
        binding.vgLogs.visibility = if (binding.vgLogs.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    interface Callback {
        fun hideBottomNavigation()
        fun showBottomNavigation()
        fun setCanChangeTab(canChangeTab: Boolean)
        fun getBottomBarView(): View
    }
}
