package biz.cylevik.winline.presentation.profile.payment

import android.os.Handler
import android.os.Looper
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.network.MetricHelper
import org.koin.core.Koin

/**
 * Payment web form: times each page load and reports failed loads (HTTP errors, an empty page,
 * or a page that does not finish within [LOAD_TIMEOUT_MS], code 900) with their load time.
 */
class PaymentWebViewPresenter(
    di: Koin,
    private val screenStateRepository: ScreenStateRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    private val handler = Handler(Looper.getMainLooper())
    private val timeoutAction = Runnable {
        view.statusCodeErrorResponse(TIMEOUT_STATUS_CODE)
    }

    /** Start of the current load; 0 when no load is being timed. */
    private var loadStartedAt = 0L

    /** Time the view waited before reporting an error, taken off the reported load time. */
    private var timeCorrectionMs = 0L

    /** Starts timing a page load (again); a load not finished in time is reported. */
    fun timerLoads() {
        loadStartedAt = System.currentTimeMillis()
        timeCorrectionMs = 0L
        handler.removeCallbacks(timeoutAction)
        handler.postDelayed(timeoutAction, LOAD_TIMEOUT_MS)
    }

    fun stopTimerLoads() {
        handler.removeCallbacks(timeoutAction)
    }

    fun setTimeCorrectionAfterPostDelay(delayMs: Long) {
        timeCorrectionMs = delayMs
    }

    /** Reports a failed load with its load time in seconds (0 when no load was timed). */
    fun sendStatusCodeError(statusCode: Int, url: String, paymentNumber: String) {
        val loadTimeMs = if (loadStartedAt == 0L) 0L
        else (System.currentTimeMillis() - loadStartedAt - timeCorrectionMs).coerceAtLeast(0L)
        MetricHelper.sendErrorPayment(statusCode, url, loadTimeMs / 1000.0, paymentNumber)
    }

    fun saveState(data: PaymentWebViewFragment.ScreenData, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    override fun stop() {
        handler.removeCallbacks(timeoutAction)
        super.stop()
    }

    interface View : DisposablesPresenter.BaseView {
        fun statusCodeErrorResponse(statusCode: Int?)
    }

    companion object {
        const val TIMEOUT_STATUS_CODE = 900
        const val LOAD_TIMEOUT_MS = 30_000L
    }
}
