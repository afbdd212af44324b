/*
 * Hosts a web view that loads a game page picked by a deep link string, and styles the background,
 * bottom navigation and toolbar balance for that page's kind. newInstance puts the deep link into
 * the arguments, and it is parsed lazily into a DeeplinkData of kind UPSL, NAUTIKA or LOTTERY.
 * onViewCreated builds the presenter with this fragment as its view, then a web view helper, then
 * calls presenter.start. The View callbacks then load the URL, change the balance kept on
 * MainActivity, or show and hide the Cupis bottom sheet. Hiding the fragment pauses the presenter
 * and web view, and onDestroyView tears everything down, nulling the binding last.
 */
package biz.cylevik.winline.presentation.sport_games_tv

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import androidx.core.content.ContextCompat

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.updateSize
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentSportGamesBinding
import biz.cylevik.winline.databinding.LayoutCupisWidgetBottomSheetBinding
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity

import com.bumptech.glide.Glide

import org.koin.android.ext.android.getKoin

class SportGamesFragment :
    BaseFragment(),
    ScreenState,
    SportGamesPresenter.View,
    HandleEvent,
    AuthStatusListener {

    companion object {
        const val TAG = "SportGamesFragment"

        private const val EXTRA_DEEP_LINK = "biz.cylevik.winline.extras.DEEP_LINK"

        /**
         * The deep link is read back only through requireArguments, so an instance built without
         * this factory throws on first access to deeplink.
         */
        fun newInstance(deepLink: String): SportGamesFragment {
            return SportGamesFragment().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_DEEP_LINK, deepLink)
                arguments = bundle
            }
        }
    }

    /**
     * getString returns null when the key is absent, so fromString may receive null here.
     */
    private val deeplink by lazy {
        requireArguments().getString(EXTRA_DEEP_LINK)
    }

    /**
     * Parsed once per instance; every when over it in this class handles exactly the three kinds
     * UPSL, NAUTIKA and LOTTERY.
     */
    private val deeplinkData by lazy {
        SportGamesPresenter.DeeplinkData.fromString(deeplink)
    }

    private lateinit var presenter: SportGamesPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so posted callbacks check _binding instead.
     */
    private var _binding: FragmentSportGamesBinding? = null
    private val binding get() = _binding!!

    private var bindingCupisWidgetBottomSheet: LayoutCupisWidgetBottomSheetBinding? = null
    private var cupisWidgetBottomSheet: CupisWidgetBottomSheet? = null

    private var fastGameWebViewConfigureHelper: FastGameWebViewConfigureHelper? = null

    /**
     * Set by betPlacedNardball and read only in onDestroyView to decide whether to ask
     * MainActivity for a fresh balance.
     */
    private var isBetPlacedNardball: Boolean = false

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val backgroundProfileResId: Int = R.color.colorAccent

    override var tvErrorMessage: TextView? = null

    override val enableBackNavigation get() = true

    override val mainView: View get() = binding.CLRoot

    /**
     * Only the NAUTIKA kind hides the bottom navigation.
     */
    override val needHideBottomNavigation: Boolean get() {
        return deeplinkData is SportGamesPresenter.DeeplinkData.NAUTIKA
    }

    override val isNeedOnResumeAction: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the two options menu callbacks below would not run.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSportGamesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // presenter.start comes last, after the helper and load/error views exist, because
        // loadWebView uses both the helper and the binding.
        initCrossFadeAnimator()

        presenter = SportGamesPresenter(
            koin = getKoin(),
            deeplinkData = deeplinkData,
            view = this
        )

        // The helper receives this fragment, which implements HandleEvent, alongside the web view
        // it configures.
        fastGameWebViewConfigureHelper = FastGameWebViewConfigureHelper(binding.sportGamesRoot, this)

        setupBackground()

        addLoadAndErrorViews(requireContext(), titleText = R.color.white)
        binding.root.updateSize(width = MATCH_PARENT, height = MATCH_PARENT)

        // A transparent web view lets the ivBackground image or colour set by setupBackground show
        // through.
        binding.sportGamesRoot.setBackgroundColor(Color.TRANSPARENT)

        presenter.start()
    }

    /**
     * Only switches the screen to its loading state; the presenter is not restarted here.
     */
    override fun reloadAction() {
        switchToLoad()
    }

    private fun setupBackground() {
        when (deeplinkData) {
            is SportGamesPresenter.DeeplinkData.UPSL -> {
                Glide.with(requireContext())
                    .load(R.drawable.sport_games_web_view_background)
                    .into(binding.ivBackground)
            }
            is SportGamesPresenter.DeeplinkData.NAUTIKA -> {
                binding.ivBackground
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
            is SportGamesPresenter.DeeplinkData.LOTTERY -> {
                binding.ivBackground
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Skipped when the profile item or its action view is missing; the counter is tinted with
        // backgroundProfileResId.
        menu.findItem(R.id.navigation_profile)?.actionView?.let { view ->
            val freeBetCounterView = view.findViewById<FreebetCounterView>(R.id.freebetCounter)
            val balanceTextView = view.findViewById<TextView>(R.id.tvToolbarBalance)
            val backgroundProfileColor = ContextCompat.getColor(requireContext(), backgroundProfileResId)
            freeBetCounterView.setImageColor(backgroundProfileColor)

            when (deeplinkData) {
                is SportGamesPresenter.DeeplinkData.UPSL -> Unit
                is SportGamesPresenter.DeeplinkData.NAUTIKA -> balanceTextView.text = getString(R.string.nardball_toolbar_balance_caption)
                is SportGamesPresenter.DeeplinkData.LOTTERY -> Unit
            }
        }
    }

    /**
     * The shown text is the same for every DefaultError; e is not inspected.
     */
    override fun showDefaultError(e: DefaultError) {
        this.tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError(true)
    }

    /**
     * The helper configures the web view for the deep link kind before the URL is loaded.
     */
    override fun loadWebView(baseUrl: String?, partnerId: String?, token: String?, digitLogin: String) {
        val url = getConfigureUrl(baseUrl, partnerId, token, digitLogin, deeplinkData)
        fastGameWebViewConfigureHelper?.configureWebViewByData(deeplinkData)
        binding.sportGamesRoot.loadUrl(url)
    }

    /**
     * amount is divided by 100 before subtracting, e.g. amount 250 lowers totalValue by 2.5.
     * Nothing happens without a current balance or when the activity is not a MainActivity;
     * invalidateOptionsMenu makes the toolbar redraw with the new value.
     */
    override fun decreaseBalance(amount: Double) {

        curBalance?.let { curBalance ->
            val newBalance = curBalance.copy(totalValue = curBalance.totalValue - (amount / 100))

            (act as? MainActivity)?.curBalance = newBalance
            (act as? MainActivity)?.invalidateOptionsMenu()
        }
    }

    /**
     * Posting defers the back navigation until the current call has returned.
     */
    override fun homeClick() {
        binding.root.post {
            super.onBackPressed()
        }
    }

    /**
     * Mirror of decreaseBalance: amount 250 raises totalValue by 2.5.
     */
    override fun increaseBalance(amount: Double) {
        curBalance?.let { curBalance ->
            val newBalance = curBalance.copy(totalValue = curBalance.totalValue + (amount / 100))

            (act as? MainActivity)?.curBalance = newBalance
            (act as? MainActivity)?.invalidateOptionsMenu()
        }

    }

    override fun betPlacedNardball() {
        isBetPlacedNardball = true
    }

    /**
     * Opens the auth screen only for a user who is not logged in.
     */
    override fun openAuthFragment() {
        if(!isNowLoggedIn) {
            router?.openAuthScreen()
        }
    }

    override fun refreshToken() {
        presenter.refreshToken()
    }

    /**
     * Posted to the main thread; by the time it runs the view may be destroyed, hence the _binding
     * check.
     */
    override fun setupCupisWidget(paymentId: String, token: String) {
        Handler(Looper.getMainLooper()).post {
            if(_binding != null) {
                showShowCupisWidget(paymentId, token)
            }
        }
    }

    /**
     * Posts the hide to the main thread and skips it once the view is gone.
     */
    override fun closeCupisWidget(isNeedShowError: Boolean) {
        Handler(Looper.getMainLooper()).post {
            if(_binding != null) {
                cupisWidgetBottomSheet?.hide(false)
            }
        }
    }

    override fun sendCancelMessage() {
        Handler(Looper.getMainLooper()).post {
            // Posts a JSON message of type cancelAcquiring to the loaded page through
            // window.postMessage; it does nothing when the binding is already null.
            _binding?.sportGamesRoot?.evaluateJavascript("window.postMessage(JSON.stringify({ \"type\": \"cancelAcquiring\"}))", null)
        }
    }

    override fun removeNardballFreeBet(freeBetId: Int) {
        presenter.removeNardballFreeBet(freeBetId)
    }

    /**
     * Returns early before the view exists; otherwise it pairs presenter stop/start with pausing
     * and resuming the web view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (_binding == null) {
            return
        }
        if (hidden) {
            presenter.stop()
            binding.sportGamesRoot.onPause()
        } else {
            presenter.start()
            binding.sportGamesRoot.onResume()
        }
    }

    /**
     * A null baseUrl becomes an empty prefix. path is the deep link after its first '/', e.g.
     * "lobby/game1" gives "game1"; with no '/', substringAfter returns the whole string. Only a
     * null deep link falls back to "sport-games-lobby". The result is the prefix followed by a
     * formatted string resource.
     */
    private fun getConfigureUrl(
        baseUrl: String?,
        partnerId: String?,
        token: String?,
        digitLogin: String,
        data: SportGamesPresenter.DeeplinkData
    ): String {
        val baseUrlWithPath = baseUrl.orEmpty()
        val path = data.deeplink?.substringAfter('/')

        when (data) {
            is SportGamesPresenter.DeeplinkData.UPSL -> {
                // A null or blank token selects the resource without a token slot.
                val config = if (token.isNullOrBlank()) {
                    requireContext().getString(
                        R.string.sport_games_prod_without_token,
                        path ?: "sport-games-lobby"
                    )
                } else {
                    requireContext().getString(
                        R.string.sport_games_prod,
                        path ?: "sport-games-lobby",
                        token
                    )
                }
                return StringBuilder(baseUrlWithPath)
                    .append(config)
                    .toString()
            }
            is SportGamesPresenter.DeeplinkData.NAUTIKA -> {
                // Both variants pass partnerId and "mobile"; only the token variant also passes
                // digitLogin.
                val config = if (token.isNullOrBlank()) {
                    requireContext().getString(
                        R.string.fast_games_nautika_prod_without_token,
                        path ?: "sport-games-lobby",
                        partnerId,
                        "mobile"
                    )
                } else {
                    requireContext().getString(
                        R.string.fast_games_nautika_prod,
                        path ?: "sport-games-lobby",
                        partnerId,
                        digitLogin,
                        token,
                        "mobile"
                    )
                }
                return StringBuilder(baseUrlWithPath)
                    .append(config)
                    .toString()
            }
            is SportGamesPresenter.DeeplinkData.LOTTERY -> {
                // Without a token the URL is the base URL alone.
                val config = if (token.isNullOrBlank()) {
                    ""
                } else {
                    requireContext().getString(
                        R.string.fast_games_lottery,
                        token
                    )
                }
                return StringBuilder(baseUrlWithPath)
                    .append(config)
                    .toString()
            }
        }
    }

    /**
     * A ViewStub can inflate only once, so the sheet binding is created on the first call and
     * reused afterwards.
     */
    private fun showShowCupisWidget(paymentId: String, token: String) {
        _binding?.apply {
            if (bindingCupisWidgetBottomSheet == null) {
                bindingCupisWidgetBottomSheet =
                    LayoutCupisWidgetBottomSheetBinding.bind(viewStubCupisWidget.inflate())
            }

            internalShowCupisWidget(paymentId, token)
        }
    }

    /**
     * The bottom sheet object is also created once and reused, then shown over
     * vRegistrationOverlay.
     */
    private fun internalShowCupisWidget(paymentId: String, token: String) {
        _binding?.apply {
            val binding = bindingCupisWidgetBottomSheet ?: return

            if (cupisWidgetBottomSheet == null) {
                cupisWidgetBottomSheet = CupisWidgetBottomSheet(
                    this@SportGamesFragment,
                    requireContext()
                )
            }

            cupisWidgetBottomSheet?.show(binding, vRegistrationOverlay, paymentId, token)
        }
    }

    /**
     * Steps back in the web view history when possible; returns false in both cases.
     */
    override fun onBackClick(): Boolean {
        if (binding.sportGamesRoot.canGoBack()) {
            binding.sportGamesRoot.goBack()
        }

        return false
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Applied after super so it overrides the status bar value set there.
        isLightStatusBar = false
    }

    /**
     * Stops the presenter and drops the sheet and helper first. A balance request is sent only if
     * a Nardball bet was placed, and _binding is nulled last so posted callbacks see the view as
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        cupisWidgetBottomSheet?.hide(false)
        cupisWidgetBottomSheet = null
        bindingCupisWidgetBottomSheet = null

        fastGameWebViewConfigureHelper?.clear()
        fastGameWebViewConfigureHelper = null

        if (isBetPlacedNardball) {
            (act as? MainActivity)?.presenter?.sendUpdateBalanceRequest()
        }

        _binding = null
    }

    /**
     * Logging out returns to the main screen. A login is forwarded only once onViewCreated has
     * created the presenter, since this callback may arrive earlier.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (!isAuth) {
            (act as? MainActivity)?.showMainScreen()
        } else if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }
}
