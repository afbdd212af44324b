/*
 * Shows a drum-roll prize screen for free bets: the fragment inflates the layout, wires the drum
 * and buttons, then creates and starts a DrumRollFreeBetPresenter that drives it through the View
 * interface (loading, content, rolling, errors, exit). Once a win item is known,
 * setupTitleSuccessAndImageFreebet picks the title, subtitle, image and button actions by the
 * item's concrete type. Auth and balance updates are forwarded to the presenter only once it
 * exists. The binding lives from onCreateView to onDestroyView, and most view methods use
 * binding?.apply so that after teardown they do nothing.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.freebet.FreebetMechanicResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.databinding.FragmentDrumRollFreebetBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt
import org.koin.android.ext.android.getKoin

class DrumRollFreeBetFragment : BaseFragment(), DrumRollFreeBetPresenter.View, ScreenState, AuthStatusListener,
    BalanceListener {
    /**
     * Non-null only between onCreateView and onDestroyView; members that reach it with !! need
     * that window.
     */
    private var binding: FragmentDrumRollFreebetBinding? = null

    internal lateinit var presenter: DrumRollFreeBetPresenter

    /**
     * Read once from the arguments set by newInstance; requireArguments throws if the fragment has
     * no arguments, and a missing key yields false.
     */
    internal val isIdentify: Boolean by lazy { requireArguments().getBoolean(IS_IDENTIFY_KEY, false) }

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val isNeedOnResumeAction: Boolean
        get() = true
    override val needHideToolbarNavigationIcon: Boolean
        get() = true
    override val needHideBottomNavigation: Boolean
        get() = true

    /**
     * Uses binding!!, so this throws if read before onCreateView or after onDestroyView.
     */
    override val mainView: View get() {
        return binding!!.vgContent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDrumRollFreebetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        // Loading and error views are set up before the presenter is created below, so any load or
        // content switch it asks for has views to act on.
        addLoadAndErrorViews(requireContext())

        binding?.apply {
            if (isIdentify) {
                tvTopButton.text = getString(R.string.drum_roll_freebet_get_freebet)
                btnBottom.visibility = View.GONE
            } else {
                tvTopButton.text = getString(R.string.drum_roll_freebet_to_identify)
                btnBottom.visibility = View.GONE
            }

            // The drum gets the binding and the fragment as its callback context before fillItems
            // populates it; onDestroyView clears this callback.
            vDrumRoll.setCallback(DrumRollFreeBetFragmentOnViewCreatedClosure1x1(this, this@DrumRollFreeBetFragment))
            vDrumRoll.fillItems()

            // The top button's click is debounced by the shared default delay; the
            // FreebetDepositOffer branch later replaces this listener.
            btnTop.setOnClickListener(
                DrumRollFreeBetFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure1x1(
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this@DrumRollFreeBetFragment,
                    this
                )
            )
        }

        // Created only after the views are wired, so calls back into the view find a ready layout.
        presenter = DrumRollFreeBetPresenter(getKoin(), view = this)
        presenter.start()
    }

    /**
     * Reads the presenter's win item and, by its runtime type, sets the value text and bottom
     * button, then yields a title, subtitle and drawable that are applied together at the end.
     * FreebetMechanicResponse.Default and any other type return early, leaving the success views
     * as they were.
     */
    internal fun setupTitleSuccessAndImageFreebet() {
        binding?.apply {
            val data = presenter.getWinItem()
            val (title, subtitle, image) = when (data) {
                is FreebetMechanicResponse -> when (data) {
                    is FreebetMechanicResponse.Freebet -> {
                        tvFreeBetValue.text = getFormattedNumber(data.freebetResponse.sum)
                        btnBottom.setOnClickListener(
                            DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x2(
                                ViewCompatUtils.getDEFAULT_DELAY_MS(),
                                this@DrumRollFreeBetFragment
                            )
                        )
                        Triple(
                            getString(R.string.drum_roll_freebet_title_success_freebet, SumValueFormatter.format(data.freebetResponse.sum)),
                            getString(R.string.drum_roll_freebet_subtitle_success_freebet),
                            R.drawable.im_chip_reactivation_big_empty
                        )
                    }
                    is FreebetMechanicResponse.BallMultiplier -> {
                        btnBottom.text = getString(R.string.drum_roll_freebet_go_bonus_club)
                        btnBottom.setOnClickListener(
                            DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x1(
                                ViewCompatUtils.getDEFAULT_DELAY_MS(),
                                this@DrumRollFreeBetFragment
                            )
                        )
                        Triple(
                            getString(R.string.drum_roll_freebet_title_success_double_ball),
                            getString(R.string.drum_roll_freebet_subtitle_success_double_ball),
                            R.drawable.im_chip_reactivation_big_double_ball
                        )
                    }
                    is FreebetMechanicResponse.BetNotLose -> {
                        btnBottom.visibility = View.GONE
                        Triple(
                            getString(R.string.drum_roll_freebet_title_success_bet_not_lose),
                            getString(R.string.drum_roll_freebet_subtitle_success_bet_not_lose),
                            R.drawable.im_chip_reactivation_big_bet_not_lose
                        )
                    }
                    is FreebetMechanicResponse.FreebetDepositOffer -> {
                        btnBottom.visibility = View.GONE
                        // The earlier top-button listener is removed so this offer's action
                        // replaces the default top action.
                        btnTop.setOnClickListener(null)
                        btnTop.setOnClickListener(
                            DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x3(
                                ViewCompatUtils.getDEFAULT_DELAY_MS(),
                                this@DrumRollFreeBetFragment
                            )
                        )
                        Triple(
                            getString(R.string.drum_roll_freebet_title_success_freebet_deposit),
                            getString(
                                R.string.drum_roll_freebet_subtitle_success_freebet_deposit,
                                data.freebetDepositOffer.freebetSum.toString()
                            ),
                            R.drawable.im_chip_reactivation_big_freebet_deposit
                        )
                    }
                    is FreebetMechanicResponse.PercentDeposit -> {
                        btnBottom.text = getString(R.string.drum_roll_freebet_go_payment_screen)
                        btnBottom.setOnClickListener(
                            DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x4(
                                ViewCompatUtils.getDEFAULT_DELAY_MS(),
                                this@DrumRollFreeBetFragment
                            )
                        )
                        Triple(
                            getString(R.string.drum_roll_freebet_title_success_deposit_percent),
                            getString(R.string.drum_roll_freebet_subtitle_success_deposit_percent),
                            R.drawable.im_chip_reactivation_big_deposit_percent
                        )
                    }
                    is FreebetMechanicResponse.RealBonus -> {
                        btnBottom.visibility = View.GONE
                        // sumBonus is converted to Double for the compact formatter, then wrapped
                        // in the value_sum string.
                        tvFreeBetValue.text = getString(R.string.value_sum, getFormattedNumber(data.sumBonus.toDouble()))
                        Triple(
                            getString(R.string.drum_roll_freebet_title_success_real_bonus, SumValueFormatter.format(data.sumBonus)),
                            getString(R.string.drum_roll_freebet_subtitle_success_real_bonus),
                            R.drawable.im_chip_reactivation_big_real_money
                        )
                    }
                    is FreebetMechanicResponse.Default -> return
                }
                is FreebetScoringResponse -> {
                    btnBottom.setOnClickListener(
                        DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x5(
                            ViewCompatUtils.getDEFAULT_DELAY_MS(),
                            this@DrumRollFreeBetFragment
                        )
                    )
                    // A null scoring sum falls back to 1.0, both here and in the title.
                    tvFreeBetValue.text = getFormattedNumber(data.sum ?: 1.0)
                    Triple(
                        getString(R.string.drum_roll_freebet_title_success, SumValueFormatter.format(data.sum ?: 1.0)),
                        getString(R.string.drum_roll_freebet_subtitle_success),
                        R.drawable.im_chip_reactivation_big
                    )
                }
                else -> return
            }

            // Reached only by branches that produced a Triple; the early returns skip these three
            // assignments.
            tvTitleSuccess.text = title
            tvSubtitleSuccess.text = subtitle
            ivFreeBet.setImageDrawable(DrawableUtils.getDrawable(image, requireContext()))
        }
    }

    /**
     * Shortens round amounts: below 10,000 the value goes straight to SumValueFormatter; 25,000
     * gives "25K", while 25,500 is not a multiple of 1,000 and stays full; 2,000,000 gives "2M"
     * and 1,500,000 gives 1.5 with at most three fraction digits plus "M". Negative values take
     * the first branch.
     */
    fun getFormattedNumber(value: Double): String {
        val decimal = DecimalFormat("#.###")
        val symbols = DecimalFormatSymbols.getInstance()
        decimal.decimalFormatSymbols = symbols
        symbols.decimalSeparator = 0x0020.toChar()

        return when {
            value < 10_000 -> SumValueFormatter.format(value)
            // roundToInt only trims the ".0" here, since value is an exact multiple of 1,000.
            value < 1_000_000 -> if (value % 1000 == 0.0) "${(value / 1000).roundToInt()}K" else SumValueFormatter.format(value)
            else -> if (value % 1000 == 0.0) decimal.format(value / 1_000_000) + "M" else SumValueFormatter.format(value)
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so it overrides whatever the base class chose.
        isLightStatusBar = false
    }

    /**
     * Swaps the top button's label for the progress animation while a request runs;
     * showButtonContent reverses it.
     */
    override fun showButtonLoading() {
        binding?.apply {
            tvTopButton.visibility = View.GONE
            pbLoad.visibility = View.VISIBLE
            pbLoad.playAnimation()
        }
    }

    override fun showButtonContent() {
        binding?.apply {
            pbLoad.clearAnimation()
            pbLoad.visibility = View.GONE
            tvTopButton.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the chosen prize to the drum view, which runs the roll animation.
     */
    override fun roll(item: DrumRollFreeBetAdapter.Item) {
        binding?.apply {
            vDrumRoll?.roll(item)
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Listener callbacks can arrive before onViewCreated assigns the lateinit presenter; the
        // check keeps them from throwing.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    override fun balanceChanged(balance: Balance) {
        if (::presenter.isInitialized) {
            presenter.processBalanceChanged(balance)
        }
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun showError() {
        // The dialog is added to dialogs as it is shown; its positive button has no listener, so
        // it only dismisses.
        runAction {
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.freebet_state_error_title)
                .setMessage(R.string.freebet_state_error_message)
                .setPositiveButton(R.string.freebet_state_error_btn, null)
                .show())
        }
    }

    override fun showErrorDefaultMechanic() {
        // Every way out of this dialog (negative, positive or cancel) calls exit; only the
        // positive button also opens the support screen, after the pop.
        runAction {
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.freebet_state_error_title_try_later)
                .setMessage(R.string.freebet_state_error_title_try_later_message)
                .setNegativeButton(R.string.freebet_state_error_title_try_later_btn) { _, _ ->
                    exit()
                }
                .setPositiveButton(R.string.freebet_state_error_title_try_later_btn_support) { _, _ ->
                    exit()
                    router?.openSupportScreen()
                }
                .setOnCancelListener { exit() }
                .show())
        }
    }

    override fun showTryLater(errorCode: Int) {
        (activity as MainActivity?)?.showStepError(errorCode)
    }

    /**
     * Leaves this screen first, then opens identification at the given state, marked as coming
     * from PROMO.
     */
    override fun showIdentification(state: Int, needRequestFio: Boolean) {
        exit()
        router?.openIdentificationByState(state, needRequestFio, navigateFrom = IdentSourceScreen.PROMO)
    }

    override fun exit() {
        // Pops this fragment through runAction; with no router nothing happens.
        runAction { router?.popBackStack() }
    }

    override fun reloadAction() {
    }

    /**
     * Kept here so onDestroyView can cancel them and drop their listeners; both stay null until
     * assigned.
     */
    internal var fadeInAnimatorSet: AnimatorSet? = null
    internal var fadeScaleAnimatorSet: AnimatorSet? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter before the binding is cleared, so it no longer drives views that are
        // going away.
        presenter.stop()

        // Animation and callback links are cut so the progress view, drum and animator sets keep
        // no reference to this fragment after teardown.
        binding?.pbLoad?.cancelAnimation()
        binding?.pbLoad?.removeAllAnimatorListeners()
        binding?.vDrumRoll?.setCallback(null)

        fadeInAnimatorSet?.cancel()
        fadeInAnimatorSet?.removeAllListeners()

        fadeScaleAnimatorSet?.removeAllListeners()
        fadeScaleAnimatorSet?.cancel()
        // From here every binding?.apply call becomes a no-op until a new view is created.
        binding = null
    }

    /**
     * Returns true for every back press.
     */
    override fun onBackClick(): Boolean = true

    companion object {
        private const val IS_IDENTIFY_KEY = "IS_IDENTIFY_KEY"
        const val TAG = "DrumRollFreeBetFragmentTag"

        /**
         * Puts the flag into the arguments Bundle, which the framework keeps across fragment
         * recreation; isIdentify reads it from there.
         */
        fun newInstance(isIdentify: Boolean): DrumRollFreeBetFragment {
            return DrumRollFreeBetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_IDENTIFY_KEY, isIdentify)
                }
            }
        }
    }
}
