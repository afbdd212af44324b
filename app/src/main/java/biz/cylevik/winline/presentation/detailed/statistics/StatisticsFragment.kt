package biz.cylevik.winline.presentation.detailed.statistics

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentStatisticsBinding
import biz.cylevik.winline.domain.favorite_team.Widget
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform
import biz.cylevik.winline.presentation.detailed.statistics.widgets.GeneralStatisticsWidgetFragment
import biz.cylevik.winline.presentation.detailed.statistics.widgets.LineupsWidgetFragment
import biz.cylevik.winline.presentation.detailed.statistics.widgets.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.statistics.widgets.MatchVerticalTimelineWidgetFragment
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import biz.cylevik.winline.presentation.utils.Consts
import org.koin.android.ext.android.getKoin

/**
 * Statistics of an event, opened from its details: the favourite team's widgets, the fight card
 * of a UFC event, the statistics page of a cybersport event or a fixed page, or else the match
 * widgets of the event's radar id, one tab each.
 */
class StatisticsFragment : BaseFragment(), StatisticsPresenter.View {

    companion object {
        private const val EXTRA_EVENT_ID = "biz.cylevik.winline.extras.STAT_EVENT_ID"
        private const val EXTRA_RADAR_ID = "biz.cylevik.winline.extras.STAT_RADAR_ID"
        private const val EXTRA_SPORT_ID = "biz.cylevik.winline.extras.STAT_SPORT_ID"
        private const val EXTRA_COUNTRY_ID = "biz.cylevik.winline.extras.STAT_COUNTRY_ID"
        private const val EXTRA_SOURCE_ID = "biz.cylevik.winline.extras.STAT_SOURCE_ID"
        private const val EXTRA_IS_MY_TEAM = "biz.cylevik.winline.extras.STAT_IS_MY_TEAM"
        private const val EXTRA_HARD_CODE_URL = "biz.cylevik.winline.extras.STAT_HARD_CODE_URL"
        private const val EXTRA_IS_LIVE = "biz.cylevik.winline.extras.STAT_IS_LIVE"
        private const val EXTRA_BOTTOM_SHEET_BG = "biz.cylevik.winline.extras.STAT_BOTTOM_SHEET_BG"
        private const val EXTRA_ORDINAR_PANEL_OPEN = "biz.cylevik.winline.extras.STAT_ORDINAR_PANEL_OPEN"
        private const val EXTRA_IS_CUSTOM = "biz.cylevik.winline.extras.STAT_IS_CUSTOM"
        private const val EXTRA_Y_MATCH_DAY = "biz.cylevik.winline.extras.STAT_Y_MATCH_DAY"
        private const val EXTRA_OPEN_ROLLED_UP_COUPON = "biz.cylevik.winline.extras.STAT_OPEN_ROLLED_UP_COUPON"
        private const val EXTRA_SOURCE_TYPE = "biz.cylevik.winline.extras.STAT_SOURCE_TYPE"
        private const val EXTRA_WIDGETS_PERFORM = "biz.cylevik.winline.extras.STAT_WIDGETS_PERFORM"
        private const val EXTRA_FIRST_TEAM = "biz.cylevik.winline.extras.STAT_FIRST_TEAM"

        fun newInstance(
            eventId: Int,
            radarId: Int,
            sportId: Int,
            countryId: Int,
            sourceId: Int,
            isMyTeamScreen: Boolean,
            hardCodeUrl: String?,
            isLiveEvent: Boolean,
            bottomSheetBackground: Int?,
            isOrdinarBetPanelOpen: Boolean,
            isCustomScreen: Boolean,
            yPositionOfMatchDay: Int,
            isNeedOpenRolledUpCoupon: Boolean,
            sourceType: Int,
            widgetsPerform: WidgetsPerform?,
            firstTeam: String
        ) = StatisticsFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_EVENT_ID, eventId)
                putInt(EXTRA_RADAR_ID, radarId)
                putInt(EXTRA_SPORT_ID, sportId)
                putInt(EXTRA_COUNTRY_ID, countryId)
                putInt(EXTRA_SOURCE_ID, sourceId)
                putBoolean(EXTRA_IS_MY_TEAM, isMyTeamScreen)
                putString(EXTRA_HARD_CODE_URL, hardCodeUrl)
                putBoolean(EXTRA_IS_LIVE, isLiveEvent)
                bottomSheetBackground?.let { putInt(EXTRA_BOTTOM_SHEET_BG, it) }
                putBoolean(EXTRA_ORDINAR_PANEL_OPEN, isOrdinarBetPanelOpen)
                putBoolean(EXTRA_IS_CUSTOM, isCustomScreen)
                putInt(EXTRA_Y_MATCH_DAY, yPositionOfMatchDay)
                putBoolean(EXTRA_OPEN_ROLLED_UP_COUPON, isNeedOpenRolledUpCoupon)
                putInt(EXTRA_SOURCE_TYPE, sourceType)
                putSerializable(EXTRA_WIDGETS_PERFORM, widgetsPerform)
                putString(EXTRA_FIRST_TEAM, firstTeam)
            }
        }
    }

    private var _binding: FragmentStatisticsBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: StatisticsPresenter
    private var tabsAdapter: EventDetailedTabsAdapter? = null

    private val args get() = requireArguments()
    private val eventId get() = args.getInt(EXTRA_EVENT_ID)
    private val radarId get() = args.getInt(EXTRA_RADAR_ID)
    private val sportId get() = args.getInt(EXTRA_SPORT_ID)
    private val countryId get() = args.getInt(EXTRA_COUNTRY_ID)
    private val isLiveEvent get() = args.getBoolean(EXTRA_IS_LIVE)
    private val isCustomScreen get() = args.getBoolean(EXTRA_IS_CUSTOM)
    private val bottomSheetBackground
        get() = if (args.containsKey(EXTRA_BOTTOM_SHEET_BG)) args.getInt(EXTRA_BOTTOM_SHEET_BG) else Color.WHITE

    override val enableBackNavigation: Boolean = true
    override val needHideRolledUpPopupCoupon: Boolean
        get() = !requireArguments().getBoolean(EXTRA_OPEN_ROLLED_UP_COUPON)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vgStatisticsRoot.setBackgroundColor(bottomSheetBackground)
        presenter = StatisticsPresenter(getKoin(), view = this)

        val hardCodeUrl = args.getString(EXTRA_HARD_CODE_URL)
        when {
            args.getBoolean(EXTRA_IS_MY_TEAM) -> presenter.loadProfileAndShowFavouriteTeamStatistics()
            !hardCodeUrl.isNullOrEmpty() -> showWebPage(hardCodeUrl)
            sportId in Consts.SportsIds.CYBERSPORT_LIST ->
                presenter.showCyberSportStatistics(eventId, Consts.CountryIds.isCyberSportForOddinOrPanda(countryId))
            else -> presenter.checkUfcEvent(eventId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding.viewPager.adapter = null
        tabsAdapter = null
        _binding = null
    }

    override fun favouriteTeamDataLoaded(superId: Int?, listWidgets: List<Widget>?) {
        if (_binding == null) return
        val tabs = mutableListOf<StatisticTabItem>()
        if (superId != null) {
            tabs += StatisticTabItem(getString(R.string.statistics_tab_team)) { FavouriteWidgetFragment.newInstance(superId, sportId) }
        }
        listWidgets.orEmpty().forEach { widget ->
            val widgetRadarId = widget.radarId ?: return@forEach
            val name = widget.name ?: return@forEach
            tabs += StatisticTabItem(name) { RadarWidgetFragment.newInstance(widgetRadarId, name, "") }
        }
        showTabs(tabs)
    }

    override fun onDataLoaded(ufcEventId: Long?, ufcFightId: Long?) {
        if (_binding == null) return
        if (ufcEventId != null && ufcFightId != null) {
            showTabs(listOf(StatisticTabItem(getString(R.string.statistics_tab_ufc)) { ImgArenaWidgetFragment.newInstance(ufcEventId, ufcFightId, bottomSheetBackground, isCustomScreen) }))
            return
        }
        // The match widgets of the radar id; the timeline only means something once play started.
        val tabs = mutableListOf(
            StatisticTabItem(getString(R.string.statistics_tab_general)) { GeneralStatisticsWidgetFragment.newInstance(radarId) },
            StatisticTabItem(getString(R.string.statistics_tab_head_to_head)) { HeadToHeadWidgetFragment.newInstance(radarId) },
            StatisticTabItem(getString(R.string.statistics_tab_lineups)) { LineupsWidgetFragment.newInstance(radarId) },
            StatisticTabItem(getString(R.string.statistics_tab_table)) { LiveTableWidgetFragment.newInstance(radarId, true) }
        )
        if (isLiveEvent) {
            tabs.add(1, StatisticTabItem(getString(R.string.statistics_tab_timeline)) { MatchVerticalTimelineWidgetFragment.newInstance(radarId) })
        }
        showTabs(tabs)
    }

    override fun onDataLoadedCyberSport(url: String) {
        if (_binding == null) return
        showWebPage(url)
    }

    override fun onError(e: Throwable) {
        if (_binding == null) return
        binding.viewPager.visibility = View.GONE
        binding.wvCyberSport.visibility = View.GONE
        binding.ivError.visibility = View.VISIBLE
        binding.tvError.visibility = View.VISIBLE
    }

    private fun showWebPage(url: String) {
        binding.vgStatisticsTabs.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.wvCyberSport.visibility = View.VISIBLE
        binding.wvCyberSport.settings.javaScriptEnabled = true
        binding.wvCyberSport.setBackgroundColor(bottomSheetBackground)
        binding.wvCyberSport.loadUrl(url)
    }

    private fun showTabs(tabs: List<StatisticTabItem>) {
        if (tabs.isEmpty()) {
            onError(IllegalStateException("no statistics for event $eventId"))
            return
        }
        binding.wvCyberSport.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        binding.viewPager.adapter = TabsAdapter(tabs, childFragmentManager, viewLifecycleOwner.lifecycle)
        // A single page needs no tab strip.
        binding.vgStatisticsTabs.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE

        val adapter = EventDetailedTabsAdapter()
        adapter.delegatesManager.addDelegate(
            StatisticTabDelegate(
                requireContext(),
                adapter,
                R.color.white,
                R.color.black,
                false
            ) { position -> binding.viewPager.currentItem = position }
        )
        adapter.updateItems(tabs.map { StatisticTabDelegate.Item(it.title) })
        binding.rvStatisticsTabs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvStatisticsTabs.adapter = adapter
        tabsAdapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabsAdapter?.currentPosition = position
                binding.rvStatisticsTabs.smoothScrollToPosition(position)
            }
        })
    }

    /** A widget page scrolled: its content moved under the tab strip, which stays in place. */
    fun onWebViewScroll() {
        _binding?.vLine?.visibility = View.VISIBLE
    }
}
