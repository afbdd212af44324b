/*
 * Shows the "soon" tab of the tournaments screen: a list of tournament rows plus an empty-state
 * row, filled from outside through updateItems and refreshed per row through
 * updateParticipantCount. Row taps send an analytics event and then either open the tournament
 * through the router or pass the id to the parent TournamentsMainFragment to register. On every
 * scroll it asks the parent whether tab notification data needs updating and, if so, hands over
 * the ids of the tournaments seen so far. The adapter must be built in onViewCreated before
 * updateItems or updateParticipantCount is called, since it is lateinit.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.soon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.databinding.FragmentTournametnsSoonBinding
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.CustomTournamentsUpdateNotificationDataCallback
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.events.TournamentEventsEmptyStateDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class TournamentsSoonFragment : BaseFragment(), CustomTournamentsUpdateNotificationDataCallback {

    companion object {
        const val TAG = "TournamentsSoonFragment"

        fun newInstance() = TournamentsSoonFragment()
    }

    /**
     * Created in onViewCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DelegationAdapter

    /**
     * Nullable so the view hierarchy is released in onDestroyView; calls after that find null and
     * do nothing.
     */
    private var binding: FragmentTournametnsSoonBinding? = null

    /**
     * Ids of tournament rows in list order, rebuilt on each updateItems; non-tournament rows and
     * null ids are left out.
     */
    private var allTournamentIds: List<Int> = emptyList()

    /**
     * Null when the host is not a TournamentsMainFragment, which turns registration and
     * notification calls into no-ops.
     */
    private val tournamentsMainFragment: TournamentsMainFragment?
        get() = parentFragment as? TournamentsMainFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTournametnsSoonBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DelegationAdapter().apply {
            delegatesManager
                .addDelegate(
                    TournamentDelegate(
                        requireContext(),
                        object : TournamentDelegate.Callback {
                            override fun takeReward(reward: UserTournamentsInfo.Reward) {
                            }

                            override fun openTournament(tournamentId: Int?, isHistory: Boolean, participantCount: Int) {
                                // Rows without an id send no event and open nothing.
                                tournamentId?.let {
                                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                                        "br_custom_open",
                                        mapOf(
                                            "tour_place" to "soon",
                                            "custom_tour_id" to it.toString(),
                                        )
                                    )
                                    router?.openTournament(it, isHistory, false, participantCount)
                                }
                            }

                            override fun registerInTournament(item: TournamentDelegate.Item) {
                                // Registration is delegated to the parent fragment, which owns the
                                // registration flow for all tabs.
                                item.tournamentData.id?.let { tournamentId ->
                                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                                        "br_custom_enter",
                                        mapOf(
                                            "tour_place" to "soon",
                                            "custom_tour_id" to tournamentId.toString(),
                                        )
                                    )
                                    tournamentsMainFragment?.registerInTournament(tournamentId)
                                }
                            }

                            override fun updateTournamentByPosition(position: Int) {
                                // Redraws just that row instead of rebinding the whole list.
                                adapter.notifyItemChanged(position)
                            }

                        }
                    )
                )
                .addDelegate(
                    TournamentEventsEmptyStateDelegate(
                        requireContext()
                    )
                )
        }

        binding?.run {

            rvItems.layoutManager = LinearLayoutManager(requireContext())
            rvItems.adapter = adapter

            // Each scroll step re-runs the check, so ids are reported as more rows come into full
            // view.
            rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateNotificationDataIfNeed()
                }
            })
        }
    }

    // Reports the ids of tournaments scrolled into view so far for this tab
    override fun updateNotificationDataIfNeed() {
        // The parent decides whether an update is needed, given this tab's constant and how many
        // ids are known.
        if (tournamentsMainFragment?.isNeedToUpdateNotificationData(2, allTournamentIds.size) == true) {
            (binding?.rvItems?.layoutManager as? LinearLayoutManager)?.let {
                val lastVisiblePosition = it.findLastCompletelyVisibleItemPosition()
                // If position 3 is the last fully visible one, take(4) gives the first four ids;
                // with nothing fully visible the position is -1, take(0) is empty and nothing is
                // reported.
                val ids = allTournamentIds.take(lastVisiblePosition + 1)
                if (ids.isNotEmpty()) {
                    tournamentsMainFragment?.updateTabsNotificationData(ids)
                }
            }
        }
    }

    fun updateItems(items: List<Any>) {
        // Ids are computed before replacing the list so scroll checks see the new set.
        allTournamentIds = items.mapNotNull { (it as? TournamentDelegate.Item)?.tournamentData?.id }
        adapter.replaceAll(items)
    }

    fun updateParticipantCount(tournamentId: Int) {
        // The index is counted among tournament rows only, skipping other row types.
        val tournamentPosition = adapter.items
            .filterIsInstance<TournamentDelegate.Item>()
            .indexOfFirst { it.tournamentData.id == tournamentId }
        if (tournamentPosition != -1) {
            // The type check ensures only a tournament row is updated; otherwise the call leaves
            // the list unchanged.
            val delegateItem = adapter.getItem(tournamentPosition)
            if (delegateItem is TournamentDelegate.Item) {
                // The count is changed on the held item itself, so only a redraw of that row is
                // needed afterwards.
                delegateItem.tournamentData.updateParticipantCount()
                adapter.notifyItemChanged(tournamentPosition)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so nothing holds the destroyed view.
        binding = null
    }

}
