/*
 * Shows the results table for one rat racing tour. newInstance stores the tour type, tour id and
 * an already formatted date in the arguments. onViewCreated builds the views and then asks a
 * presenter to load the tour. The presenter answers through showLoading, showContent and
 * updateItems. Tapping a prize place row opens that player's profile, and any change in auth
 * status closes the screen.
 */
package biz.cylevik.winline.presentation.rat_racing.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.FragmentRatRacingHistoryDetailedBinding
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingDateDelegate
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingScoreItemDelegate
import biz.cylevik.winline.presentation.views.decorators.OffsetDecorator
import org.koin.android.ext.android.getKoin

class RatRacingHistoryDetailedFragment :
  BaseFragment(), ScreenState, RatRacingHistoryDetailedPresenter.View, AuthStatusListener {

  companion object {
    const val TAG = "RatRacingHistoryDetailedFragment"

    const val TIME_PATTERN = "dd.MM.yyyy"
    private const val EXTRA_TOURNAMENT_TYPE = "EXTRA_TOURNAMENT_TYPE"
    private const val EXTRA_ID_TOUR = "EXTRA_ID_TOUR"
    private const val EXTRA_DATE = "EXTRA_DATE"

    /**
     * The date string is shown exactly as passed in. Nothing in this class formats it, so
     * TIME_PATTERN is not applied here.
     */
    fun newInstance(
      tournamentType: TournamentType,
      idTour: Int,
      formattedDateTime: String
    ) =
      RatRacingHistoryDetailedFragment().apply {
        arguments = Bundle().apply {
          putSerializable(EXTRA_TOURNAMENT_TYPE, tournamentType)
          putInt(EXTRA_ID_TOUR, idTour)
          putString(EXTRA_DATE, formattedDateTime)
        }
      }
  }

  /**
   * Set in onCreateView. mainView uses !! on it, so mainView may only be read once the view
   * exists.
   */
  private var binding: FragmentRatRacingHistoryDetailedBinding? = null

  private lateinit var presenter: RatRacingHistoryDetailedPresenter

  private val adapter = DelegationAdapter()

  override val isNeedOnResumeAction: Boolean = true
  override var tvErrorMessage: TextView? = null
  override val mainView: View
    get() = binding!!.rvHistory
  override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

  /**
   * Lazy, so it is read only after the arguments exist. requireArguments throws if there are none.
   * The cast assumes the bundle came from newInstance.
   */
  private val typeTournament by lazy {
    requireArguments().getSerializable(EXTRA_TOURNAMENT_TYPE) as TournamentType
  }

  private val dateTour by lazy {
    requireArguments().getString(EXTRA_DATE)
  }

  override val needHideToolbarNavigationIcon: Boolean
    get() = true

  override val navigationColorResId: Int?
    get() = R.color.black

  override val backgroundProfileResId: Int?
    get() = R.color.gray_454647

  override val needCloseAfterDeAuth: Boolean
    get() = true


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentRatRacingHistoryDetailedBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Creates and starts the presenter.
    presenter = RatRacingHistoryDetailedPresenter(getKoin(), view = this)
        .apply { start() }

    setupView()
    setupToolbar()
    // The animator and the load and error views are set up before the load starts, so showLoading
    // has views to switch between.
    initCrossFadeAnimator()
    addLoadAndErrorViews(requireContext())
    setupRecyclerView()
    requireArguments().let {
      // Called last so the adapter is already attached when the presenter delivers items through
      // updateItems.
      presenter.loadStartData(typeTournament, it.getInt(EXTRA_ID_TOUR))
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_profile_navigation, menu)
  }

  @SuppressLint("SetTextI18n")
  private fun setupView() {
    // DAY and WEEK get their own labels, and every other type falls to the monthly label. The date
    // follows after one space, giving the weekly label, a space, then the date string.
    binding?.tvTourDate?.text = (when (typeTournament) {
      TournamentType.DAY -> requireContext().getString(R.string.daily_tour_text)
      TournamentType.WEEK -> requireContext().getString(R.string.weekly_tour_text)
      else -> requireContext().getString(R.string.monthly_tour_text)
    }) + " $dateTour"
  }

  private fun setupToolbar() {
    binding?.incToolbar?.let {
      it.tvToolbarTitle.text = getString(R.string.coupon_back)
      // with makes the default debounce delay `this`, so both the title and the navigation icon
      // use the same delay to go back.
      with(ViewCompatUtils.DEFAULT_DELAY_MS) {
        it.tvToolbarTitle.onClickDebounce(this) {
          onBackPressed()
        }
        it.ivToolbarNavigation.onClickDebounce(this) {
          onBackPressed()
        }
      }

    }
  }


  override fun bindStatusBar() {
    super.bindStatusBar()
    // If the base allows the status bar colour to change, the flag is set to true. Otherwise the
    // status bar view is painted with the dark colour and the flag is set to false.
    isLightStatusBar = 
      if (canChangeStatusBarColor) true
      else {
        binding?.statusBar?.setBackgroundColor(
          DrawableUtils.getColor(R.color.black_242424, requireContext())
        )
        false
      }
    
  }

  private fun setupRecyclerView() {
    binding?.let {
      adapter.delegatesManager.addDelegate(
        RatRacingScoreItemDelegate(requireContext()) { position ->
          adapter.getItem(position)?.let { item ->
            if (item is PrizePlace) {
              router?.openRatRacingProfile(typeTournament, item.login, true)
            }
          }
        }
      )
        .addDelegate(RatRacingDateDelegate(requireContext()))
      it.rvHistory.layoutManager = LinearLayoutManager(context)
      it.rvHistory.adapter = adapter
      it.rvHistory.addItemDecoration(
        OffsetDecorator(true, DimensionUtils.getDp(6f))
      )
      // With no item animator, replaceAll swaps rows without change animations.
      it.rvHistory.itemAnimator = null
    }
  }

  override fun showLoading() {
    switchToLoad()
  }

  override fun showContent() {
    switchToMain()
  }

  override fun updateItems(events: List<Any>) {
    // The list from the presenter replaces all current rows and is not merged with them.
    adapter.replaceAll(events)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.stop()
  }

  override fun authStatusChanged(isAuth: Boolean) {
    // Both login and logout leave this screen, because isAuth is not checked.
    onBackPressed()
  }

  override fun reloadAction() {

  }
}
