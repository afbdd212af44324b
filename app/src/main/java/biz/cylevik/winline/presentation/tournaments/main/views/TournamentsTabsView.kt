/*
 * Implements a four-tab switcher for tournament lists. Each tab group's debounced click calls
 * selectTab, which gives that tab the shared rounded background and active text colour, clears and
 * greys the other three, toggles three dash views, and can report the choice through Callback. The
 * selected index lives in currentPosition, while the drawable and colours are loaded once during
 * inflation. Badges on three of the tabs are toggled by position, and detaching from the window
 * drops both callback and binding.
 */
package biz.cylevik.winline.presentation.tournaments.main.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.TournamentsTabsViewBinding

class TournamentsTabsView : LinearLayout {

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
     * Set during inflation and cleared on detach; every view update goes through binding?.let, so
     * it is skipped while this is null.
     */
    private var binding: TournamentsTabsViewBinding? = null
    /**
     * Starts at 0, the MY tab, but no tab is styled until selectTab is first called.
     */
    private var currentPosition: Int = 0
    private var bgActiveTab: Drawable? = null
    private var activeTextColor: Int = 0
    private var inactiveTextColor: Int = 0
    private var callback: Callback? = null

    /**
     * Called from every constructor. The click listeners are attached before the drawable and
     * colours are loaded, but they fire only on later user clicks, so the resources are ready by
     * then.
     */
    private fun inflate(context: Context) {

        binding = TournamentsTabsViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.let {
            it.vgMyTournaments.onClickDebounce {
                selectTab(MY_TAB_POSITION, true)
            }
            it.vgAlreadyComingTournaments.onClickDebounce {
                selectTab(ALREADY_COMING_TAB_POSITION, true)
            }
            it.vgSoonTournaments.onClickDebounce {
                selectTab(SOON_TAB_POSITION, true)
            }
            it.vgHistoryTournaments.onClickDebounce {
                selectTab(HISTORY_TAB_POSITION, true)
            }
        }

        // One Drawable instance is loaded here and reused by selectTab; the other three tabs are
        // set to null whenever it is assigned to a tab.
        bgActiveTab =
            DrawableUtils.getDrawable(R.drawable.bg_gray_656877_radius_4, context)
        activeTextColor = DrawableUtils.getColor(R.color.white, context)
        inactiveTextColor =
            DrawableUtils.getColor(R.color.gray_656877, context)
    }

    /**
     * The position is stored even when binding is null or the value is outside 0..3. Such a value
     * matches no branch, so nothing is restyled and no callback runs, yet getCurrentPosition still
     * returns it. Passing false for isNeedCallListener restyles the tabs without notifying the
     * callback.
     */
    fun selectTab(position: Int, isNeedCallListener: Boolean) {
        currentPosition = position
        binding?.let {
            when (currentPosition) {
                MY_TAB_POSITION -> {
                    it.vgMyTournaments.background = bgActiveTab
                    it.vgAlreadyComingTournaments.background = null
                    it.vgSoonTournaments.background = null
                    it.vgHistoryTournaments.background = null

                    // Dash N (1..3) is hidden when the active position is N-1 or N. For position
                    // 0, only vDash1 is hidden; for position 2, vDash2 and vDash3 are hidden and
                    // vDash1 is shown.
                    it.vDash1.visibility = View.INVISIBLE
                    it.vDash2.visibility = View.VISIBLE
                    it.vDash3.visibility = View.VISIBLE

                    it.tvMyTours.setTextColor(activeTextColor)
                    it.tvAlreadyComingTours.setTextColor(inactiveTextColor)
                    it.tvSoonTours.setTextColor(inactiveTextColor)
                    it.tvHistoryTours.setTextColor(inactiveTextColor)

                    // The callback receives currentPosition, which here always equals this
                    // branch's constant, for example 0 for onMyTabClick.
                    if (isNeedCallListener) {
                        callback?.onMyTabClick(currentPosition)
                    }
                }

                ALREADY_COMING_TAB_POSITION -> {
                    it.vgAlreadyComingTournaments.background = bgActiveTab
                    it.vgMyTournaments.background = null
                    it.vgSoonTournaments.background = null
                    it.vgHistoryTournaments.background = null

                    it.vDash1.visibility = View.INVISIBLE
                    it.vDash2.visibility = View.INVISIBLE
                    it.vDash3.visibility = View.VISIBLE

                    it.tvMyTours.setTextColor(inactiveTextColor)
                    it.tvAlreadyComingTours.setTextColor(activeTextColor)
                    it.tvSoonTours.setTextColor(inactiveTextColor)
                    it.tvHistoryTours.setTextColor(inactiveTextColor)

                    if (isNeedCallListener) {
                        callback?.onAlreadyComingTabClick(currentPosition)
                    }
                }

                SOON_TAB_POSITION -> {
                    it.vgSoonTournaments.background = bgActiveTab
                    it.vgMyTournaments.background = null
                    it.vgAlreadyComingTournaments.background = null
                    it.vgHistoryTournaments.background = null

                    it.vDash1.visibility = View.VISIBLE
                    it.vDash2.visibility = View.INVISIBLE
                    it.vDash3.visibility = View.INVISIBLE

                    it.tvMyTours.setTextColor(inactiveTextColor)
                    it.tvAlreadyComingTours.setTextColor(inactiveTextColor)
                    it.tvSoonTours.setTextColor(activeTextColor)
                    it.tvHistoryTours.setTextColor(inactiveTextColor)

                    if (isNeedCallListener) {
                        callback?.onSoonTabClick(currentPosition)
                    }
                }

                HISTORY_TAB_POSITION -> {
                    it.vgHistoryTournaments.background = bgActiveTab
                    it.vgMyTournaments.background = null
                    it.vgAlreadyComingTournaments.background = null
                    it.vgSoonTournaments.background = null

                    it.vDash1.visibility = View.VISIBLE
                    it.vDash2.visibility = View.VISIBLE
                    it.vDash3.visibility = View.INVISIBLE

                    it.tvHistoryTours.setTextColor(activeTextColor)
                    it.tvMyTours.setTextColor(inactiveTextColor)
                    it.tvAlreadyComingTours.setTextColor(inactiveTextColor)
                    it.tvSoonTours.setTextColor(inactiveTextColor)

                    if (isNeedCallListener) {
                        callback?.onHistoryTabClick(currentPosition)
                    }
                }

            }
        }
    }

    /**
     * Returns the last value passed to selectTab, or 0 if selectTab has not been called.
     */
    fun getCurrentPosition(): Int {
        return currentPosition;
    }


    /**
     * A null callback is allowed; clicks still restyle the tabs but report nothing.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * After this runs, tab clicks and updateNotificationVisible no longer change any views,
     * because binding is null, and no callback is invoked.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
        binding = null
    }

    /**
     * Only positions 0, 1 and 2 have badge views. HISTORY_TAB_POSITION and any other value match
     * no branch and are ignored. Hiding uses GONE, so the badge takes no space in the layout.
     */
    fun updateNotificationVisible(tabPos: Int, isVisible: Boolean) {
        binding?.let {
            when (tabPos) {
                MY_TAB_POSITION -> it.vBadgeMyTournaments.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                SOON_TAB_POSITION -> it.vBadgeSoonTournaments.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                ALREADY_COMING_TAB_POSITION -> it.vBadgeAlreadyComingTournaments.visibility =
                    if (isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * Has one method per tab, matching the four selectTab branches; each method receives that
     * tab's position constant.
     */
    interface Callback {
        fun onMyTabClick(position: Int)
        fun onAlreadyComingTabClick(position: Int)
        fun onSoonTabClick(position: Int)
        fun onHistoryTabClick(position: Int)
    }

    /**
     * These values are the positions passed by the click handlers and accepted by selectTab and
     * updateNotificationVisible.
     */
    companion object {
        private const val MY_TAB_POSITION = 0
        private const val ALREADY_COMING_TAB_POSITION = 1
        private const val SOON_TAB_POSITION = 2
        private const val HISTORY_TAB_POSITION = 3
    }
}
