/*
 * Shows the battle pass FAQ screen: it builds the layout, a toolbar with balance and freebet
 * display, a support block and a list of questions. onViewCreated creates the presenter, prepares
 * the toolbar, views and click listeners, and then starts the presenter. FAQ data arrives through
 * setupFaq, which shows the Discord and rules rows only when their links are present and adds one
 * question view per item. Auth, balance and freebet listener callbacks are forwarded to the
 * toolbar binder. onDestroyView stops the presenter, clears the question views and drops the
 * binding.
 */
package biz.cylevik.winline.presentation.battle_pass.faq

import android.animation.LayoutTransition
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import org.koin.android.ext.android.getKoin
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.databinding.FragmentBattlePassFaqBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassFaqQuestionView
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

class BattlePassFaqFragment :
    BaseFragment(),
    AuthStatusListener,
    BalanceListener,
    FreebetsListener,
    BattlePassFaqPresenter.View {

    /**
     * Set in onCreateView and nulled in onDestroyView. Every access uses a safe call, so code that
     * runs after the view is gone does nothing.
     */
    private var binding: FragmentBattlePassFaqBinding? = null
    /**
     * Assigned only in onViewCreated. onDestroyView calls stop() on it without a guard, so it must
     * be set by then.
     */
    private lateinit var presenter: BattlePassFaqPresenter

    /**
     * Stays null until setupToolbar runs. Listener callbacks that arrive earlier are dropped by
     * the safe calls.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true

    /**
     * Read lazily from the arguments, so requireArguments() throws if the fragment was built
     * without a bundle. newInstance stores -1 when no season id is given.
     */
    internal val seasonId: Int by lazy {
        requireArguments().getInt(ARG_SEASON_ID)
    }

    /**
     * Falls back to "1" when the bundle has no level string, so the analytics event always carries
     * a value.
     */
    internal val currentLevel: String by lazy {
        requireArguments().getString(ARG_CURRENT_LEVEL) ?: "1"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentBattlePassFaqBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = BattlePassFaqPresenter(getKoin(), view = this)

        // The layout transitions and the support rows are set up before presenter.start(), so they
        // are ready before any FAQ data reaches setupFaq.
        setupToolbar()
        setupView()
        setupListeners()
        presenter.start()

        // Sends the screen-open event, tagged with the current level from the arguments.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "WP_faq_open",
            mapOf("wp_level" to currentLevel)
        )
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Assigned after the base call, so this value replaces whatever the base class set.
        isLightStatusBar = false
    }

    private fun setupListeners() {
        binding?.apply {
            val contactUsView = incContactUs.root
            // Each listener is built from its view, DEFAULT_DELAY_MS and this fragment.
            contactUsView.setOnClickListener(
                BattlePassFaqFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x1(
                    contactUsView,
                    DEFAULT_DELAY_MS,
                    this@BattlePassFaqFragment
                )
            )
            tvAboutWinpass.setOnClickListener(
                BattlePassFaqFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x2(
                    tvAboutWinpass,
                    DEFAULT_DELAY_MS,
                    this@BattlePassFaqFragment
                )
            )
        }
    }

    /**
     * Does nothing when the hosting activity is not a MainActivity.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    private fun setupView() {
        // CHANGING also animates size changes of children that stay in the group, such as a
        // question resizing. It only takes effect if the layout defines a LayoutTransition;
        // otherwise the safe call skips it.
        binding?.vgContent?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        binding?.vgFaqItems?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        // The contact-us row is always shown, while the Discord and rules rows depend on the FAQ
        // data.
        binding?.incContactUs?.apply {
            tvTitle.text = getString(R.string.battle_pass_faq_support_title_1)
            drawableHelper?.setImageDrawable(R.drawable.ic_battle_pass_contact_us, ivIcon)
            root.isVisible = true
        }
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {
            ivBack.setOnClickListener(
                BattlePassFaqFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure6x1(
                    ivBack,
                    DEFAULT_DELAY_MS,
                    this@BattlePassFaqFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                BattlePassFaqFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure6x2(
                    tvToolbarTitle,
                    DEFAULT_DELAY_MS,
                    this@BattlePassFaqFragment
                )
            )
            tvToolbarTitle.text = getString(R.string.battle_pass_winpass_label)
            // The balance text, balance icon and freebet counter are all tinted white to match the
            // toolbar.
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC_IN
                )
            )
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)

            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    // Reads the fragment's login state on every call, so the result is never a
                    // stale copy.
                    override fun isNowLoggedIn() = this@BattlePassFaqFragment.isNowLoggedIn
                    override fun onBalanceClick() {
                        // A logged-in user goes to payments; anyone else goes to authorization.
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            freebets,
                            isCyberStyle = true
                        )
                    }

                    // The getter reads the fragment's list on every access, so the binder always
                    // sees the current freebets.
                    override val freebets: List<FreeBet> get() = this@BattlePassFaqFragment.freebets
                }
            ).also {
                // Seeds the new binder with the current freebets; later changes arrive through
                // updateFreebets().
                it.updateFreebets(freebets)
            }
            // Seeds the balance and profile icon. Later changes come through balanceChanged and
            // authStatusChanged.
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    override fun setupFaq(faq: BattlePassFaq) {
        // The divider under contact-us shows when any row follows it. For example, with no Discord
        // link and a documents link it is shown; with both links missing it is hidden.
        binding?.incContactUs?.vBorder?.isVisible =
            !faq.discordLink.isNullOrEmpty() || !faq.documentsLink.isNullOrEmpty()
        if (!faq.discordLink.isNullOrEmpty()) {
            binding?.incDiscord?.apply {
                tvTitle.text = getString(R.string.battle_pass_faq_support_title_2)
                drawableHelper?.setImageDrawable(R.drawable.ic_battle_pass_faq_discord, ivIcon)
                // The Discord divider shows only when the rules row will follow it.
                vBorder.isVisible = !faq.documentsLink.isNullOrEmpty()
                root.isVisible = true
                root.setOnClickListener(
                    BattlePassFaqFragmentSetupFaqLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure13x9x1(
                        root,
                        DEFAULT_DELAY_MS,
                        this@BattlePassFaqFragment,
                        faq
                    )
                )
            }
        }

        if (!faq.documentsLink.isNullOrEmpty()) {
            binding?.incRules?.apply {
                tvTitle.text = getString(R.string.battle_pass_faq_support_title_3)
                drawableHelper?.setImageDrawable(R.drawable.ic_battle_pass_faq_rules, ivIcon)
                root.isVisible = true
                // Rules is the last support row, so it never shows a divider.
                vBorder.isVisible = false

                // Reaches the same rules root through the binding again, and sets its click
                // listener only when the binding is still present.
                binding?.incRules?.root?.let { rulesView ->
                    rulesView.setOnClickListener(
                        BattlePassFaqFragmentSetupFaqLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure13x12x1(
                            rulesView,
                            DEFAULT_DELAY_MS,
                            this@BattlePassFaqFragment,
                            faq
                        )
                    )
                }
            }
        }

        // A missing question block gives no items, and a missing style passes an empty string to
        // each view.
        val items = faq.question?.items ?: emptyList()
        val style = faq.question?.style ?: ""
        // Views are appended after any children already in vgFaqItems. The index passed to bind is
        // the item's position in the list, starting at 0.
        items.forEachIndexed { index, item ->
            binding?.vgFaqItems?.addView(
                BattlePassFaqQuestionView(requireContext()).apply {
                    bind(item, style, index)
                }
            )
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // allViews walks the group and all its descendants; only question views are cleared before
        // they are removed.
        binding?.vgFaqItems?.allViews?.filterIsInstance<BattlePassFaqQuestionView>()?.forEach {
            it.clear()
        }
        binding?.vgFaqItems?.removeAllViews()
        // Releases the view hierarchy; the fragment object can outlive its view.
        binding = null
    }

    companion object {
        const val TAG = "BattlePassFaqFragment"

        /**
         * The keys are prefixed with TAG so they do not clash with other keys in the same bundle.
         */
        private const val ARG_SEASON_ID = "${TAG}.args.ARG_SEASON_ID"
        private const val ARG_CURRENT_LEVEL = "${TAG}.args.ARG_CURRENT_LEVEL"

        fun newInstance(seasonId: Int?, currentLevel: String) =
            BattlePassFaqFragment().apply {
                arguments = Bundle().apply {
                    // A null season id is stored as -1, because putInt takes a non-null Int.
                    putInt(ARG_SEASON_ID, seasonId ?: -1)
                    putString(ARG_CURRENT_LEVEL, currentLevel)
                }
            }
    }
}
