/*
 * Shows the tournament history tab as a RecyclerView list that a presenter fills, and relays user
 * actions from the list back to that presenter. The presenter is created for each view in
 * onViewCreated and pushes list contents through setupData and updateData, along with the loading,
 * content and error states. Scrolling near the end fires the InfiniteScrollListener, which calls
 * loadStartData for the next page. A reward tap goes to presenter.takeReward, and the presenter
 * answers with showLoadingTakeReward and hideLoadingTakeReward and, on success, processSuccessful.
 * processSuccessful updates the row here and asks the parent TournamentsMainFragment to drop the
 * tournament from its "my" tab.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.databinding.FragmentTournamentsHistoryBinding
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentMonthDelegate
import org.koin.android.ext.android.getKoin

class TournamentsHistoryFragment : BaseFragment(),
    TournamentsHistoryPresenter.View,
    ScreenState {

    /**
     * Non-null only between onCreateView and onDestroyView; mainView dereferences it with !!, so
     * reading mainView outside that window throws.
     */
    private var binding: FragmentTournamentsHistoryBinding? = null
    private val adapter = DelegationAdapter()
    /**
     * Assigned only in setupRecyclerView. showProgressIndicator and hideProgressIndicator throw if
     * the presenter calls them before that.
     */
    private lateinit var paginationListener: InfiniteScrollListener

    override val enableBackNavigation = true
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val navigationColorResId: Int? = R.color.black
    override val backgroundProfileResId: Int? = R.color.black

    /**
     * Lives from onViewCreated to onDestroyView; the null-safe calls on it make callbacks that
     * arrive after the view is destroyed do nothing.
     */
    private var presenter: TournamentsHistoryPresenter? = null
    override val mainView: View
        get() = binding!!.rvContent
    override var tvErrorMessage: TextView? = null

    /**
     * Null when this fragment is not hosted by a TournamentsMainFragment; the overlay and "my" tab
     * updates are then skipped.
     */
    private val tournamentsMainFragment: TournamentsMainFragment?
        get() = parentFragment as? TournamentsMainFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never invoked and the navigation menu is not
        // inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTournamentsHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.orange_FF9500,
            R.color.orange_FF9500
        )

        presenter = TournamentsHistoryPresenter(
            getKoin(),
            view = this
        )
        // Runs before presenter.start so that paginationListener and the adapter delegates already
        // exist when the presenter first calls back into the view.
        setupRecyclerView()

        presenter?.start()
    }

    override val isNeedOnResumeAction = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    private fun setupRecyclerView() {
        adapter.delegatesManager
            .addDelegate(
                TournamentDelegate(
                    requireContext(),
                    callback = object : TournamentDelegate.Callback {
                        override fun openTournament(id: Int?, isHistoryTab: Boolean, type: Int) {
                            // Rows without a tournament id open nothing.
                            if (id != null) {
                                router?.openTournament(id, isHistoryTab, false, type)
                            }
                        }

                        override fun takeReward(reward: UserTournamentsInfo.Reward) {
                            presenter?.takeReward(reward)
                        }

                        override fun updateTournamentByPosition(position: Int) {
                            // Rebinds a single row, with no payload, at the position the delegate
                            // reports.
                            adapter.notifyItemChanged(position)
                        }

                        override fun registerInTournament(item: TournamentDelegate.Item) {

                        }

                    }
                )
            )
            .addDelegate(TournamentMonthDelegate(requireContext()))
            .addDelegate(LoadMoreDelegate())
        binding?.apply {
            rvContent.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            rvContent.adapter = adapter


            // Every pagination trigger calls loadStartData. The presenter is read when the trigger
            // fires, so after onDestroyView the trigger does nothing.
            paginationListener = InfiniteScrollListener(
                rvContent,
                adapter,
                startPage = 1,
                action = { presenter?.loadStartData() }
            )

            rvContent.addOnScrollListener(paginationListener)
        }

    }

    override fun updateData(data: List<Any>) {
        // Appends to the current rows; setupData below discards them and sets the whole list
        // instead.
        adapter.addAll(data)
    }

    override fun setupData(data: List<Any>) {
        adapter.replaceAll(data)
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showProgressIndicator() {
        paginationListener.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        paginationListener.hideProgressIndicator()
    }

    override fun reloadAction() {
        // The first-try state is set before the load starts, so the reload from the error screen
        // runs with it already in place.
        presenter?.setIsFirstTry()
        presenter?.loadStartData()
    }

    override fun showLoadingTakeReward(reward: UserTournamentsInfo.Reward) {
        // Dims the parent screen and switches the reward row to its loading look;
        // hideLoadingTakeReward undoes both.
        tournamentsMainFragment?.showOverlay(R.color.black_op40)
        this.changeLoaderButtonState(reward, true)
    }

    override fun hideLoadingTakeReward(reward: UserTournamentsInfo.Reward) {
        tournamentsMainFragment?.hideOverlay()
        this.changeLoaderButtonState(reward, false)
    }

    override fun showLoadHistoryError() {
        // Full-screen error, used when the list itself failed to load; a failed later page uses
        // the dialog below instead and keeps the rows already shown.
        tvErrorMessage?.text = requireContext().getString(R.string.tournament_history_load_error)
        switchToError(false)
    }

    override fun showLoadHistoryPageError() {
        // The dialog is stored in the base fragment's dialogs list instead of being left
        // untracked.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(requireContext().getString(R.string.tournament_history_load_error))
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }


    private fun changeLoaderButtonState(
        reward: UserTournamentsInfo.Reward,
        isLoading: Boolean
    ) {
        // Linear scan for the first TournamentDelegate.Item whose tournament id equals the
        // reward's; other row types are skipped. For rows [month header, item id 7, load-more] and
        // reward id 7 the result is position 1, so row 1 gets LOAD or STOP_LOADING. With no match,
        // -1 means nothing is notified.
        var tournamentPosition = -1
        for (i in adapter.items.indices) {
            val item = (adapter.items[i] as? TournamentDelegate.Item ?: continue)
            if (item.tournamentData?.id == reward.tournamentId) {
                tournamentPosition = i
                break
            }
        }
        if (tournamentPosition != -1) {
            if (isLoading) {
                adapter.notifyItemChanged(tournamentPosition, TournamentDelegate.Payload.LOAD)
            } else {
                adapter.notifyItemChanged(
                    tournamentPosition,
                    TournamentDelegate.Payload.STOP_LOADING
                )
            }
        }
    }

    //Processing a successful request for receiving a reward
    override fun processSuccessful(tournamentId: Int) {
        // Updates this tab's row first, then the parent's "my" tab.
        this.changeItemStateInTabHistoryAfterTakingReward(tournamentId)
        tournamentsMainFragment?.removeItemFromTabMyAfterTakingReward(tournamentId)
    }

    //Changing item state in history tab after taking reward
    fun changeItemStateInTabHistoryAfterTakingReward(tournamentId: Int) {
        // indexOfFirst gives -1 when no row matches, and the list is then left untouched.
        val updateItemsPosition =
            adapter.items.indexOfFirst { (it as? TournamentDelegate.Item)?.tournamentData?.id == tournamentId }
        if (updateItemsPosition >= 0) {
            (adapter.items[updateItemsPosition] as? TournamentDelegate.Item)?.also {
                // Mutates the rewards list in place, so the old item and the new one built below
                // share that shortened list; nothing is removed if the info or its rewards are
                // null.
                it.userTournamentsInfo?.rewards?.removeIf { it.tournamentId == tournamentId }
                // A new Item with the same fields is put at the same position, and the
                // REWARD_WAS_RECEIVED payload lets the delegate do a partial rebind instead of a
                // full one.
                val newItem = TournamentDelegate.Item(
                    it.tab,
                    it.tournamentData,
                    it.userTournamentsInfo,
                    it.historyData,
                    it.isRegularEuroTournament,
                    it.isVipEuroTournament,
                    it.isUserInVIPEuroTournament
                )
                adapter.replace(newItem,
                    updateItemsPosition,
                    TournamentDelegate.Payload.REWARD_WAS_RECEIVED
                )
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before its reference is dropped, and the binding is cleared so
        // the destroyed view hierarchy is not held.
        presenter?.stop()
        presenter = null
        binding = null
    }

    companion object {
        const val TAG = "TournamentsHistoryFragment"

        /**
         * Takes no arguments; the fragment needs nothing from a Bundle.
         */
        fun newInstance(): TournamentsHistoryFragment {
            return TournamentsHistoryFragment()
        }
    }
}
