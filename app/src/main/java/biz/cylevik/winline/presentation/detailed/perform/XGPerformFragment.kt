/*
 * Shows the xG widget for one event in a WebView and reports its load time or error code as
 * analytics events, following the same lifecycle and URL layout as the statistics screen.
 * newInstance puts three strings in the arguments, and loadXGUrl turns them into the widget URL
 * and installs the WebViewClient. A load report is scheduled only when the finished URL equals
 * finalUrl. Nothing stops a later finish of that URL from scheduling another report. One
 * main-thread Handler carries every report with a 2 s delay, and each new schedule clears whatever
 * was pending.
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
import biz.cylevik.winline.databinding.FragmentXGPerformBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import kotlin.math.ceil

class XGPerformFragment : BaseFragment() {

    companion object {
        private const val UUID = "WEB_VIEW_UUID"
        private const val REDIRECT_TO = "WEB_VIEW_REDIRECT_TO"
        private const val STAGE = "WEB_VIEW_STAGE"
        fun newInstance(
            uuid: String,
            redirectTo: String,
            stage: String
        ) = XGPerformFragment().apply {
            val bundle = Bundle().apply {
                putString(UUID, uuid)
                putString(REDIRECT_TO, redirectTo)
                putString(STAGE, stage)
            }
            arguments = bundle
        }
    }

    /**
     * Each argument is read once, on first access; an absent bundle or key yields an empty string
     * in the URL.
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
     * Set just before loadUrl; both onPageFinished and the error callbacks match against it.
     */
    private var finalUrl: String = ""

    private var isURLAlreadyLoaded = false
    /**
     * Once true, onPageFinished stops scheduling load reports.
     */
    private var isLoadingError = false

    private var startLoadTime: Long = 0

    /**
     * Shared by load and error reports, so scheduling either one cancels the other.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    override var needHideRolledUpPopupCoupon: Boolean = false


    private var binding: FragmentXGPerformBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentXGPerformBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilds the handler that onDestroyView nulled when the fragment gets a new view.
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        binding?.vWebView?.apply {
            val webSettings = this.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            this.isVerticalScrollBarEnabled = true
            this.isHorizontalScrollBarEnabled = false

            this.setBackgroundColor(DrawableUtils.getColor(R.color.web_view_widget_bg, context))
        }
    }

    /**
     * Does nothing while binding is null, for example before onCreateView or after onDestroyView,
     * and stays callable until a load has started.
     */
    fun loadXGUrl() {
        if (!isURLAlreadyLoaded) {
            binding?.vWebView?.apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (isLoadingError) {
                            // --> skip
                            return
                        }
                        // Redirected or intermediate pages whose URL differs from finalUrl are not
                        // timed.
                        if (url == finalUrl) {
                            val currentTime = System.currentTimeMillis()
                            val timeDelta = currentTime - startLoadTime
                            // Debounce: only the last finished load within 2 s is reported
                            mainHandler?.removeCallbacksAndMessages(null)
                            mainHandler?.postDelayed({
                                // Whole seconds rounded up: 350 ms gives 0.35, ceil gives 1.0,
                                // sent as "1.0".
                                val load = ceil(timeDelta.toDouble() / 1000.0)
                                AnalyticsUtils.sendGlobalMyTrackerEvent("Line_xG_load", mapOf("xG_time" to load.toString()))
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
                        // Only the main document URL marks the load as failed; subresource errors
                        // are not reported.
                        if (url == finalUrl) {
                            isLoadingError = true
                            // With no error object, the code sent is 0.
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
                            // The HTTP status code, such as 500, is reported in the same field as
                            // network error codes.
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
                        // Legacy callback that reports only a failingUrl and a raw code, filtered
                        // the same way.
                        if (failingUrl == finalUrl) {
                            isLoadingError = true
                            sendErrorAnalytics(errorCode)
                        }
                    }
                }
                val url = "https://widget.stats.example/%s?eventId=%s&lang=ru&outletkey=OUTLET_KEY_PLACEHOLDER&hideControls=true&noredirect=true&stage=%s"
                // The slots are filled positionally: redirectTo first, then uuid as eventId, then
                // stage.
                finalUrl = String.format(url, redirectTo, uuid, stage)

                // Timing starts immediately before loadUrl, so the reported time also covers
                // redirects up to the finish of finalUrl.
                startLoadTime = System.currentTimeMillis()
                loadUrl(finalUrl)
                // The flag is set only once a WebView has started loading.
                isURLAlreadyLoaded = true
            }
        }
    }

    private fun sendErrorAnalytics(errorCode: Int) {
        // A pending load report is dropped, so an error within 2 s of a finish sends only the
        // error event.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler?.postDelayed({
            AnalyticsUtils.sendGlobalMyTrackerEvent("Line_xG_error", mapOf("Error Name" to errorCode.toString()))
        }, 2000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops queued reports from firing once the view is destroyed.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        binding = null
        // Lets loadXGUrl load into the fresh WebView that the next onCreateView inflates.
        isURLAlreadyLoaded = false
    }
}
