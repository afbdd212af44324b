/*
 * Shows an onboarding pager with a title and buttons whose layout switches between a
 * favourite-team offer and a plain preview with a button to the main screen. The presenter is
 * created in onCreate, started once the view exists and stopped when the view is destroyed. It
 * drives the screen through showPager, changeOnBoarding and getPageForAnalytics. Button clicks
 * report analytics through the presenter, then ask the hosting activity, if it implements the
 * matching interface, to open the main or favourite-team screen. Status bar lightness follows the
 * navigation drawer while color changes are allowed.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.wait

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationWaitBinding
import biz.cylevik.winline.presentation.mainscreen.ShowingFavouriteTeamScreen
import biz.cylevik.winline.presentation.mainscreen.ShowingMainScreen
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter
import org.koin.android.ext.android.getKoin

class IdentificationWaitFragment : BaseFragment(), IdentificationWaitPresenter.View {

  lateinit var presenter: IdentificationWaitPresenter

  private var _binding: FragmentIdentificationWaitBinding? = null
  /**
   * Non-null accessor that throws if used while _binding is still null, so it is only valid after
   * onCreateView has assigned it.
   */
  private val binding get() = _binding!!

  override val enableBackNavigation: Boolean = false

  override val navigationColorResId = R.color.gray_454647

  companion object {
    const val TAG = "IdentificationWaitFragment"
    fun newInstance(): IdentificationWaitFragment {
      return IdentificationWaitFragment()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // Created here rather than in onViewCreated so it already exists when onViewCreated calls
    // start.
    presenter = IdentificationWaitPresenter(getKoin(), view = this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentIdentificationWaitBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    GestureBusinessStatisticsHelper.updateProperty("identification")
    setListeners()
    // Called after setListeners so the buttons are wired before the presenter can push content
    // into the view.
    presenter.start()
  }

  override fun onDestroyView() {
    // Stops the presenter before the base class tears down the view, while binding is still
    // usable.
    presenter.stop()
    super.onDestroyView()
  }

  override val needHideBottomNavigation: Boolean
    get() = true

  override fun showPager(promoBanners: List<OnBoardingAdapter.Item>) {
    // Returns without touching binding when the fragment has no view, for example before
    // onCreateView or after onDestroyView.
    if (view == null) return
    with(binding) {
      vOnBoarding.updatePagerItems(promoBanners)
      vOnBoarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
          super.onPageScrollStateChanged(state)
          // если состояние покоя
          if (state == ViewPager2.SCROLL_STATE_IDLE) {
            presenter.onOnboardingPageChanged()
          }
        }
      })
    }
  }

  override val isNeedOnResumeAction: Boolean
    get() = true

  /**
   * With favTeam true the team buttons show, the main button hides, and the title uses a bold
   * italic 29sp font with margins of 44dp for the title and 50dp for the pager. With favTeam false
   * the title is 18sp black and the margins are 82dp and 16dp.
   */
  override fun changeOnBoarding(favTeam: Boolean) {
    with(binding) {
      if (favTeam) {
        val font: Typeface? =
          ResourcesCompat.getFont(requireContext(), R.font.pfd_in_text_comp_pro_bold_italic)
        llButtons.visibility = View.VISIBLE
        btnToMain.visibility = View.GONE
        tvSecondTitle.typeface = font
        tvSecondTitle.textSize = 29F
        tvSecondTitle.text = getString(R.string.favourite_team_onboarding_title)
        tvSecondTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.blue_3C435E
            )
        )
        tvSecondTitle.updateMargin(top = 44F.dp)
        vOnBoarding.updateMargin(top = 50F.dp)
      } else {
        val font: Typeface? =
          ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_bold)
        llButtons.visibility = View.GONE
        btnToMain.visibility = View.VISIBLE
        tvSecondTitle.typeface = font
        tvSecondTitle.textSize = 18F
        tvSecondTitle.text = getString(R.string.identification_selfie_wait_preview)
        tvSecondTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        tvSecondTitle.updateMargin(top = 82F.dp)
        vOnBoarding.updateMargin(top = 16F.dp)
      }
    }
  }

  override fun onBackPressed() {
    act?.hideKeyboard()
    super.onBackPressed()
  }

  private fun setListeners() {
    with(binding) {
      btnSkip.onClickDebounce {
        // Sends the current page, counted from 1, before navigating away.
        presenter.sendFtMyTrackerEvents("Identy_FT_skip", getPageForAnalytics())
        (activity as? ShowingMainScreen)?.showMainScreen()
      }
      btnChooseTeam.onClickDebounce {
        presenter.sendFtMyTrackerEvents("Identy_FT_in", getPageForAnalytics())
        (activity as? ShowingFavouriteTeamScreen)?.showFavouriteTeamScreen("")
      }
      btnToMain.onClickDebounce {
        // The presenter is told first, then the activity is asked to show the main screen; nothing
        // happens if the activity lacks ShowingMainScreen.
        presenter.onToMainClick()
        (activity as? ShowingMainScreen)?.showMainScreen()
      }
    }
  }

  /**
   * For example, pager index 0 is reported as page 1.
   */
  override fun getPageForAnalytics(): Int {
    // Номер страницы отсчитывается с 1
    return binding.vOnBoarding.getPage() + 1
  }

  override val needCloseAfterAuth: Boolean
    get() = true

  override val needCloseAfterDeAuth: Boolean
    get() = true

  override fun bindStatusBar() {
    super.bindStatusBar()
    val needUseWhiteStatusBar = canChangeStatusBarColor
    // When color changes are not allowed, the status bar view gets a dark background and the light
    // flag ends up false.
    if (!needUseWhiteStatusBar) {
      binding.statusBar.setBackgroundColor(
          ContextCompat.getColor(requireContext(), R.color.black_242424)
      )
    }
    isLightStatusBar = needUseWhiteStatusBar
  }

  override fun onDrawerOpened() {
    // Always dark while the drawer is open, whether or not color changes are allowed.
    isLightStatusBar = false
  }

  override fun onDrawerClosed() {
    if (canChangeStatusBarColor) {
      isLightStatusBar = true
    }
  }

  override fun onDrawerSlide(slideOffset: Float) {
    if (canChangeStatusBarColor) {
      // Light only while the drawer is at most 20% open, e.g. an offset of 0.15 gives true and 0.3
      // gives false.
      isLightStatusBar = slideOffset <= 0.2
    }
  }
}
