/*
 * Shows a player's profile for one tournament type: a list of tournament result rows, an
 * achievements row and a child progress fragment. newInstance packs three arguments, which lazy
 * properties read back. onViewCreated builds the presenter from them, wires two adapter delegates
 * and shows the load state before starting the presenter. Results arrive through the View
 * overrides, which replace the adapter contents, and showContent switches to the list. The binding
 * lives from onCreateView to onDestroyView, where the presenter is stopped and the binding
 * cleared, so most methods reach views through safe calls.
 */
package biz.cylevik.winline.presentation.rat_racing.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.FragmentRatRacingProfileBinding
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.rat_racing.profile.delegates.RatRacingProfileAchievementDelegate
import biz.cylevik.winline.presentation.rat_racing.profile.delegates.RatRacingProfileTournamentDelegate
import biz.cylevik.winline.presentation.rat_racing.progress.RatRacingPlayerProgressFragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

class RatRacingProfileFragment : BaseFragment(), RatRacingProfilePresenter.View,
    ScreenState, RatRacingAchievementCallback, AuthStatusListener {

  /**
   * Set in onCreateView and cleared in onDestroyView; null outside that span, which is why callers
   * use safe calls.
   */
  private var binding: FragmentRatRacingProfileBinding? = null

  override val isNeedOnResumeAction: Boolean = true

  override val needHideToolbarNavigationIcon: Boolean = true

  override val navigationColorResId: Int? = R.color.black

  override val backgroundProfileResId: Int? = R.color.gray_454647

  override val needCloseAfterDeAuth: Boolean = true

  override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
  override var tvErrorMessage: TextView? = null
  /**
   * Reading this before onCreateView or after onDestroyView fails checkNotNull with
   * IllegalStateException.
   */
  override val mainView: View get() {
    checkNotNull(binding)
    return binding!!.rvItems
  }
  /**
   * Defaults to 0 when the argument is missing; lazy so the arguments are read only on first use.
   */
  private val login: Int by lazy { requireArguments().getInt(EXTRA_LOGIN_USER, 0) }

  private val typeTournament: TournamentType by lazy {
    // Throws if the argument is absent, since getSerializable then returns null and the cast is to
    // a non-null type.
    requireArguments().getSerializable(EXTRA_TOURNAMENT_TYPE) as TournamentType
  }

  private val isFromHistory: Boolean by lazy {
    requireArguments().getBoolean(EXTRA_IS_FROM_HISTORY)
  }
  /**
   * Looked up again on every read; null when act is not a MainActivity or it returns no helper.
   */
  private val ratRacingAchievementHelper: RatRacingAchievementHelper?
    get() {
      val ratRacingAchievementHelper =
          (act as? MainActivity)?.getRatRacingAchievementOnboardingHelper()
      return ratRacingAchievementHelper
    }
  /**
   * Assigned only in onViewCreated; the click lambdas and onDestroyView rely on that having run.
   */
  lateinit var presenter: RatRacingProfilePresenter

  private val adapter: DelegationAdapter = DelegationAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Needed so onCreateOptionsMenu is called for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentRatRacingProfileBinding.inflate(inflater, container, false)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A new presenter is built for each created view; the previous one was stopped in
    // onDestroyView.
    presenter = RatRacingProfilePresenter(
        koin = getKoin(),
        typeTournament = typeTournament,
        isFromHistory = isFromHistory,
        idUser = login,
        view = this
    )
    // The animator and the load and error views must exist before switchToLoad.
    initCrossFadeAnimator()
    addLoadAndErrorViews(context = requireContext())
    setupRecyclerView()
    // The load state is shown before the presenter starts, so the list stays hidden until
    // showContent switches to main.
    switchToLoad()
    setupToolbar()
    setupPlayerProgress()
    presenter.start()
  }

  private fun setupRecyclerView() {
    binding?.let {
      // The first callback asks the presenter for all scores; the second opens history detail for
      // the tapped row.
      adapter.delegatesManager.addDelegate(RatRacingProfileTournamentDelegate(requireContext(),
          { presenter.getAllMyScores() },
          { position ->
            (adapter.getItem(position) as? RatRacingProfileTournamentDelegate.Item)?.let {
              // The safe cast makes taps on positions holding other item types do nothing.
              openHistoryDetailed(it.myBonus.idTour, it.myBonus.typeTournament,
                  it.myBonus.dateStartTour)
            }
          }))

      adapter.delegatesManager.addDelegate(RatRacingProfileAchievementDelegate(requireContext(),
          { anchorView, position ->
            val listAchievements = adapter.items.firstOrNull {
              it is RatRacingProfileAchievementDelegate.Item
            }
            // Only the first achievements item is used; with none in the adapter a tap does
            // nothing.
            if (listAchievements != null) {
              val listAchievement = (listAchievements as RatRacingProfileAchievementDelegate.Item)
                  .listAchievement

              // Each slot falls back to an empty achievement of its own kind
              val achievement = when (position) {
                // A slot takes the achievement whose sort equals the position. For example, a tap
                // on slot 3 with nothing sorted 3 yields OnHorse(0). Positions above 5 return
                // without scrolling or onboarding.
                0 -> listAchievement.firstOrNull { it.sort == position } ?: Achievement.GOAT(0)
                1 -> listAchievement.firstOrNull { it.sort == position } ?: Achievement.Millionaire(0)
                2 -> listAchievement.firstOrNull { it.sort == position } ?: Achievement.AbsolutePower(0)
                3 -> listAchievement.firstOrNull { it.sort == position } ?: Achievement.OnHorse(0)
                4 -> listAchievement.firstOrNull { it.sort == position } ?: Achievement.Champion(0)
                5 -> listAchievement.firstOrNull { it.sort == position } ?: Achievement.WinEverywhere(0)
                else -> return@RatRacingProfileAchievementDelegate
              }
              // updateTournamentsData puts the achievements item last, so scrolling to itemCount -
              // 1 brings it into view as the onboarding is shown.
              val lastPosition = adapter.itemCount - 1
              binding?.rvItems?.smoothScrollToPosition(lastPosition)
              (act as? MainActivity)?.showRatRacingAchievementOnboarding(anchorView, achievement)
            }
          }))

      it.rvItems.layoutManager = LinearLayoutManager(context)
      it.rvItems.adapter = adapter
      // Animations are off; both update paths swap the whole list through replaceAll.
      it.rvItems.itemAnimator = null
    }
  }

  override fun bindStatusBar() {
    super.bindStatusBar()
    // When the color can't be changed, the layout's own statusBar view is painted dark instead;
    // isLightStatusBar follows the same flag.
    val canChangeColor = canChangeStatusBarColor
    if (!canChangeColor) {
      binding?.statusBar?.setBackgroundColor(
          DrawableUtils.getColor(R.color.black_242424, requireContext()))
    }
    isLightStatusBar = canChangeColor
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_profile_navigation, menu)
  }

  private fun setupToolbar() {
    binding?.run {
      // The title and the navigation icon both get listeners built with
      // ViewCompatUtils.DEFAULT_DELAY_MS and this fragment.
      incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
      incToolbar.tvToolbarTitle.setOnClickListener(
          RatRacingProfileFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure3x1(
              ViewCompatUtils.DEFAULT_DELAY_MS, this@RatRacingProfileFragment))
      incToolbar.ivToolbarNavigation.setOnClickListener(
          RatRacingProfileFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure3x2(
              ViewCompatUtils.DEFAULT_DELAY_MS, this@RatRacingProfileFragment))
    }
  }

  private fun openHistoryDetailed(idTour: Int, type: TournamentType, date: LocalDateTime) {
    // Zero-padded day and month, four-digit year, separated by dots.
    val dateTour: String = date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    // If router is null, navigation is skipped but the analytics event is still sent.
    router?.openRatRacingHistoryDetailed(type, idTour, dateTour)
    presenter.sendAnalyticsProfileEvents("rr_history_tour")
  }

  override fun updateItems(listItems: List<Any>) {
    // The achievements title is shown only when at least one tournament row is present.
    binding?.tvAchievementsTitle?.visibility =
      if (listItems.any { it is RatRacingProfileTournamentDelegate.Item })
        View.VISIBLE else View.GONE
    adapter.replaceAll(listItems)
  }

  /**
   * Rebuilds the list as the new tournament rows followed by the current achievements item, if
   * any; with no such item the list holds only tournament rows.
   */
  override fun updateTournamentsData(listItems: List<RatRacingProfileTournamentDelegate.Item>) {
    val items = arrayListOf<Any>()
    items.addAll(listItems)

    adapter.items.firstOrNull {
      it is RatRacingProfileAchievementDelegate.Item
    }?.let {
      val achievement = it as RatRacingProfileAchievementDelegate.Item
      // The existing item is changed in place before replaceAll, so the adapter keeps the same
      // instance.
      achievement.isNeedShowArrowOnTournamentDelegate = false
      items.add(achievement)
    }
    adapter.replaceAll(items)
  }

  private fun setupPlayerProgress(){
    // The tag check stops a recreated view from adding a second progress fragment, since the child
    // manager restores the earlier one. commitAllowingStateLoss lets the add run even after state
    // has been saved.
    if (binding != null && childFragmentManager.findFragmentByTag("RatRacingPlayerProgressFragment") == null) {
      val fragment =
          RatRacingPlayerProgressFragment.newInstance(typeTournament, login, isFromHistory)
      childFragmentManager.beginTransaction()
          .add(R.id.vgPlayerProgress, fragment, "RatRacingPlayerProgressFragment")
          .commitAllowingStateLoss()
    }
  }

  override fun showContent() {
    switchToMain()
  }

  /**
   * Does nothing once the view is gone or when no helper is available.
   */
  override fun showAchievementOnboarding(view: View, achievement: Achievement) {
    if (binding == null) return
    val ratRacingHelper = ratRacingAchievementHelper ?: return
    ratRacingHelper.start(view, achievement)
  }
  override fun reloadAction() {

  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val ratRacingHelper = ratRacingAchievementHelper
    // While onboarding is showing, menu taps return false instead of reaching super.
    return if (ratRacingHelper?.isShowing == true) {
      false
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    val ratRacingHelper = ratRacingAchievementHelper
    // Onboarding is hidden whenever the fragment pauses.
    ratRacingHelper?.hideOnBoarding(true)
  }

  override fun authStatusChanged(isAuth: Boolean) {
    // Any auth change, in either direction, closes the screen.
    onBackPressed()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The presenter is stopped before the binding is cleared.
    presenter.stop()
    binding = null
  }

  companion object {
    const val TAG = "RatRacingProfileFragment"
    private const val EXTRA_LOGIN_USER = "biz.cylevik.winline.extras.EXTRA_LOGIN_USER"
    private const val EXTRA_IS_FROM_HISTORY = "biz.cylevik.winline.extras.EXTRA_IS_FROM_HISTORY"
    private const val EXTRA_TOURNAMENT_TYPE = "biz.cylevik.winline.extras.EXTRA_TOURNAMENT_TYPE"
    /**
     * Stores the three values under the keys the lazy properties read back.
     */
    fun newInstance(
        tournamentType: TournamentType,
        login: Int,
        isFromHistory: Boolean
    ): RatRacingProfileFragment {
      return RatRacingProfileFragment().apply {
        arguments = Bundle().apply {
          putInt(EXTRA_LOGIN_USER, login)
          putBoolean(EXTRA_IS_FROM_HISTORY, isFromHistory)
          putSerializable(EXTRA_TOURNAMENT_TYPE, tournamentType)
        }
      }
    }
  }
}
