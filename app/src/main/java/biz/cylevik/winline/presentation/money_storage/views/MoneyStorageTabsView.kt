/*
 * A two-tab switcher where taps and programmatic calls both go through selectTab. selectTab
 * records the position, moves the shared active background and the text colours to the chosen tab,
 * and can notify the callback. The drawable and both colours are resolved once during inflation
 * and reused on every switch. After detach, binding and callback are null, so selectTab only
 * updates currentPosition.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.MoneyStorageTabsViewBinding

class MoneyStorageTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: MoneyStorageTabsViewBinding? = null
    private var activeTextColor: Int = 0
    private var inactiveTextColor: Int = 0
    private var bgActiveTab: Drawable? = null
    private var callback: Callback? = null
    /**
     * This is assigned before the when, so an index other than 0 or 1 is still stored, although no
     * visuals change and no callback fires.
     */
    var currentPosition: Int = 0
        private set

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = MoneyStorageTabsViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // Taps always pass true so they reach the callback. Code that restores state can call
            // selectTab with false so the event is not reported back to it.
            vgAboutStorage.onClickDebounce { selectTab(ABOUT_STORAGE_POSITION, true) }
            vgHistory.onClickDebounce { selectTab(HISTORY_POSITION, true) }
        }

        // The same Drawable instance goes to whichever tab is active. selectTab sets the other
        // tab's background to null, so only one tab shows it at a time.
        bgActiveTab = DrawableUtils.getDrawable(R.drawable.bg_gray_656877_radius_8, context)
        activeTextColor = DrawableUtils.getColor(R.color.white, context)
        inactiveTextColor = DrawableUtils.getColor(R.color.gray_656877, context)
    }

    /**
     * For example, selectTab(1, false) makes the history tab look active and sets currentPosition
     * to 1 without calling onHistoryTabClick.
     */
    fun selectTab(index: Int, isNeedCallListener: Boolean) {
        currentPosition = index
        binding?.apply {
            when (index) {
                ABOUT_STORAGE_POSITION -> {
                    // вкладка О накопительном счете
                    vgAboutStorage.background = bgActiveTab
                    vgHistory.background = null

                    tvAboutStorage.setTextColor(activeTextColor)
                    tvHistory.setTextColor(inactiveTextColor)

                    if (isNeedCallListener) {
                        callback?.onAboutStorageTabClick(ABOUT_STORAGE_POSITION)
                    }
                }
                HISTORY_POSITION -> {
                    vgHistory.background = bgActiveTab
                    vgAboutStorage.background = null

                    tvHistory.setTextColor(activeTextColor)
                    tvAboutStorage.setTextColor(inactiveTextColor)

                    if (isNeedCallListener) {
                        callback?.onHistoryTabClick(HISTORY_POSITION)
                    }
                }
            }
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Inflation only runs from init, so the binding is not rebuilt if the view is attached
        // again.
        callback = null
        binding = null
    }

    /**
     * Each method receives the fixed position constant of its tab, 0 for the storage tab and 1 for
     * history.
     */
    interface Callback {
        fun onAboutStorageTabClick(position: Int)
        fun onHistoryTabClick(position: Int)
    }

    companion object {
        private const val ABOUT_STORAGE_POSITION = 0
        private const val HISTORY_POSITION = 1
    }

}
