/*
 * Fragment that shows a match-insights web widget in a WebView and reports either its load time or
 * its load error as analytics events. newInstance stores uuid, redirectTo and stage in the
 * arguments, and onViewCreated configures the WebView. loadInsightUrl must be called after the
 * view exists; it builds the URL, installs a WebViewClient and starts a single load. The client
 * reacts only to callbacks for that exact URL, and both the success and error events are posted 2
 * s later on a shared main-thread handler. Because each post first clears that handler, only the
 * latest pending event fires.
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
import biz.cylevik.winline.databinding.FragmentInsightPerformBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import kotlin.math.ceil

class InsightPerformFragment : BaseFragment() {

    private var binding: FragmentInsightPerformBinding? = null
    private var isURLAlreadyLoaded = false
    /**
     * Once true, onPageFinished sends no load event. Only the error callbacks set it, and
     * onDestroyView does not reset it, so the rest of this fragment instance's life is affected.
     */
    private var isLoadingError = false

    /**
     * Wall-clock ms taken just before loadUrl; onPageFinished subtracts it to get the load
     * duration.
     */
    private var startLoadTime: Long = 0
    /**
     * A missing bundle or key gives an empty string, which is formatted into the URL as is; it is
     * first read in loadInsightUrl.
     */
    private val uuid: String by lazy {
        arguments?.getString(UUID, "") ?: ""
    }

    private val redirectTo: String by lazy {
        arguments?.getString(REDIRECT_TO, "") ?: ""
    }

    private val stage: String by lazy {
        arguments?.getString(STAGE, "") ?: ""
    }

    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Callbacks compare incoming URLs with this string exactly, so a page reached under any other
     * URL string never matches it.
     */
    private var finalUrl : String = ""


    override val needHideRolledUpPopupCoupon: Boolean
        get() = false

    companion object {

        private const val UUID = "WEB_VIEW_UUID"
        private const val REDIRECT_TO = "WEB_VIEW_REDIRECT_TO"
        private const val STAGE = "WEB_VIEW_STAGE"

        fun newInstance(uuid: String, redirectTo: String, stage: String): InsightPerformFragment =
            InsightPerformFragment().apply {
                arguments = Bundle().apply {
                    putString(UUID, uuid)
                    putString(REDIRECT_TO, redirectTo)
                    putString(STAGE, stage)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInsightPerformBinding.inflate(inflater, container, false)
        // Non-null right after inflate; the field is cleared again in onDestroyView.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces a handler nulled by an earlier onDestroyView before a new load can post events.
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        binding?.vWebView?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(DrawableUtils.getColor(R.color.web_view_widget_bg, context))
        }
    }

    fun loadInsightUrl() {
        if (isURLAlreadyLoaded) {
            return
        }
        // If binding is null the block is skipped and isURLAlreadyLoaded stays false, so a later
        // call can still load.
        binding?.vWebView?.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    if (isLoadingError) {
                        return
                    }
                    if(url == finalUrl) {
                        // For example, a 2,300 ms load gives ceil(2.3) = 3.0, which is sent as the
                        // string "3.0" because it is a Double.
                        val timeOfLoad = System.currentTimeMillis() - startLoadTime
                        // Clearing first means a second finish within 2 s replaces the queued
                        // event, and any queued error event is dropped as well.
                        mainHandler?.removeCallbacksAndMessages(null)
                        mainHandler?.postDelayed({
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "Line_soccerfact_load",
                                mapOf("soccerfact_time" to ceil(timeOfLoad / 1000.0).toString())
                            )
                        }, 2000)
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // The base implementation forwards main-frame errors to the deprecated
                    // overload below, which then reports the same failure again. Because
                    // sendErrorAnalytics clears pending posts, a single error event stays queued.
                    // Sub-resource failures do not match finalUrl and are ignored; a null error is
                    // sent as code 0.
                    super.onReceivedError(view, request, error)
                    val url = request?.url?.toString() ?: ""
                    if (url == finalUrl) {
                        isLoadingError = true
                        sendErrorAnalytics(error?.errorCode ?: 0)
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    val url = request?.url?.toString() ?: ""
                    if (url == finalUrl) {
                        isLoadingError = true
                        // HTTP failures report the status code, for example 404, under the same
                        // Error Name key as network error codes.
                        sendErrorAnalytics(errorResponse?.statusCode ?: 0)
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    if (failingUrl == finalUrl) {
                        isLoadingError = true
                        sendErrorAnalytics(errorCode)
                    }
                }
            }
            // The %s slots are filled in order: redirectTo goes into the path, uuid into eventId
            // and stage into stage.
            finalUrl = "https://widget.match-insights.example/%s?eventId=%s&lang=ru&outletkey=OUTLET_KEY_PLACEHOLDER&hideControls=true&noredirect=true&stage=%s".format(
                redirectTo,
                uuid,
                stage
            )
            startLoadTime = System.currentTimeMillis()
            loadUrl(finalUrl)
            isURLAlreadyLoaded = true
        }
    }

    private fun sendErrorAnalytics(code: Int) {
        // Cancels any queued load or error event, so only the most recent report is sent after 2
        // s.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler?.postDelayed({
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "Line_soccerfact_error",
                mapOf("Error Name" to "$code")
            )
        }, 2000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending analytics so no delayed event fires after the view is destroyed; the
        // handler stays null until the view is made again, so later posts are skipped.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        binding = null
        // The next view has a new WebView, so it must be allowed to load again when loadInsightUrl
        // is called.
        isURLAlreadyLoaded = false
    }
}
