/*
 * Shows and hides a cashback banner at the bottom of a FrameLayout, picking its texts by percent
 * and reporting taps through CallBack. showCashBackPopup inflates the banner, wires the close and
 * more-info taps, adds the banner to the container and marks it shown. hideCashBackBanner removes
 * it, clears the stored views and notifies onClose. The isBannerShowing flag makes a repeated show
 * or a repeated hide do nothing, so the two calls must alternate for a new banner to appear.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Показыватель баннера про кэшбэк.
 * При подключении надо имплементировать [CallBack].
 */
class CashbackBannerHelper(internal val callback: CallBack) {
    // количество кэшбэка
    companion object {
        private const val CASH_BACK_PERCENT_5 = 5
        private const val CASH_BACK_PERCENT_10 = 10
    }

    private var containerView: ViewGroup? = null
    private var bannerView: View? = null
    /**
     * Set only after the banner is added and cleared on hide; it is the only guard against
     * duplicate banners and duplicate onClose calls.
     */
    private var isBannerShowing = false
    private val sideMargin = DimensionUtils.getDp(12F)
    /**
     * Margins are 12dp at the sides and 4dp at the bottom, computed once when the helper is built.
     */
    private val bottomMargin = DimensionUtils.getDp(4F)

    fun showCashBackPopup(containerView: FrameLayout, percent: Int) {
        // защитимся от повторно вызова
        if (isBannerShowing) {
            return
        }
        this.containerView = containerView
        // Inflated without attaching, so its layout params can be replaced with full-width,
        // bottom-gravity ones before it is added.
        bannerView = LayoutInflater.from(containerView.context)
            .inflate(R.layout.banner_cashback, containerView, false)
            .apply {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.BOTTOM
                params.bottomMargin = bottomMargin
                params.leftMargin = sideMargin
                params.rightMargin = sideMargin
                layoutParams = params
            }

        // Any percent other than 10 falls back to the 5% strings; for example, 7 shows the same
        // value and text as 5.
        val cashbackValueRes = when (percent) {
            CASH_BACK_PERCENT_5 -> R.string.cashback_banner_value_5
            CASH_BACK_PERCENT_10 -> R.string.cashback_banner_value_10
            else -> R.string.cashback_banner_value_5
        }
        val cashbackTextRes = when (percent) {
            CASH_BACK_PERCENT_5 -> R.string.cashback_banner_text_5
            CASH_BACK_PERCENT_10 -> R.string.cashback_banner_text_10
            else -> R.string.cashback_banner_text_5
        }
        bannerView?.apply {
            // закрыть
            findViewById<View>(R.id.ivClose).apply {
                // Ignores further taps until DEFAULT_DELAY_MS after the first, so a double tap
                // cannot send the analytics event twice.
                val clickNeeded = object: View.OnClickListener {
                    var notClicked: Boolean = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            hideCashBackBanner()
                            // отправка события клика в аналитику
                            AnalyticsUtils.sendFirebaseEvent("CASHBACK_BANNER_CLOSE_TAP")
                            view.postDelayed(object: Runnable {
                                override fun run() {
                                    notClicked = true
                                }
                            }, ViewCompatUtils.DEFAULT_DELAY_MS)
                        }
                    }
                }
                setOnClickListener(clickNeeded)
            }
            // значение кэшбэка
            findViewById<TextView>(R.id.tvCashbackValue)
                .setText(cashbackValueRes)
            // текст
            findViewById<TextView>(R.id.tvCashbackText)
                .setText(cashbackTextRes)
            // подробнее
            findViewById<View>(R.id.tvMore).apply {
                val clickNeeded = object: View.OnClickListener {
                    var notClicked: Boolean = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // The callback hears onMoreInfoClick first, then onClose from
                            // hideCashBackBanner.
                            callback.onMoreInfoClick()
                            hideCashBackBanner()
                            // отправка события клика в аналитику
                            AnalyticsUtils.sendFirebaseEvent("CASHBACK_BANNER_INFO_TAP")
                            view.postDelayed(object: Runnable {
                                override fun run() {
                                    notClicked = true
                                }
                            }, ViewCompatUtils.DEFAULT_DELAY_MS)
                        }
                    }
                }
                setOnClickListener(clickNeeded)
            }

            containerView.addView(this)
        }
        isBannerShowing = true
    }

    internal fun hideCashBackBanner() {
        // быстро уходим если уже скрыто
        if (!isBannerShowing) {
            return
        }
        // Clearing both references lets the helper show a new banner later, even in another
        // container.
        containerView?.removeView(bannerView)
        bannerView = null
        containerView = null
        isBannerShowing = false

        // Runs only when a banner was actually removed, whether through the close icon, the
        // more-info tap or an outside call.
        callback.onClose()
    }

    interface CallBack {
        // на закрытие
        fun onClose()
        // на кнопку подробнее
        fun onMoreInfoClick()
    }
}
