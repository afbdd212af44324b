/*
 * Shows the list of finished rat racing tournaments and opens the detailed screen for the one
 * tapped. The fragment creates its presenter in onViewCreated, starts it once the views are ready
 * and stops it in onDestroyView; the presenter drives the screen back through showLoading,
 * showContent and updateItems. The VIP level passed to newInstance is used only to enrich
 * analytics events. Any change in auth status closes the screen.
 */
package biz.cylevik.winline.presentation.rat_racing.history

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
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentRatRacingHistoryBinding
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

class RatRacingHistoryFragment : BaseFragment(), ScreenState, RatRacingHistoryPresenter.View,
    AuthStatusListener {

    companion object {
        const val TAG = "RatRacingHistoryFragment"
        private const val EXTRA_VIP_LEVEL = "biz.cylevik.winline.extras.EXTRA_VIP_LEVEL"

        /**
         * The VIP level travels in the arguments bundle; sendAnalyticsHistory reads it back with a
         * default of 0 if it is missing.
         */
        fun newInstance(vipLevel: Int) = RatRacingHistoryFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_VIP_LEVEL, vipLevel) }
        }
    }

    /**
     * This is set in onCreateView; mainView dereferences it with !!, so it may only be read while
     * the view exists.
     */
    private var binding: FragmentRatRacingHistoryBinding? = null

    /**
     * This is assigned in onViewCreated; onDestroyView calls stop on it, which depends on
     * onViewCreated having run first.
     */
    private lateinit var presenter: RatRacingHistoryPresenter

    /*адаптер для отображения списка завершенных турниров*/
    private val adapter: DelegationAdapter = DelegationAdapter()

    override val isNeedOnResumeAction = true
    override val needHideToolbarNavigationIcon: Boolean
        get() = true
    override val navigationColorResId: Int?
        get() = R.color.black
    override var tvErrorMessage: TextView? = null
    override val backgroundProfileResId: Int?
        get() = R.color.gray_454647
    override val needCloseAfterDeAuth: Boolean
        get() = true

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the menu is not inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentRatRacingHistoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RatRacingHistoryPresenter(getKoin(), view = this)
        this.setupToolbar()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupRecyclerView()
        // start is called last, after the animator, the load and error views and the adapter are
        // set up, because the view methods it can trigger switch between these states and fill the
        // adapter.
        presenter.start()
        sendAnalyticsHistory("rr_history")
    }

    private fun setupToolbar() {
        binding?.let {
            it.incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
            it.incToolbar.tvToolbarTitle
                .setOnClickListener(
                    object : View.OnClickListener {
                        // Each listener has its own flag, so a second tap within DEFAULT_DELAY_MS
                        // is ignored and cannot trigger onBackPressed twice. The flag is reset by
                        // a callback posted on the tapped view.
                        var notClicked = true
                        override fun onClick(view: View) {
                            if (notClicked) {
                                notClicked = false
                                onBackPressed()
                                view.postDelayed(
                                    { notClicked = true },
                                    ViewCompatUtils.DEFAULT_DELAY_MS
                                )
                            }
                        }
                    })
            it.incToolbar.ivToolbarNavigation
                .setOnClickListener(
                    object : View.OnClickListener {
                        var notClicked = true
                        override fun onClick(view: View) {
                            if (notClicked) {
                                notClicked = false
                                onBackPressed()
                                view.postDelayed(
                                    { notClicked = true },
                                    ViewCompatUtils.DEFAULT_DELAY_MS
                                )
                            }
                        }
                    })
        }
    }

    /**Метод установки цвета статус бара*/
    override fun bindStatusBar() {
        super.bindStatusBar()
        // When the base class allows changing the color, the status bar is marked light. Otherwise
        // the statusBar view is painted black_242424 and the flag is set to false, so the light
        // style is not used on that dark background.
        isLightStatusBar = 
            if (canChangeStatusBarColor) {
                true
            } else {
                binding
                    ?.statusBar?.setBackgroundColor(
                        DrawableUtils.getColor(R.color.black_242424, requireContext())
                    )
                false
            }
    }

    /**Этот метод вызывается, когда Activity или Fragment прикреплен и готов к созданию меню*/
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**Настройка рецайкл вью*/
    private fun setupRecyclerView() {
        adapter.delegatesManager
            .addDelegate(
                RatRacingHistoryDelegate(
                    requireContext()
                ) { item ->
                    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                    // startDate is formatted with a two-digit day and month and a four-digit year,
                    // separated by dots. The router call uses a safe call, so if router is null
                    // nothing opens, but the analytics event is still sent.
                    val date = item.startDate.format(formatter)
                    router?.openRatRacingHistoryDetailed(item.tournamentType, item.idTour, date)
                    sendAnalyticsHistory("rr_history_tour")
                }
            )
        binding?.let {
            it.rvHistory.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.rvHistory.adapter = adapter
        }
    }

    /**При уничтожении фрагмента используем его для закрытия всех подключений */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
    }

    /**Отображение при загрузке загрузочного экрана*/
    override fun showLoading() {
        switchToLoad()
    }

    /**Отображение при загрузке экрана с контентом*/
    override fun showContent() {
        switchToMain()
    }

    override fun updateItems(events: List<Any>) {
        // The whole list is replaced on every call, so each update from the presenter must carry
        // the complete set of items.
        adapter.replaceAll(events)
    }

    override fun reloadAction() {
    }

    /**Основное представление экрана со списком истории*/
    override val mainView: View
        get() = binding!!.rvHistory

    private fun sendAnalyticsHistory(event: String) {
        //подготовка данных для аналитики
        val vipLevel = requireArguments().getInt(EXTRA_VIP_LEVEL, 0)
        //вызов аналитики
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event,
            if (vipLevel in 1..254) mapOf("vip_level" to vipLevel.getVipLevelForAnalytics()) else emptyMap())
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // This runs for both login and logout, so any auth change closes the screen.
        onBackPressed()
    }
}
