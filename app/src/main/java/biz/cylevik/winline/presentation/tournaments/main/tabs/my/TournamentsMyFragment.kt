/*
 * Shows the user's own tournaments as a list in a tab nested inside TournamentsMainFragment, and
 * routes taps to the router, analytics and that parent fragment. updateItems fills the list and
 * records the tournament ids that scrolling later reports to the parent as seen. Taking a reward
 * goes through TournamentsMyPresenter. The presenter calls back to show and hide an overlay and a
 * per-row loader, and on success the reward row is removed and the parent's history tab is
 * updated. The adapter and presenter are set in onViewCreated, so updateItems must not run before
 * it.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.databinding.FragmentTournametnsMyBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.CustomTournamentsUpdateNotificationDataCallback
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentRegularTourDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentRewardDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.events.TournamentEventsEmptyStateDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

class TournamentsMyFragment : BaseFragment(), CustomTournamentsUpdateNotificationDataCallback,
    TournamentsMyPresenter.Callback {

    companion object {
        fun newInstance(): TournamentsMyFragment {
            return TournamentsMyFragment()
        }

        const val TAG = "TournamentsMyFragment"
    }

    /**
     * Nullable so it can be cleared in onDestroyView, which is why every use goes through a safe
     * call.
     */
    private var binding: FragmentTournametnsMyBinding? = null
    private lateinit var adapter: DelegationAdapter
    private lateinit var presenter: TournamentsMyPresenter
    /**
     * Holds only the ids of TournamentDelegate items, in list order. Empty state, regular tour and
     * reward rows add nothing here.
     */
    private var allTournamentIds = emptyList<Int>()

    /**
     * Null when the fragment is not hosted by TournamentsMainFragment, and then every parent call
     * below is skipped.
     */
    private val tournamentsMainFragment: TournamentsMainFragment?
        get() = parentFragment as? TournamentsMainFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTournametnsMyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DelegationAdapter()

        val tournamentDelegate = TournamentDelegate(requireContext(),
            object : TournamentDelegate.Callback {
                override fun openTournament(
                    tournamentId: Int?,
                    isHistory: Boolean,
                    participantCount: Int
                ) {
                    // A null id sends no analytics event and opens nothing.
                    tournamentId?.let {
                        val EVENT = "br_custom_open"
                        val dataValues = mapOf(
                            "tour_place" to "my",
                            "custom_tour_id" to tournamentId.toString()
                        )
                        val simpleEvent = EVENT
                        AnalyticsUtils.sendGlobalMyTrackerEvent(simpleEvent, dataValues)
                        // The event is sent even if router is null and nothing opens.
                        router?.openTournament(it, isHistory, false, participantCount)
                    }
                }

                // Rebinds just the row the delegate reports, not the whole list.
                override fun updateTournamentByPosition(position: Int) {
                    adapter.notifyItemChanged(position)
                }

                // Both actions are no-ops in this tab. Rewards are claimed through
                // TournamentRewardDelegate instead.
                override fun registerInTournament(item: TournamentDelegate.Item) = Unit
                override fun takeReward(item: UserTournamentsInfo.Reward) = Unit
            })

        val tournamentRegularTourDelegate = TournamentRegularTourDelegate(requireContext(),
            object : TournamentRegularTourDelegate.Callback {
                // The three buttons map to pages 0, 1 and 2 of openRatRacing.
                override fun openRatRacingPage1() {
                    openRatRacing(0)
                }

                override fun openRatRacingPage2() {
                    openRatRacing(1)
                }

                override fun openRatRacingPage3() {
                    openRatRacing(2)
                }
            })

        // The first lambda hands the tapped reward to the presenter. The second opens that
        // reward's tournament with the history flag true.
        val tournamentRewardDelegate =
            TournamentRewardDelegate(requireContext(), { presenter.takeReward(it) }, {
                router?.openTournament(
                    it.tournamentId,
                    true,
                    false
                )
            })

        adapter.delegatesManager
            .addDelegate(
                TournamentEventsEmptyStateDelegate(requireContext())
            )
            .addDelegate(tournamentRegularTourDelegate)
            .addDelegate(tournamentDelegate)
            .addDelegate(tournamentRewardDelegate)

        binding?.run {
            rvItems.layoutManager = LinearLayoutManager(requireContext())
            rvItems.adapter = adapter
            // Every scroll event re-asks the parent whether notification data is wanted, so seen
            // ids are reported as rows come into view.
            rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateNotificationDataIfNeed()
                }
            })
        }

        // Created last, but reward taps only reach presenter through the click lambda above, after
        // this assignment.
        presenter = TournamentsMyPresenter(getKoin(), view = this)
    }

    override fun updateNotificationDataIfNeed() {
        // Passes tab index 0 and the id count. "== true" also covers a missing parent.
        if (tournamentsMainFragment?.isNeedToUpdateNotificationData(0, allTournamentIds.size) == true) {
            val layoutManager = binding?.rvItems?.layoutManager as? LinearLayoutManager
            // Returns -1 when no row is fully visible, so take(0) is empty and nothing is sent. If
            // the last fully visible position is 3, the first 4 ids are sent.
            layoutManager?.findLastCompletelyVisibleItemPosition()?.let {
                val visibleIds = allTournamentIds.take(it + 1)
                if (visibleIds.isNotEmpty()) {
                    tournamentsMainFragment?.updateTabsNotificationData(visibleIds)
                }
            }
        }
    }

    override fun showLoadingTakeReward(item: UserTournamentsInfo.Reward) {
        // Dims the parent while the claim request runs, and hideLoadingTakeReward removes the
        // overlay again.
        tournamentsMainFragment?.showOverlay(R.color.black_op40)
        changeLoaderButtonState(item, true)
    }

    override fun hideLoadingTakeReward(item: UserTournamentsInfo.Reward) {
        tournamentsMainFragment?.hideOverlay()
        changeLoaderButtonState(item, false)
    }

    private fun changeLoaderButtonState(item: UserTournamentsInfo.Reward, isLoading: Boolean) {
        // Looks the row up by equality with the same Reward the presenter holds. If the list was
        // replaced and the reward is gone, nothing is notified.
        val index = adapter.getItems().indexOf(item)
        if (index != -1) {
            // The payload lets the reward delegate toggle only its loader instead of a full
            // rebind.
            if (isLoading) adapter.notifyItemChanged(
                index,
                TournamentRewardDelegate.Payload.LOAD
            )
            else adapter.notifyItemChanged(
                index,
                TournamentRewardDelegate.Payload.STOP_LOADING
            )
        }
    }

    private fun openRatRacing(page: Int) {
        AnalyticsUtils.sendGlobalMyTrackerEvent("br_regular_go", mapOf("tour_place" to "my"))
        (act as? MainActivity)?.openRatRacingWithCheckLanding("other", page)
    }

    fun updateItems(items: List<Any>) {
        // For a list [empty state, tournament 7, reward, tournament 9], ids become [7, 9].
        allTournamentIds = items.mapNotNull { (it as? TournamentDelegate.Item)?.tournamentData?.id }
        adapter.replaceAll(items)
    }

    override fun processSuccessful(item: UserTournamentsInfo.Reward) {
        // The row is removed from this tab first, then the parent updates history, plays the win
        // animation and shows a toast for the reward type.
        removeItemFromTabMyAfterTakingReward(item.tournamentId)
        tournamentsMainFragment?.let {
            it.changeItemStateInTabHistoryAfterTakingReward(item.tournamentId)
            it.startAnimationWin()
            it.showBetRaceRewardToast(item.type)
        }
    }

    fun removeItemFromTabMyAfterTakingReward(tournamentId: Int) {
        // Matches by tournamentId rather than object identity, and removes only the first matching
        // reward row.
        val index = adapter.getItems().indexOfFirst { it is UserTournamentsInfo.Reward && it.tournamentId == tournamentId }
        if (index >= 0) {
            adapter.remove(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped together with the view; a new presenter is created in the next onViewCreated.
        presenter.stop()
        binding = null
    }
}
