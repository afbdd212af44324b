/*
 * Hosts a WebView for an identification flow and passes its navigation to
 * GosServicesIdentificationPresenter. The presenter is built in onCreate with the Koin container
 * and the state from the arguments, and it is started in onViewCreated while the screen shows
 * loading. Through the presenter's View interface, setupWebView receives a start URL and three
 * lists of URL fragments. The WebViewClient matches every navigated URL against these lists and
 * reports completion, cancellation or return to the presenter, which then calls back into
 * hideScreen, onStateUpdated, showFioScreen or openIdentificationWait. Loading, error and content
 * states switch through the ScreenState cross-fade.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.gos_serv_identification

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentGosServIdentificationBinding
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos.IdentificationPassportPhotosFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import org.koin.android.ext.android.getKoin

class GosServicesIdentificationFragment :
    BaseFragment(),
    GosServicesIdentificationPresenter.View,
    ScreenState {

    private var _binding: FragmentGosServIdentificationBinding? = null

    private val binding get() = _binding!!

    // -1 when no state was passed in the arguments
    private val state: Int by lazy {
        arguments?.getInt(ARG_STATE, -1) ?: -1
    }
    /**
     * Set to true only by showDefaultError, and it makes onBackClick swallow back presses.
     * showError and reloadAction set it back to false.
     */
    private var isShowError = false

    lateinit var presenter: GosServicesIdentificationPresenter

    override val mainView: ViewGroup
        get() = binding.vgContent

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val isNeedOnResumeAction: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading state here triggers the lazy lookup of the arguments, so the presenter has its
        // parameters before the view exists.
        presenter =
            GosServicesIdentificationPresenter(getKoin(), view = this).apply {
                initParams(state)
            }
        setHasOptionsMenu(true)
    }

    override fun onResumeAction() {
        setBottomNavigationVisibility(false)
    }

    override val navigationColorResId = R.color.gray_454647

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGosServIdentificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GestureBusinessStatisticsHelper.updateProperty("identification")

        // The cross-fade animator and the load/error views are prepared before setupViews switches
        // to loading. The presenter starts last, after the views its callbacks touch.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupViews()
        setupListeners()
        presenter.start()
    }

    private fun setupListeners() {
        binding.ivClose.onClickDebounce {
            view?.hideKeyboard()
            presenter.onCloseClick()
        }
    }

    private fun setupViews() {
        showLoading()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupWebView(
        redirectUrl: String,
        completionPaths: List<String>,
        cancellationPaths: List<String>,
        returnUrls: List<String>
    ) {
        binding.webView.apply {
            settings.javaScriptEnabled = true

            // A wide viewport with overview mode fits the page to the screen width. Pinch zoom
            // stays enabled, while the on-screen zoom buttons are hidden.
            settings.useWideViewPort = true

            settings.loadWithOverviewMode = true

            settings.setSupportZoom(true)

            settings.builtInZoomControls = true

            settings.displayZoomControls = false

            webChromeClient = WebChromeClient()

            webViewClient = object : WebViewClient() {

                // Tracks errors per page load. onPageStarted clears it and onReceivedError sets
                // it, so onPageFinished does not replace the error screen with content.
                private var isReceivedError = false

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        // Matching is a substring test against the whole URL. If a URL contains
                        // both a completion entry and a cancellation entry, only onCompletion
                        // runs.
                        val hasCompletion = completionPaths.any { url.contains(it) }
                        val hasReturnUrl = returnUrls.any { url.contains(it) }
                        val hasCancellation = cancellationPaths.any { url.contains(it) }

                        // completion takes priority over cancellation, then return to the main page
                        when {
                            hasCompletion -> presenter.onCompletion()
                            hasCancellation -> presenter.processCancellation()
                            hasReturnUrl -> presenter.onMainWebPageRedirect()
                            else -> Unit
                        }
                    }
                    // Always false, so the WebView loads every URL itself, including those already
                    // reported to the presenter.
                    return false
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    isReceivedError = true
                    showError(R.string.data_request_error_message)
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    isReceivedError = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (isReceivedError) return
                    showContent()
                }
            }

            // Loading starts after the client is attached, so the first page's start, finish and
            // error callbacks reach the handlers above.
            loadUrl(redirectUrl)
        }
    }

    override fun hideScreen() {
        router?.removeFragment(this)
    }

    override fun onStateUpdated(state: Int) {
        // Passes the state to the first IdentificationPassportPhotosFragment in the parent
        // fragment manager. When no such fragment exists, the screen only closes.
        parentFragmentManager.fragments
            .firstOrNull { it is IdentificationPassportPhotosFragment }.let {
                (it as? IdentificationPassportPhotosFragment)?.updateStateForResult(state)
            }
        hideScreen()
    }

    private fun hidePassportPhotosScreen() {
        router?.removeFragmentByTag("IdentificationPassportPhotosFragment")
    }

    override fun showFioScreen() {
        // Removes this screen, then the passport photos screen by its tag, and then opens the next
        // screen.
        hideScreen()
        hidePassportPhotosScreen()
        router?.openIdentifyFioScreen()
    }

    override fun openIdentificationWait() {
        router?.openIdentificationWait()
    }

    override fun showError(textResId: Int) {
        // Unlike showDefaultError, this leaves back navigation able to close the screen.
        isShowError = false
        tvErrorMessage?.text = getString(textResId)
        switchToError()
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showDefaultError(e: DefaultError) {
        isShowError = true
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    override fun reloadAction() {
        isShowError = false
        showLoading()
        // Asks the presenter for the URLs again while loading is shown.
        presenter.getWebViewUrls()
    }

    override val needHideBottomNavigation = true
    override val enableBackNavigation = false

    override fun onBackClick(): Boolean {
        // The press is always consumed. In the default-error state nothing else happens; otherwise
        // the presenter handles the close like the close button.
        if (isShowError) return true
        presenter.onCloseClick()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter stops first. The WebView then stops loading and gets a plain
        // WebViewClient, so the custom client no longer forwards events to the presenter, and only
        // after that is it destroyed and the binding cleared.
        presenter.stop()
        binding.webView.stopLoading()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.destroy()
        _binding = null
        // Reverses the dark status bar set in bindStatusBar.
        isLightStatusBar = true
    }

    companion object {
        private const val ARG_STATE = "biz.cylevik.winline.args.ARG_STATE"
        const val TAG = "GosServicesIdentificationFragment"

        /**
         * A null state puts no argument in the bundle, so the fragment later reads -1.
         */
        fun newInstance(state: Int?) = GosServicesIdentificationFragment().apply {
            arguments = Bundle().apply {
                state?.let {
                    putInt(ARG_STATE, it)
                }
            }
        }
    }
}
