/*
 * Shows a drum that spins to a free-bet amount, then reveals the win with a fade-and-scale
 * animation and changes the buttons. onViewCreated wires views and the drum callback, then creates
 * and starts the presenter. From there the presenter drives the screen through the View methods:
 * roll, loading/content switching, button progress, errors, identification and exit. The argument
 * flag picks the top button's label and whether tapping it exits or starts identification.
 * onDestroyView stops the presenter, detaches the drum callback, cancels the reveal animation and
 * drops the binding.
 */
package biz.cylevik.winline.presentation.winpass

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentDrumRollFreebetBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.android.ext.android.getKoin

/**
 * Экран прокрутки барабана с фрибетом
 */
class DrumRollFreeBetFragment :
    BaseFragment(),
    DrumRollFreeBetPresenter.View,
    ScreenState,
    AuthStatusListener,
    BalanceListener {

    /**
     * Read once from the arguments written by newInstance. It is false when the key is absent, and
     * requireArguments throws if there is no bundle at all.
     */
    private val isIdentify: Boolean by lazy {
        requireArguments().getBoolean(IS_IDENTIFY_KEY, false)
    }

    /**
     * Связка для анимации основного и загрузочного вью
     */
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView
    /**
     * Non-null asserted, so it is only valid between onCreateView and onDestroyView.
     */
    override val mainView: View
        get() = binding!!.vgContent

    override val isNeedOnResumeAction: Boolean
        get() = true

    override val needHideToolbarNavigationIcon: Boolean
        get() = true

    override val needHideBottomNavigation: Boolean
        get() = true

    override fun reloadAction() {
        // нет реализации
    }

    override fun onBackClick(): Boolean {
        // блокируем переход назад на экране фрибета
        return true
    }

    lateinit var presenter: DrumRollFreeBetPresenter
    /**
     * Kept so onDestroyView can strip the listener from a running reveal animation and cancel it.
     */
    private var fadeScaleAnimatorSet: AnimatorSet? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Later callbacks use ?. so they do nothing
     * after destruction.
     */
    private var binding: FragmentDrumRollFreebetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDrumRollFreebetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResumeAction() {
        super.onResumeAction()
        // Posting delays back-listener registration until the view's message queue runs the task,
        // not during the resume call itself.
        view?.post {
            setAsBackListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load and error views are prepared before the presenter is created at the end, so its
        // first showLoading call finds them in place.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        binding?.apply {
            // The bottom button stays hidden in both modes and only appears after the spin ends.
            // The modes differ only in the description and the top button label.
            if (isIdentify) {
                tvDescription.visibility = GONE
                tvTopButton.text = getString(R.string.drum_roll_freebet_get_freebet)
                btnBottom.visibility = GONE
            } else {
                tvTopButton.text = getString(R.string.drum_roll_freebet_to_identify)
                btnBottom.visibility = GONE
            }
            vDrumRoll.callback = object : DrumRollView.Callback {

                // Makes the free-bet overlay and its chip square, using the drum's own item and
                // chip sizes and the winning item's background, so the overlay lines up with the
                // cell it covers.
                override fun onStartScroll() {
                    vgFreeBet.background = vDrumRoll.getBackgroundForWinItem()
                    var size = vDrumRoll.itemSize
                    var layoutParams = vgFreeBet.layoutParams
                    layoutParams.width = size
                    layoutParams.height = size
                    vgFreeBet.layoutParams = layoutParams
                    size = vDrumRoll.chipSize
                    layoutParams = vgChip.layoutParams
                    layoutParams.width = size
                    layoutParams.height = size
                    vgChip.layoutParams = layoutParams
                }

                // Swaps each title and subtitle for its success variant, using the formatted item
                // value and its display string. The top button now leads to the game, and the
                // bottom button appears.
                override fun onScrollEnd(item: DrumRollFreeBetAdapter.Item) {
                    tvTitle.visibility = INVISIBLE
                    tvTitleSuccess.text =
                        getString(
                            R.string.drum_roll_freebet_title_success,
                            SumValueFormatter.format(item.value)
                        )
                    tvTitleSuccess.visibility = VISIBLE
                    tvSubtitle.visibility = INVISIBLE
                    tvSubtitleSuccess.visibility = VISIBLE
                    tvFreeBetValue.text = item.valueStr
                    tvTopButton.text = getString(R.string.drum_roll_freebet_to_game)
                    btnBottom.visibility = VISIBLE

                    // Over 500 ms the drum fades from alpha 1 to 0 while the overlay scales from 1
                    // to 1.7 on both axes. For example, a 200 px item grows visually to 340 px
                    // without changing its layout size.
                    val animFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(
                        vDrumRoll, View.ALPHA,
                        1f, 0f
                    )

                    val animScaleX: ObjectAnimator = ObjectAnimator.ofFloat(
                        vgFreeBet,
                        View.SCALE_X, 1f, 1.7f
                    )

                    val animScaleY: ObjectAnimator = ObjectAnimator.ofFloat(
                        vgFreeBet,
                        View.SCALE_Y, 1f, 1.7f
                    )
                    val as_fadeScale = AnimatorSet()
                    as_fadeScale.playTogether(animFadeOut, animScaleX, animScaleY)
                    as_fadeScale.duration = 500

                    vgFreeBet.visibility = VISIBLE
                    as_fadeScale.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // nothing
                        }

                        // Only at the end is the drum removed from layout and the top button label
                        // restored. A cancel from onDestroyView never reaches here because the
                        // listeners are removed first.
                        override fun onAnimationEnd(animation: Animator) {
                            vDrumRoll.visibility = GONE
                            showButtonContent()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // nothing
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // nothing
                        }
                    })
                    as_fadeScale.start()
                    fadeScaleAnimatorSet = as_fadeScale
                }
            }
            // Fills the drum before the presenter can ask it to roll.
            vDrumRoll.fillItems()
            // Debounced. In identify mode it exits; otherwise it asks the presenter to start
            // identification.
            btnTop.onClickDebounce {
                if (isIdentify) {
                    presenter.processExit()
                } else {
                    presenter.processOnClickIdentification()
                }
            }
            btnBottom.onClickDebounce {
                presenter.processIdentify()
            }
        }

        // Created only after the callback and click handlers exist, so nothing the presenter
        // triggers on start can miss them.
        presenter = DrumRollFreeBetPresenter(getKoin(), view = this)
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // When the color can change, a light status bar is requested. Otherwise the statusBar view
        // is painted dark and false is passed.
        setLightStatusBar(
            if (canChangeStatusBarColor) {
                true
            } else {
                binding?.statusBar?.setBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.black_242424,
                        requireContext()
                    )
                )
                false
            }
        )
    }

    /**
     * The progress animation takes the place of the top button label until showButtonContent
     * reverses this.
     */
    override fun showButtonLoading() {
        binding?.let {
            it.tvTopButton.visibility = GONE
            it.pbLoad.visibility = VISIBLE
            it.pbLoad.playAnimation()
        }
    }

    override fun showButtonContent() {
        binding?.let {
            it.pbLoad.clearAnimation()
            it.pbLoad.visibility = GONE
            it.tvTopButton.visibility = VISIBLE
        }
    }

    override fun roll(freeBet: FreeBet) {
        binding?.vDrumRoll?.roll(freeBet)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Auth and balance events can arrive before onViewCreated creates the presenter. Until
        // then they are dropped.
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
        // The positive button has no handler, so it only closes the dialog.
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.freebet_state_error_title)
                    .setMessage(R.string.freebet_state_error_message)
                    .setPositiveButton(R.string.freebet_state_error_btn, null)
                    .show()
            )
        }
    }

    /**
     * If the host activity is not a MainActivity, the safe cast yields null and nothing is shown.
     */
    override fun showTryLater(errorCode: Int) {
        (activity as? MainActivity)?.showStepError(errorCode)
    }

    override fun showIdentification(
        state: Int,
        needRequestFio: Boolean,
    ) {
        // This screen is popped first, then identification opens with the PROMO source.
        exit()
        router?.openIdentificationByState(
            state = state,
            needRequestFio = needRequestFio,
            identSourceScreen = IdentSourceScreen.PROMO
        )
    }

    override fun exit() {
        router?.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is nulled so the drum cannot report a finished spin into a destroyed view.
        // Listeners are removed before cancel because cancel would otherwise trigger
        // onAnimationEnd.
        presenter.stop()
        binding?.vDrumRoll?.callback = null
        fadeScaleAnimatorSet?.let {
            it.removeAllListeners()
            it.cancel()
        }
        binding = null
    }

    companion object {
        const val TAG = "DrumRollFreeBetFragmentTag"

        private const val IS_IDENTIFY_KEY = "IS_IDENTIFY_KEY"

        /**
         * Factory that stores the identify flag in the arguments bundle read by isIdentify.
         */
        fun newInstance(isIdentify: Boolean) = DrumRollFreeBetFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_IDENTIFY_KEY, isIdentify)
            }
        }
    }
}
