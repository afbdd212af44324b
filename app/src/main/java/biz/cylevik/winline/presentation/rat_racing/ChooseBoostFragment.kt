/*
 * Shows four boost cards, lets the user pick one, highlights it and fades in a matching character
 * image, then sends the choice or a skip through ChooseBoostPresenter. onViewCreated creates the
 * presenter from Koin, wires the click listeners and starts it; onDestroyView stops it and drops
 * the binding. The current choice lives in selectedState and is read by the action button, the
 * card listeners and the analytics calls. Bottom navigation is hidden while the view exists and
 * shown again when it is destroyed.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentChooseBoostBinding
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener

import org.koin.android.ext.android.getKoin

class ChooseBoostFragment : BaseFragment(), ChooseBoostPresenter.View, AuthStatusListener {

    companion object {
        const val TAG = "ChooseBoostFragment"
        fun newInstance() = ChooseBoostFragment()
    }
    /**
     * Created in onViewCreated and stopped in onDestroyView; reading it before the view is created
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ChooseBoostPresenter
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding?.run block does nothing
     * once the view is gone.
     */
    private var binding: FragmentChooseBoostBinding? = null
    /**
     * 0 before any tap, 1 to 4 for a selected card (matching the listView keys), -1 after a card
     * is tapped again to deselect it; the action button treats both 0 and -1 as nothing chosen.
     */
    internal var selectedState: Int = 0
    override val needHideBottomNavigation = true

    override val isNeedOnResumeAction = true

    /**
     * Loaded on first use via requireContext, so it must first be read while the fragment is
     * attached; the !! throws if the resource cannot be loaded. setChoseState puts this ring on
     * the selected card and icChoose on the others.
     */
    private val icChoseOutside: Drawable by lazy {
        AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.ic_circle_choose_boost_item_outside)!!
    }
    private val icChoose: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(),
                                       R.drawable.ic_circle_chose_boost_item_outside)!!
    }
    /**
     * The four character images that startPersonAnimate picks by boost index 1 to 4.
     */
    private val icAxe: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(),
                                       R.drawable.ic_axe)!!
    }
    private val icPA: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(),
                                       R.drawable.ic_phantom_assasin)!!
    }
    private val icStormSpirit: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(),
                                       R.drawable.ic_storm_spirit)!!
    }
    private val icEnigma: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(),
                                       R.drawable.ic_enigma)!!
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseBoostBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, inState: Bundle?) {
        super.onViewCreated(view, inState)
        setBottomNavigationVisibility(false)
        // A new presenter is built on every view creation, and "boost_open" is sent each time.
        presenter = ChooseBoostPresenter(getKoin(), view = this)
        setupListeners()
        presenter.start()

        presenter.sendBoostAnalytics("boost_open", null)
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Forces a dark-content-off status bar after the base class has bound it, and again below
        // after the drawer closes.
        isLightStatusBar = false

    }

    override fun onDrawerClosed() {
        super.onDrawerClosed()
        isLightStatusBar = false
    }

    private fun setupListeners() {
        binding?.run {
            btnAction.onClickDebounce {
                // Both 0 and -1 fall below 1 and open the skip confirmation; only 1 to 4 are sent
                // as a choice.
                if (selectedState < 1)
                    showAlertSkip()
                else
                    presenter.sendChoseBoost(selectedState)
            }

            // Each boost index maps to card container, outer ring image and inner mark image, in
            // that order; setChoseState reads positions 0 to 2 and casts the last two to
            // ImageView.
            val listView = mapOf(
                1 to arrayOf<View>(vgStrength, ivChoseAxe, ivChoseAxeInside),
                2 to arrayOf<View>(vgAgility, ivChosePhantom, ivChosePhantomInside),
                3 to arrayOf<View>(vgIntelligence, ivChoseStorm, ivChoseStormInside),
                4 to arrayOf<View>(vgUniversal, ivChoseEnigma, ivChoseEnigmaInside)
            )

            // Two SRC_IN tints for card backgrounds: this one for the selected card, the next for
            // unselected cards.
            val colorChoseBoostFilter =
                PorterDuffColorFilter(ContextCompat.getColor(requireContext(),
                                                             R.color.bg_chose_boost),
                                      PorterDuff.Mode.SRC_IN)

            val colorChooseBoostFilter =
                PorterDuffColorFilter(ContextCompat.getColor(requireContext(),
                                                             R.color.bg_choose_boost),
                                      PorterDuff.Mode.SRC_IN)

            // Colors, drawables and texts are looked up once here and shared by all four card
            // listeners.
            val colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
            val btnChooseBg = AppCompatResources.getDrawable(requireContext(),
                                                             R.drawable.bg_btn_choose_boost)
            val colorOrange = ContextCompat.getColor(requireContext(), R.color.orange_ff6a13)
            val btnChoseBg = AppCompatResources.getDrawable(requireContext(),
                                                            R.drawable.bg_btn_chose_boost)
            val skipText = getString(R.string.skip_ad)
            val readyText = getString(R.string.ready)

            // tapping the already selected boost resets the choice
            vgStrength.onClickDebounce {
                // Tapping the selected card resets to -1 and restyles the button as skip; any
                // other card is selected and the button reads ready. Example: with 2 selected,
                // tapping vgIntelligence sets 3 and shows the ready text.
                if (selectedState == 1) {
                    setButtonState(colorOrange, btnChoseBg, skipText)
                    setChoseState(-1, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                } else {
                    setButtonState(colorWhite, btnChooseBg, readyText)
                    setChoseState(1, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                }
            }

            vgAgility.onClickDebounce {
                if (selectedState == 2) {
                    setButtonState(colorOrange, btnChoseBg, skipText)
                    setChoseState(-1, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                } else {
                    setButtonState(colorWhite, btnChooseBg, readyText)
                    setChoseState(2, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                }
            }

            vgIntelligence.onClickDebounce {
                if (selectedState == 3) {
                    setButtonState(colorOrange, btnChoseBg, skipText)
                    setChoseState(-1, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                } else {
                    setButtonState(colorWhite, btnChooseBg, readyText)
                    setChoseState(3, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                }
            }

            vgUniversal.onClickDebounce {
                if (selectedState == 4) {
                    setButtonState(colorOrange, btnChoseBg, skipText)
                    setChoseState(-1, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                } else {
                    setButtonState(colorWhite, btnChooseBg, readyText)
                    setChoseState(4, listView, colorChoseBoostFilter, colorChooseBoostFilter)
                }
            }
        }
    }

    /**
     * Also scrolls the container to the button's bottom edge so the restyled button is in view.
     */
    internal fun setButtonState(textColor: Int, btnBg: Drawable?, text: String) {
        binding?.run {
            btnAction.background = btnBg
            btnAction.setTextColor(textColor)
            btnAction.text = text
            vgScroll.smoothScrollTo(0, btnAction.bottom)
        }
    }

    internal fun setChoseState(index: Int,
                               listView: Map<Int, Array<View>>,
                               colorChoseBoostFilter: PorterDuffColorFilter,
                               colorChooseBoostFilter: PorterDuffColorFilter) {
        // selectedState is updated before the analytics call so the event reports the new value;
        // -1 is sent as "0".
        selectedState = index
        presenter.sendBoostAnalytics("boost_choose",
                                     mapOf("boost_type" to if (selectedState != -1)
                                         selectedState.toString() else "0"))
        // All four entries are restyled on every call. With index -1 no key matches, so every card
        // becomes unselected and no animation runs; with index 3 only entry 3 is highlighted and
        // animated.
        listView.forEach { hero ->
            if (hero.key == index) {
                hero.value[0].apply {
                    background.colorFilter = colorChoseBoostFilter
                    (hero.value[1] as ImageView).setImageDrawable(icChoseOutside)
                    (hero.value[2] as ImageView).visibility = View.VISIBLE
                }
                // Runs only for the matched card, so deselecting never shows a character image.
                startPersonAnimate(index)
            } else {
                hero.value[0].apply {
                    background.colorFilter = colorChooseBoostFilter
                    (hero.value[1] as ImageView).setImageDrawable(icChoose)
                    (hero.value[2] as ImageView).visibility = View.GONE
                }
            }
        }
    }

    internal fun showAlertSkip() {
        // The shown dialog is added to dialogs. The positive button logs the skip and leaves the
        // screen; the negative button only dismisses.
        dialogs.add(AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.rr_chose_boost_alert_title))
                        .setMessage(getString(R.string.rr_chose_boost_alert_description))
                        .setPositiveButton(R.string.rr_chose_boost_alert_positive_btn) { _, _ ->
                            presenter.sendBoostAnalytics("boost_choose_skip", null)
                            closeScreen()
                        }
                        .setNegativeButton(R.string.rr_chose_boost_alert_negative_btn, null)
                        .show())
    }

    private fun startPersonAnimate(selected: Int) {
        // Only 1 to 4 reach here from setChoseState, so else stands for 4.
        val pic = when (selected) {
            1 -> icAxe
            2 -> icPA
            3 -> icStormSpirit
            else -> icEnigma
        }

        binding?.run {
            // Alpha is reset to 0 before each fade, so switching cards restarts the 1000 ms
            // decelerating fade from transparent.
            ivPersonBoost.alpha = 0f
            ivPersonBoost.visibility = View.VISIBLE
            ivPersonBoost.visibility = View.VISIBLE
            ivPersonBoost.setImageDrawable(pic)
            val anim = ObjectAnimator.ofFloat(ivPersonBoost, View.ALPHA, 0f, 1f)
            AnimatorSet().apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                play(anim)
                start()
            }
        }
    }

    override fun closeScreen() {
        runAction {
            // router is nullable; if it is null, nothing is popped.
            router?.popBackStack()
        }
    }

    /**
     * Errors from the presenter are not shown on this screen.
     */
    override fun showDefaultError(e: DefaultError) {}

    /**
     * Auth status changes are ignored here.
     */
    override fun authStatusChanged(isAuth: Boolean) {
    }

    override fun onResumeAction() {
        super.onResumeAction()
        // Posting delays setAsBackListener until the view's message queue runs, after the current
        // resume work.
        view?.post {
            setAsBackListener()
        }
    }

    override fun onBackClick(): Boolean {
        // Returns true and does nothing else on back press.
        return true
    }

    override fun onDestroyView() {
        // The presenter is stopped before base teardown; the binding is cleared afterwards, and
        // bottom navigation is shown again.
        presenter.stop()
        super.onDestroyView()
        binding = null
        setBottomNavigationVisibility(true)
    }
}
