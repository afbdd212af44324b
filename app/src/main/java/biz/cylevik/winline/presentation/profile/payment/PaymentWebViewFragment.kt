/*
 * Shows a payment page in a WebView for either a cash-in or a cash-out confirmation, using values
 * that the companion factories pack into the arguments and the lazy properties read back.
 * onViewCreated creates the presenter, installs a PaymentCupisWebClient with a trust store from
 * CertificatesHelper, loads the URL and starts the presenter's load timer. Page start and finish,
 * redirects, error codes and success then arrive through the overrides below. When a page
 * finishes, a check five seconds later reads the page body and reports an error if it is nearly
 * empty. onStop saves a ScreenData snapshot and stops the timer, and onDestroyView drops the view,
 * pending checks and helper.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.databinding.FragmentPaymentWebViewBinding
import biz.cylevik.winline.presentation.profile.operations.ProfileOperationsHistoryFragment
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

@Deprecated(message = "migrate to compose", level = DeprecationLevel.WARNING)
class PaymentWebViewFragment() :
    BaseFragment(),
    PaymentUrlCallback,
    PaymentWebViewPresenter.View,
    PaymentCupisWebClient.PageLoadingCallback {

    companion object {
        const val TAG = "PaymentWebViewFragment"
        private const val ARG_URL = "biz.cylevik.winline.args.URL"
        private const val ARG_SCREEN_TYPE = "biz.cylevik.winline.args.SCREEN_TYPE"
        private const val ARG_SUM = "biz.cylevik.winline.args.SUM"
        private const val ARG_CHANNEL = "biz.cylevik.winline.args.ARG_CHANNEL"
        private const val ARG_PRESET_SUM = "biz.cylevik.winline.args.ARG_PRESET_SUM"
        private const val ARG_ID = "biz.cylevik.winline.args.ARG_ID"
        private const val FIRST_OUT = "biz.cylevik.winline.args.FIRST_OUT"

        /**
         * Packs every value into the arguments bundle so it survives fragment recreation; each key
         * must match the lazy read further down.
         */
        fun newInstance(
            url: String,
            screenType: ScreenType,
            sum: Double,
            channel: String,
            presetSum: Boolean,
            id: Int,
            isFirstOut: Boolean,
        ): PaymentWebViewFragment =
            PaymentWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putSerializable(ARG_SCREEN_TYPE, screenType)
                    putDouble(ARG_SUM, sum)
                    putString(ARG_CHANNEL, channel)
                    putBoolean(ARG_PRESET_SUM, presetSum)
                    putInt(ARG_ID, id)
                    putBoolean(FIRST_OUT, isFirstOut)
                }
            }

        fun cashIn(
            url: String,
            sum: Double,
            channel: String,
            presetSum: Boolean,
            id: Int,
            isFirstOut: Boolean,
        ): PaymentWebViewFragment =
            newInstance(url, ScreenType.CASH_IN, sum, channel, presetSum, id, isFirstOut)

        /**
         * Unlike cashIn, this takes channel before sum, so positional callers must keep that
         * order; only the ScreenType passed on differs.
         */
        fun confirmCashOut(
            url: String,
            channel: String,
            sum: Double,
            presetSum: Boolean,
            id: Int,
            isFirstOut: Boolean,
        ): PaymentWebViewFragment =
            newInstance(url, ScreenType.CONFIRM_CASH_OUT, sum, channel, presetSum, id, isFirstOut)
    }

    enum class ScreenType {
        CASH_IN,
        CONFIRM_CASH_OUT
    }

    /**
     * The Parcel constructor reads type, url, sum and id in the same order writeToParcel writes
     * them, so both must change together; a null url read back becomes an empty string.
     */
    class ScreenData(val type: ScreenType, val url: String, val sum: Double, val id: Int) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as ScreenType,
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(type)
            parcel.writeString(url)
            parcel.writeDouble(sum)
            parcel.writeInt(id)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ScreenData> {
            override fun createFromParcel(parcel: Parcel): ScreenData =
                ScreenData(parcel)

            override fun newArray(size: Int): Array<ScreenData?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Main-thread handler used only for the delayed body check; its callbacks are cleared on every
     * page finish and in onDestroyView.
     */
    private val pageFinishedHandler = Handler(Looper.getMainLooper())
    /**
     * Once true, later navigations no longer show the progress bar.
     */
    private var isFirstPageLoaded: Boolean = false

    /**
     * These reads throw if the key is missing, so the fragment must be built through newInstance
     * or its wrappers; the first access must happen after arguments are set.
     */
    val screenType by lazy { requireArguments().getSerializable(ARG_SCREEN_TYPE)!! as ScreenType }
    val url by lazy { requireArguments().getString(ARG_URL)!! }
    val sum by lazy { requireArguments().getDouble(ARG_SUM) }
    val channel by lazy { requireArguments().getString(ARG_CHANNEL)!! }
    /**
     * getInt and getBoolean fall back to 0 and false when the key is absent.
     */
    private val paymentNumber by lazy { requireArguments().getInt(ARG_ID) }
    private val isSumFromPreset by lazy { requireArguments().getBoolean(ARG_PRESET_SUM) }
    private val firstOut by lazy { requireArguments().getBoolean(FIRST_OUT) }

    private lateinit var presenter: PaymentWebViewPresenter
    private var certificatesHelper: CertificatesHelper? = null

    private var _binding: FragmentPaymentWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that can arrive later check
     * _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPaymentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PaymentWebViewPresenter(getKoin(), view = this)

        with(binding) {
            vgRoot.setPadding(
                vgRoot.paddingLeft,
                DisplayUtils.getStatusBarHeight(requireContext()),
                vgRoot.paddingRight,
                vgRoot.paddingBottom
            )

            val helper = CertificatesHelper(
                resources,
                requireActivity().packageName
            )
            // The same fragment is passed twice, once as the URL callback and once as the
            // page-loading callback.
            wvCUPIS.webViewClient =
                PaymentCupisWebClient(
                    this@PaymentWebViewFragment,
                    this@PaymentWebViewFragment,
                    helper.initTrustStore(),
                    channel
                )
            certificatesHelper = helper

            wvCUPIS.loadUrl(url)
            // Starts the presenter's load timer; shouldOverrideUrlLoading restarts it, and page
            // finish and onStop stop it.
            presenter.timerLoads()

            wvCUPIS.settings.javaScriptEnabled = true
            wvCUPIS.settings.javaScriptCanOpenWindowsAutomatically = true
            wvCUPIS.settings.domStorageEnabled = true

            progressBar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), android.R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
        }
    }

    override fun onStop() {
        presenter.apply {
            // Saved under a fixed key, so any later screen of this kind replaces the previous
            // snapshot.
            saveState(
                ScreenData(
                    screenType,
                    url,
                    sum,
                    paymentNumber
                ),
                "PaymentWebViewFragment.PREFS_DATA"
            )
            stopTimerLoads()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // Drops a pending body check so it cannot run against a destroyed view.
        pageFinishedHandler.removeCallbacksAndMessages(null)
        certificatesHelper = null
        _binding = null
    }

    override fun success() {
        invalidateProfile()
        sendSuccessAnalytics(channel, sum, isSumFromPreset)
    }

    /**
     * Cash-in adds the sum to the first PaymentFragment in the activity's manager; cash-out
     * notifies the history screen found by tag. If the target is absent or of another type,
     * nothing happens.
     */
    private fun invalidateProfile() {
        when (screenType) {
            ScreenType.CASH_IN ->
                act?.supportFragmentManager
                    ?.fragments
                    ?.firstOrNull { it is PaymentFragment }
                    ?.let { (it as? PaymentFragment)?.addCashInOperation(sum) }
            ScreenType.CONFIRM_CASH_OUT ->
                act?.supportFragmentManager
                    ?.findFragmentByTag(
                        "ProfileOperationsHistoryFragment"
                    )?.let { (it as? ProfileOperationsHistoryFragment)?.confirmNavigationSuccess() }
        }
    }

    override fun backPressed() {
        // Stops the page before leaving so it cannot keep loading after navigation.
        _binding?.wvCUPIS?.stopLoading()
        act?.onBackPressed()
    }

    override fun redirect(uri: Uri) {
        try {
            startActivity(
                if (uri.toString().startsWith("intent://")) {
                    // Intents coming from web content may only reach browsable activities
                    Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector keeps the intent implicit, so only the
                        // browsable-category match decides the target.
                        component = null
                        selector = null
                    }
                } else {
                    Intent(Intent.ACTION_VIEW, uri)
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onPageLoadingStarted() {
        _binding ?: return
        // The spinner is shown only until the first page has finished.
        if (!isFirstPageLoaded) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onPageLoadedFinished() {
        _binding ?: return
        isFirstPageLoaded = true
        binding.progressBar.visibility = View.GONE
        presenter.stopTimerLoads()
        // Each finish cancels the previous check, so only the last page finished within five
        // seconds is inspected.
        pageFinishedHandler.removeCallbacksAndMessages(null)
        pageFinishedHandler.apply {
            postDelayed({
                // evaluateJavascript returns the value as a JSON string, quotes included: an empty
                // body gives two characters and a 50-character body gives 52, and both fall below
                // 100.
                _binding?.wvCUPIS?.evaluateJavascript(
                    "document.body.innerHTML"
                ) { content ->
                    // A missing or almost empty page body is reported as a load error
                    if (content == null || content.length < 100) {
                        // 910 is at least 400, so it is reported, but statusCodeErrorResponse
                        // skips its 1000 ms correction for it; the 5000 ms correction below is
                        // applied instead.
                        statusCodeErrorResponse(910)
                        presenter.setTimeCorrectionAfterPostDelay(5000)
                    }
                }
            }, 5000)
        }
    }

    override fun statusCodeErrorResponse(statusCode: Int?) {
        // Null codes and codes below 400 are ignored. For example, 404 gets a 1000 ms correction
        // and is reported, while 900 is only reported.
        if (statusCode != null) {
            if (statusCode >= 400) {
                if (statusCode != 900 && statusCode != 910) {
                    presenter.setTimeCorrectionAfterPostDelay(1000)
                }
                presenter.sendStatusCodeError(statusCode, url, "$paymentNumber")
            }
        }
    }

    override fun shouldOverrideUrlLoading(uri: Uri?) {
        // Any intercepted navigation restarts the load timer.
        presenter.timerLoads()
    }

    /**
     * The parameters shadow the properties with the same names, but the branch still depends on
     * screenType. The sum is truncated by toInt, so 1500.75 is sent as "1500" and a preset sum
     * gives "input_preset1500".
     */
    private fun sendSuccessAnalytics(channel: String?, sum: Double, isSumFromPreset: Boolean) {
        when (screenType) {
            ScreenType.CASH_IN -> {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Payment",
                    mapOf(
                        "Channel" to channel.orEmpty(),
                        "first_out" to firstOut.toString()
                    )
                )
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Balance_all_input",
                    mapOf("input_sum" to sum.toInt().toString())
                )
                if (isSumFromPreset) {
                    val eventKey = "input_preset${sum.toInt()}"
                    AnalyticsUtils.sendFirebaseEvent(eventKey)
                    LogsUtils.log(eventKey)
                }
            }
            ScreenType.CONFIRM_CASH_OUT -> {
                // Cash-out success sends only the channel and a plain event, with no sum.
                AnalyticsUtils.sendGlobalMyTrackerEvent("Out", mapOf("Channel" to channel.orEmpty()))
                AnalyticsUtils.sendMyTrackerEvent("Balance_output")
            }
        }
    }
}
