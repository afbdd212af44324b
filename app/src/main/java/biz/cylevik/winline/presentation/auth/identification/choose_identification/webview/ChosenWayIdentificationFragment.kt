/*
 * Hosts an external identification page in a WebView and watches its navigations to decide when
 * the user has come back. The fragment shows a loading view, then builds a presenter that receives
 * this fragment as its View. The presenter contract's loadUrl installs a WebViewClient that
 * records every requested URL. Once a URL matches the redirect URL by host and trimmed path, the
 * client sends an analytics event and checks the recorded history against completion rules from
 * the app settings. A match just closes the screen; otherwise identification is marked as awaited
 * and the app returns to the main screen.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.databinding.FragmentGosuslugiIdentificationBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.DataVerificationSource
import org.koin.android.ext.android.getKoin
import java.util.LinkedList

class ChosenWayIdentificationFragment :
    BaseFragment(),
    ScreenState,
    ChosenWayIdentificationPresenter.View {

    companion object {

        const val TAG = "ChosenWayIdentificationFragmentTag"

        private const val KEY_LINK = "biz.cylevik.winline.args.KEY_LINK"
        private const val KEY_REDIRECT_URL = "biz.cylevik.winline.args.KEY_REDIRECT_URL"
        private const val KEY_IS_ESIA = "biz.cylevik.winline.args.KEY_IS_ESIA"

        /**
         * Keeps the page link, the redirect URL to watch for and the ESIA flag in the fragment
         * arguments, so they survive recreation; the lazy properties below read them back.
         */
        fun newInstance(link: String, redirectUrl: String, isEsia: Boolean) = ChosenWayIdentificationFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_LINK, link)
                putString(KEY_REDIRECT_URL, redirectUrl)
                putBoolean(KEY_IS_ESIA, isEsia)
            }
        }
    }

    private var _binding: FragmentGosuslugiIdentificationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override var enableBackNavigation = false

    override val isNeedOnResumeAction = true

    override val navigationColorResId = R.color.gray_454647

    override val needHideBottomNavigation = true

    override val mainView: ViewGroup
        get() = binding.root

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val needCloseAfterDeAuth = true

    private lateinit var presenter: ChosenWayIdentificationPresenter

    /**
     * A missing argument falls back to an empty string, or to false for the flag.
     */
    private val identificationLink: String by lazy { arguments?.getString(KEY_LINK).orEmpty() }
    private val redirectUrl: String by lazy { arguments?.getString(KEY_REDIRECT_URL).orEmpty() }
    private val isEsia: Boolean by lazy { arguments?.getBoolean(KEY_IS_ESIA) ?: false }
    /**
     * Holds every URL the WebView asked to navigate to, in order, and is never cleared, so the
     * completion check sees the whole history of this fragment instance.
     */
    private val redirectUrls = LinkedList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGosuslugiIdentificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        // The loading view stays up until onPageFinished switches to the main view.
        switchToLoad(true)

        setupListeners()

        // Created after the views and listeners exist, since the presenter receives this fragment
        // as its View.
        presenter = ChosenWayIdentificationPresenter(getKoin(), view = this)
        presenter.start()
    }

    override fun onResumeAction() {
        setBottomNavigationVisibility(false)
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupListeners() {
        binding.incToolbar.ivToolbarNavigation.onClickDebounce {
            this@ChosenWayIdentificationFragment.view?.hideKeyboard()
            router?.popBackStack()
        }
    }

    override fun loadUrl(appSettings: AppSettingsResponse) {
        // The callback can arrive after onDestroyView has cleared the binding, and touching
        // binding then would throw.
        if (_binding == null) return

        binding.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    val url = request?.url?.toString().orEmpty()
                    // A null or empty URL is neither recorded nor matched; returning false lets
                    // the WebView handle it normally.
                    if (url.isEmpty()) return false

                    redirectUrls.add(url)
                    val urlHost = Uri.parse(url).host
                    // Slashes are trimmed from both ends, so "/auth/done/" and "auth/done" compare
                    // equal.
                    val urlPath = Uri.parse(url).path?.trim(*charArrayOf('/'))
                    val redirectHost = Uri.parse(redirectUrl).host
                    val redirectPath = Uri.parse(redirectUrl).path?.trim(*charArrayOf('/'))

                    // `and` evaluates both sides. Only a navigation to the redirect target
                    // triggers the analytics and completion logic.
                    if ((urlHost == redirectHost) and (urlPath == redirectPath)) {
                        // Falls back to -1 when the activity is not a MainActivity or no extended
                        // profile is loaded; the value is sent as a string.
                        val state = (act as? MainActivity)
                            ?.presenter
                            ?.extendedProfile
                            ?.state ?: -1

                        // The flag picks both the verification source stored in AnalyticsUtils and
                        // the event name.
                        if (isEsia) {
                            AnalyticsUtils.dataVerificationSource = DataVerificationSource.ESIA

                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_agents_esia_return",
                                mapOf(
                                    "state" to state.toString(),
                                    "return_url" to redirectUrl
                                )
                            )
                        } else {
                            AnalyticsUtils.dataVerificationSource = DataVerificationSource.TINKOFF

                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_agents_tinkoff_return",
                                mapOf(
                                    "state" to state.toString(),
                                    "return_url" to redirectUrl
                                )
                            )
                        }

                        // Each of these is null if any link in the settings chain is null; then no
                        // URL can qualify, and the awaited-identification branch runs.
                        val completionPaths = appSettings
                            .general
                            ?.settings
                            ?.webViewIdentificationSettings
                            ?.completionPaths
                        val queryParam = appSettings
                            .general
                            ?.settings
                            ?.webViewIdentificationSettings
                            ?.queryParam
                        val queryValue = appSettings
                            .general
                            ?.settings
                            ?.webViewIdentificationSettings
                            ?.queryValue

                        // A visited url counts as completed when it matches both a completion path and a query value
                        val suitableUrl = redirectUrls.firstOrNull { redirectUrl ->
                            val uri = Uri.parse(redirectUrl)
                            val suitablePath = completionPaths
                                ?.firstOrNull { path -> redirectUrl.contains(path, ignoreCase = true) } != null
                            // True when, for some listed parameter name, the value read from the
                            // URL is contained in queryValue. For example, param "status" with
                            // queryValue holding "ok" matches "...?status=ok".
                            val suitableQuery = queryParam
                                ?.firstOrNull { param ->
                                    queryValue?.contains(uri.getQueryParameter(param)) == true
                                } != null

                            return@firstOrNull suitablePath and suitableQuery
                        }
                        // On completion the screen is simply popped; returning false still lets
                        // the WebView load the redirect.
                        if (suitableUrl != null) {
                            router?.popBackStack()
                            return false
                        }

                        // Otherwise the presenter records which kind of identification is pending,
                        // and the activity goes to the main screen with the timeout bottom sheet.
                        presenter.setAwaitIdentification(isEsia)
                        (activity as? MainActivity)?.showMainScreen()
                        (activity as? MainActivity)?.presenter?.showVerificationCheckDataTimeoutStateBottomSheet()
                    }

                    // Every URL goes back to the WebView to load, so this client only observes
                    // navigation.
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs on every finished page, redirects included; repeated calls only
                    // reassert the main view.
                    this@ChosenWayIdentificationFragment.switchToMain(true)
                }
            }
            // Inside apply this resolves to WebView.loadUrl(String), not to the fragment's own
            // loadUrl override.
            loadUrl(identificationLink)
        }
    }

    override fun reloadAction() {
        // Only shows the loading view again; nothing here restarts the page load.
        switchToLoad(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loading is stopped and the anonymous client, which captures this fragment, is swapped
        // for a plain one before destroy, so no late callback reaches a fragment without a view.
        binding.webView.stopLoading()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.destroy()
        _binding = null
    }
}
