/*
 * Shows a statistics widget for one event in a WebView and reports, as analytics events, how long
 * it took to load or the error code if it failed. newInstance stores three strings in the
 * arguments. Lazy properties read them back when loadStatsUrl builds the widget URL. The
 * WebViewClient installed there watches page finishes and errors for that URL. Both kinds of
 * report go through one main-thread Handler with a 2 s delay, so a pending report of either kind
 * is replaced by the next one. onDestroyView cancels pending reports and clears the load flag so
 * that a new view can load again.
 */
package biz.cylevik.winline.presentation.detailed.perform

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentStatsPerformBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import kotlin.math.ceil

class StatsPerformFragment : BaseFragment() {

    companion object {
        private const val UUID = "WEB_VIEW_UUID"
        private const val REDIRECT_TO = "WEB_VIEW_REDIRECT_TO"
        private const val STAGE = "WEB_VIEW_STAGE"
        fun newInstance(
            uuid: String,
            redirectTo: String,
            stage: String
        ) = StatsPerformFragment().apply {
            val bundle = Bundle().apply {
                putString(UUID, uuid)
                putString(REDIRECT_TO, redirectTo)
                putString(STAGE, stage)
            }
            arguments = bundle
        }
    }

    /**
     * Read once, on first access; missing arguments or a missing key give an empty string, which
     * then goes into the URL as is.
     */
    private val uuid: String by lazy {
        arguments?.getString(UUID, "").orEmpty()
    }
    private val redirectTo: String by lazy {
        arguments?.getString(REDIRECT_TO, "").orEmpty()
    }
    private val stage: String by lazy {
        arguments?.getString(STAGE, "").orEmpty()
    }
    /**
     * The exact URL passed to loadUrl; the error callbacks compare request URLs with it, so
     * failures of images, scripts and other subresources are not reported.
     */
    private var finalUrl: String = ""

    /**
     * Keeps loadStatsUrl from reloading the same view on repeated calls.
     */
    private var isURLAlreadyLoaded = false
    /**
     * Set by an error on finalUrl; from then on onPageFinished schedules no load-time report.
     */
    private var isLoadingError = false
    /**
     * Becomes true only when the delayed load event has actually been sent, so later finishes are
     * not reported again.
     */
    private var isSendFinishEvent = false

    private var startLoadTime: Long = 0

    /**
     * Nulled in onDestroyView so that no queued report runs after the view is gone, and recreated
     * in onViewCreated for the next view.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    override var needHideRolledUpPopupCoupon: Boolean = false


    private var binding: FragmentStatsPerformBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatsPerformBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        binding?.vWebView?.apply {
            val webSettings = this.settings
            // These settings are applied before any page loads; the widget itself is loaded only
            // later, by loadStatsUrl.
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            this.isVerticalScrollBarEnabled = true
            this.isHorizontalScrollBarEnabled = false

            this.setBackgroundColor(DrawableUtils.getColor(R.color.web_view_widget_bg, context))
        }
    }

    /**
     * Call this after onViewCreated: while binding is null it does nothing and leaves
     * isURLAlreadyLoaded false, so a later call can still load.
     */
    fun loadStatsUrl() {
        if (!isURLAlreadyLoaded) {
            binding?.vWebView?.apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (isLoadingError) {
                            // --> skip
                            return
                        }

                        // Unlike the error callbacks, this counts any finished page, not only
                        // finalUrl; delta is measured now, not when the delayed event fires.
                        if (!isSendFinishEvent) {
                            val currentTime = System.currentTimeMillis()
                            val delta = currentTime - startLoadTime
                            // Debounce: only the last finished page within 2 s is reported
                            mainHandler?.removeCallbacksAndMessages(null)
                            mainHandler?.postDelayed({
                                // Rounds seconds up: a delta of 1200 ms gives 1.2, ceil gives 2.0,
                                // and the value is sent as the string "2.0".
                                val load = ceil(delta.toDouble() / 1000.0)
                                AnalyticsUtils.sendGlobalMyTrackerEvent("Line_soccerstat_load", mapOf("soccerstat_time" to load.toString()))
                                isSendFinishEvent = true
                            }, 2000L)
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        val url = request?.url?.toString().orEmpty()
                        if (url == finalUrl) {
                            isLoadingError = true
                            // 0 is sent when the platform passes no error object.
                            sendErrorAnalytics(error?.errorCode ?: 0)
                        }
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        val url = request?.url?.toString().orEmpty()
                        if (url == finalUrl) {
                            isLoadingError = true
                            // Sends the HTTP status, for example 404, through the same delayed
                            // path as network errors.
                            sendErrorAnalytics(errorResponse?.statusCode ?: 0)
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        // Older callback signature, with the same URL check and the raw error
                        // code.
                        if (failingUrl == finalUrl) {
                            isLoadingError = true
                            sendErrorAnalytics(errorCode)
                        }
                    }
                }
                val url = "https://widget.stats.example/%s?eventId=%s&lang=ru&outletkey=OUTLET_KEY_PLACEHOLDER&hideControls=true&noredirect=true&stage=%s"
                // The three %s slots are filled in order with redirectTo, uuid and stage.
                finalUrl = String.format(url, redirectTo, uuid, stage)

                startLoadTime = System.currentTimeMillis()
                // Cleared before loadUrl so that the first finish of this load can be reported.
                isSendFinishEvent = false
                loadUrl(finalUrl)
                isURLAlreadyLoaded = true
            }
        }
    }

    private fun sendErrorAnalytics(errorCode: Int) {
        // Also drops a pending load report, so if an error follows a finish within 2 s, only the
        // error is sent.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler?.postDelayed({
            AnalyticsUtils.sendGlobalMyTrackerEvent("Line_soccerstat_error", mapOf("Error Name" to errorCode.toString()))
        }, 2000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        binding = null
        // The next view's WebView starts empty, so the widget must be allowed to load again.
        isURLAlreadyLoaded = false
    }
}
