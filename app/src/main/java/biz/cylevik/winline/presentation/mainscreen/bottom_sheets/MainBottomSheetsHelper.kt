/*
 * Coordinates two bottom sheets on the main screen. The first is the account-exist sheet with a
 * dimming overlay. The second is a step-logs sheet whose addStep and stopLog callbacks forward to
 * the constructor's lambdas. Open, close, overlay taps and slide progress keep the overlay's
 * visibility in step with the account-exist sheet. initAccountExist must run first, or the overlay
 * stays null and the account-exist sheet ignores open and close.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets

import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.logs.StepLogsBottomSheetHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.time.LocalDateTime

class MainBottomSheetsHelper(
    private val addStep: (Int) -> Unit,
    private val stopLog: () -> Unit,
) {

    private var vBottomSheetOverlay: View? = null
    private val logsHelper = StepLogsBottomSheetHelper(addStep = { addStep(it) }, stopLog = { stopLog() })
    internal val accountExistHelper = AccountExistBottomSheetHelper()

    fun initAccountExist(vBottomSheetOverlay: View, vgBottomSheetAccountExist: ViewGroup) {
        this.vBottomSheetOverlay = vBottomSheetOverlay
        // isFromCoupon is false here, so the sheet's scroll view keeps its bottom margin.
        accountExistHelper.init(vgBottomSheetAccountExist, isFromCoupon = false) { slideOffset ->
            changeOverlayAlpha(slideOffset)
        }
        val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
        // Ignores repeated taps until the delay has passed
        vBottomSheetOverlay.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    accountExistHelper.close()
                    vBottomSheetOverlay.visibility = View.GONE
                    // Taps are re-enabled only when this delayed runnable runs on the view's
                    // handler, DEFAULT_DELAY_MS after the first tap.
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
    }

    fun initLogs(vgBottomSheetLogs: ViewGroup) {
        logsHelper.init(vgBottomSheetLogs)
    }

    fun openAccountExist() {
        accountExistHelper.open()
        vBottomSheetOverlay?.visibility = View.VISIBLE
    }

    fun closeAccountExist() {
        accountExistHelper.close()
        vBottomSheetOverlay?.visibility = View.GONE
    }

    fun openStepLogs() {
        logsHelper.open()
    }

    fun showStepLogs(
        eventId: Int,
        eventLines: List<LineResponse>,
        time: LocalDateTime
    ) {
        logsHelper.showStepLogs(eventId, eventLines, time)
    }

    fun onBackPressed(): Boolean {
        return when {
            // The account sheet is checked first, so the logs sheet gets the back press only when
            // the account sheet was not expanded. The analytics event is sent only when back
            // actually closed the account sheet.
            accountExistHelper.onBackPressed() -> {
                vBottomSheetOverlay?.visibility = View.GONE
                AnalyticsUtils.sendFirebaseEvent("BLOCK_OUTPUT_BACK_TAP")
                true
            }
            logsHelper.onBackPressed() -> true
            else -> false
        }
    }

    private fun changeOverlayAlpha(slideOffset: Float) {
        vBottomSheetOverlay?.run {
            alpha = slideOffset
            // The overlay's alpha equals the slide offset. Visibility turns GONE only when the
            // offset is exactly 0f, and any other offset shows the overlay.
            visibility = if (slideOffset == 0f) View.GONE else View.VISIBLE
        }
    }
}
