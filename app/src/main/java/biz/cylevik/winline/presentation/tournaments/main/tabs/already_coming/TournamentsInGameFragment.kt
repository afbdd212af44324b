/*
 * Shows the in-game tournaments tab as a RecyclerView list of tournament cards, empty-state rows
 * and regular-tour rows, each drawn by its own delegate. The parent TournamentsMainFragment pushes
 * data in through updateItems and updateParticipantCount. The parent also receives registration
 * requests and notification-data updates back; when the parent is of another type those calls are
 * dropped. The adapter and its delegates are built in onViewCreated, so the public update methods
 * need the view to have been created first. Every scroll, and any outside call to
 * updateNotificationDataIfNeed, reports the ids of the tournaments scrolled into view to the
 * parent.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.already_coming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.databinding.FragmentTournametnsInGameBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.CustomTournamentsUpdateNotificationDataCallback
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentRegularTourDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.events.TournamentEventsEmptyStateDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class TournamentsInGameFragment : BaseFragment(), CustomTournamentsUpdateNotificationDataCallback {

    companion object {
        const val TAG = "TournamentsInGameFragment"
        fun newInstance() = TournamentsInGameFragment()
    }

    /**
     * Created in onViewCreated; touching it earlier, for example through updateItems, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DelegationAdapter
    /**
     * Null outside the view's lifetime, so view access goes through safe calls.
     */
    private var binding: FragmentTournametnsInGameBinding? = null
    /**
     * Ids of tournament items only, in list order, taken from the last updateItems call; empty
     * before the first one.
     */
    private var allTournamentIds: List<Int> = emptyList()

    /**
     * Resolved on each access; null when this tab sits under any other parent, which turns the
     * parent calls below into no-ops.
     */
    private val tournamentsMainFragment: TournamentsMainFragment?
        get() = parentFragment as? TournamentsMainFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = FragmentTournametnsInGameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DelegationAdapter()

        adapter.delegatesManager
            .addDelegate(
                TournamentDelegate(
                    requireContext(),
                    object : TournamentDelegate.Callback {
                        override fun openTournament(
                            tournamentId: Int?,
                            isHistory: Boolean,
                            participantCount: Int,
                        ) {
                            // Without an id, neither the analytics event nor the navigation
                            // happens.
                            tournamentId ?: return
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "br_custom_open",
                                mapOf(
                                    "tour_place" to "now",
                                    "custom_tour_id" to tournamentId.toString(),
                                )
                            )

                            router?.openTournament(
                                tournamentId,
                                isHistory,
                                false,
                                participantCount = participantCount
                            )
                        }

                        override fun registerInTournament(item: TournamentDelegate.Item) {
                            val tournamentId = item.tournamentData.id ?: return
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "br_custom_enter",
                                mapOf(
                                    "tour_place" to "now",
                                    "custom_tour_id" to tournamentId.toString(),
                                )
                            )
                            // Registration itself is done by the parent; this tab only sends the
                            // event and forwards the id.
                            tournamentsMainFragment?.registerInTournament(tournamentId)
                        }

                        override fun updateTournamentByPosition(position: Int) {
                            // Lets a card ask for its own row to be rebound after its state
                            // changes.
                            adapter.notifyItemChanged(position)
                        }

                        override fun takeReward(reward: UserTournamentsInfo.Reward) {}
                    }
                )
            )
            .addDelegate(
                TournamentEventsEmptyStateDelegate(requireContext())
            )
            .addDelegate(
                TournamentRegularTourDelegate(
                    requireContext(),
                    object : TournamentRegularTourDelegate.Callback {
                        // The three pages map to the indexes 0, 1 and 2 passed to openRatRacing.
                        override fun openRatRacingPage1() {
                            openRatRacing(0)
                        }

                        override fun openRatRacingPage2() {
                            openRatRacing(1)
                        }

                        override fun openRatRacingPage3() {
                            openRatRacing(2)
                        }
                    }
                )
            )

        binding?.apply {
            rvItems.layoutManager = LinearLayoutManager(requireContext())
            rvItems.adapter = adapter
            // Fires on every scroll step, so the called method checks with the parent before doing
            // any work.
            rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateNotificationDataIfNeed()
                }
            })
        }
    }

    /**
     * Takes the first N tournament ids, where N is the last fully visible position plus one: with
     * position 2, that is the first three ids. When no row is fully visible, the layout manager
     * returns RecyclerView.NO_POSITION (-1). Then take(0) yields an empty list and nothing is
     * sent.
     */
    override fun updateNotificationDataIfNeed() {
        val tournamentsMainFragment = tournamentsMainFragment ?: return

        if (tournamentsMainFragment.isNeedToUpdateNotificationData(
                1,
                allTournamentIds.size
            )
        ) {
            val layoutManager =
                binding?.rvItems?.layoutManager as? LinearLayoutManager ?: return
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val visibleIds = allTournamentIds.take(lastVisibleItemPosition + 1)

            if (visibleIds.isNotEmpty()) {
                this.tournamentsMainFragment?.updateTabsNotificationData(visibleIds)
            }
        }
    }

    /**
     * Ids are recomputed before the list is replaced, so the next visibility check sees the new
     * items.
     */
    fun updateItems(items: List<Any>) {
        allTournamentIds = items.mapNotNull { (it as? TournamentDelegate.Item)?.tournamentData?.id }
        adapter.replaceAll(items)
    }

    fun updateParticipantCount(tournamentId: Int) {
        // Позиция считается по всему списку адаптера, где есть и элементы других типов
        val position = adapter.items
            .indexOfFirst { (it as? TournamentDelegate.Item)?.tournamentData?.id == tournamentId }

        // An id that is not in the list gives -1, and the call then does nothing.
        if (position != -1) {
            (adapter.getItem(position) as? TournamentDelegate.Item)?.let {
                // The count is changed on the item object held by the adapter, and then only that
                // row is rebound.
                it.tournamentData.updateParticipantCount()
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Sends the same event for every page, and opens the race screen only when the host activity
     * is MainActivity.
     */
    private fun openRatRacing(page: Int) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "br_regular_go",
            mapOf(
                "tour_place" to "now"
            )
        )
        (act as? MainActivity)?.openRatRacingWithCheckLanding(
            "other",
            page
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view;
        // updateNotificationDataIfNeed then stops at the layout manager lookup.
        binding = null
    }
}
