/*
 * Loads tournament history one calendar month at a time, starting at the current month and
 * stepping back, and passes the rows to a View. loadStartData picks the target month and fetches
 * either the signed-in user's history or a file archive for guests. It then joins the app settings
 * and builds tournament items under a month header, newest end date first. If a month comes back
 * empty or fails, it calls itself for the previous month. The flags isFirstLoad, needTryNextMonth
 * and isLastPage are shared by the map step and the subscriber, and they decide whether rows go to
 * setupData, go to updateData, or paging stops. takeReward claims a reward and refreshes the
 * balance for deposit rewards.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.custom_tournaments.TournamentHistoryData
import biz.cylevik.winline.data.custom_tournaments.TournamentType
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.GetTournamentsHistory
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentMonthDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import java.util.LinkedList

class TournamentsHistoryPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val fileVersionRepository: FileVersionRepository = di.get(),
    private val getTournamentsHistory: GetTournamentsHistory = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * Once true, loadStartData returns at once until setIsFirstTry clears it.
     */
    private var isLastPage: Boolean = false
    /**
     * Set after an empty or failed month; the following call then moves one month earlier without
     * showing a progress indicator.
     */
    private var needTryNextMonth: Boolean = false
    private var targetMonth: Int = 0
    private var targetYear: Int = 0
    private var isFirstLoad: Boolean = true

    /**
     * True only for the first call of a load sequence, before any month was skipped; that call
     * targets the current month.
     */
    private val isFirstTry: Boolean get() = isFirstLoad && !needTryNextMonth

    override fun start() {
        super.start()
        loadStartData()
    }

    /**
     * Resets all three flags so the next loadStartData starts again from the current month and
     * shows the full loading state.
     */
    fun setIsFirstTry() {
        isFirstLoad = true
        needTryNextMonth = false
        isLastPage = false
    }

    fun loadStartData() {
        if (isLastPage) return
        if (isFirstTry) {
            val time = DateTimeController.currentUTCDateTime()
                .atZone(DateTimeController.zoneId)
            targetYear = time.year
            targetMonth = time.month.value
            view.showLoading()
        } else {
            // Wraps across the year boundary: month 1 of year Y becomes month 12 of Y-1, while
            // month 7 simply becomes 6.
            targetMonth = if (targetMonth <= 1) {
                targetYear -= 1
                12
            } else {
                targetMonth - 1
            }
            // An automatic skip keeps the indicator already shown by the call that began the
            // chain, so it is not shown again.
            if(!needTryNextMonth) {
                view.showProgressIndicator()
            }
        }
        disposables += profileRepository.getShortProfile()
            .flatMap { profileOptional ->
                if (profileOptional.data != null) {
                    // A profile with data counts as signed in, so that user's own history is
                    // requested.
                    getTournamentsHistory.execute(targetYear, targetMonth)
                } else {
                    // Guests get only AVAILABLE_TO_ALL tournaments, but archiveIsNotEmpty checks
                    // the unfiltered list. A month holding only other types therefore does not end
                    // paging.
                    fileVersionRepository.getTournamentsHistoryArchive(targetYear, targetMonth)
                        .map { archive ->
                            TournamentsHistoryAdditionalData(
                                tournaments = archive.tournaments?.filter { it.type == TournamentType.AVAILABLE_TO_ALL } ?: emptyList(),
                                userTournamentInfo = null,
                                historyTournaments = emptyList(),
                                archiveIsNotEmpty = archive.tournaments?.isNotEmpty() == true
                            )
                        }
                }
            }
            .flatMap { data ->
                appRepository.getAppSettings()
                    .map { data to it.general?.settings?.che2024 }
            }
            .map { (data, euro2024Settings) ->
                val result = mutableListOf<TournamentDelegate.Item>()
                for (tournamentData in data.tournaments) {
                    // The Euro flags are computed against the che2024 settings, which can be null
                    // when general or settings is missing.
                    val isRegularEuroTour = tournamentData.isRegularEuroTour(euro2024Settings)
                    val isVIPEuroTour = tournamentData.isVIPEuroTour(euro2024Settings)
                    val isUserRegisteredInVIPEuroTour = tournamentData.isUserRegisteredInVIPEuroTour(euro2024Settings, data.userTournamentInfo)
                    // A missing tournament id is passed to getHistoryItem as -1.
                    result +=
                        TournamentDelegate.Item(
                            TournamentDelegate.Tab.HISTORY, tournamentData,
                            data.userTournamentInfo, getHistoryItem(tournamentData.id ?: -1, data.historyTournaments, data.userTournamentInfo),
                            isRegularEuroTournament = isRegularEuroTour,
                            isVipEuroTournament = isVIPEuroTour,
                            isUserInVIPEuroTournament = isUserRegisteredInVIPEuroTour,
                        )
                }
                // The first empty month only requests a skip. An empty result while a skip is
                // already pending and the archive is empty marks the last page instead.
                if (result.isEmpty()) {
                    if (needTryNextMonth && !data.archiveIsNotEmpty) {
                        needTryNextMonth = false
                        isLastPage = true
                    } else {
                        needTryNextMonth = true
                    }
                    emptyList<Any>()
                } else {
                    needTryNextMonth = false
                    // The month header goes in at index 0, ahead of the items sorted by descending
                    // end date.
                    LinkedList<Any>().apply {
                        addAll(result
                            .sortedByDescending { it.tournamentData.endDate }
                        )
                        add(0, TournamentMonthDelegate.Item(targetMonth))
                    }
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (isFirstLoad) {
                    // Keeps recursing until a month yields rows or paging ends, before anything is
                    // shown.
                    if (needTryNextMonth) {
                        loadStartData()
                    } else {
                        // Cleared here so that later pages go through updateData and
                        // showProgressIndicator instead.
                        isFirstLoad = false
                        view.setupData(data)
                        view.showContent()
                    }
                } else {
                    if (needTryNextMonth) {
                        loadStartData()
                    } else {
                        view.updateData(data)
                        view.hideProgressIndicator()
                    }
                }
            }, {
                // The first failure silently retries the previous month. A failure while a skip is
                // already pending shows an error, and the error path never sets isLastPage.
                if (!needTryNextMonth) {
                    needTryNextMonth = true
                    loadStartData()
                } else {
                    if (isFirstLoad) {
                        view.showLoadHistoryError()
                    } else {
                        view.showLoadHistoryPageError()
                        view.hideProgressIndicator()

                    }
                }
                Timber.e("loadStartData error: $it")
            })
    }

    /**
     * Returns the matching history entry if one exists. Otherwise a registration yields a
     * placeholder with 0 and Type.NO, and neither gives null.
     */
    private fun getHistoryItem(tournamentId: Int, historyTournaments: List<TournamentHistoryData>, userTournamentInfo: UserTournamentsInfo?): TournamentHistoryData? {
        var historyData = historyTournaments.firstOrNull { it.tournamentId == tournamentId }
        if (historyData == null) {
            val userRegistration = userTournamentInfo?.registrations?.firstOrNull { it.tournamentId == tournamentId }
            if (userRegistration != null) {
                historyData = TournamentHistoryData(tournamentId, 0, TournamentHistoryData.Type.NO)
            }
        }
        return historyData
    }


    /**
     * Claims the reward by tournamentId. On both success and error the reward's loading state is
     * hidden, but processSuccessful runs only on success.
     */
    fun takeReward(reward: UserTournamentsInfo.Reward) {
        view.showLoadingTakeReward(reward)
        disposables += fileVersionRepository.takeTournamentReward(reward.tournamentId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideLoadingTakeReward(reward)
                view.processSuccessful(reward.tournamentId)
                if (it.type == TournamentsTakeRewardResponse.Type.DEPOSIT) {
                    // Returns only from the success lambda, so a deposit without balance data
                    // skips the balance refresh.
                    val balanceResponse = it.balanceResponse ?: return@subscribe
                    updateBalance(balanceResponse)
                }
            }, {
                view.hideLoadingTakeReward(reward)
                Timber.e("takeReward error: $it")
            })
    }

    /**
     * The result is ignored and errors are only logged. The disposable joins the presenter's
     * disposables, so it is cleared together with the loads.
     */
    private fun updateBalance(balanceResponse: TournamentsTakeRewardResponse.BalanceResponse) {
        val balanceUpdateHelper = BalanceUpdateHelper()
        disposables += balanceUpdateHelper.updateBalance(profileRepository, balanceResponse)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //nothing to do
            }, {
                Timber.e("updateBalance error: $it")
            })
    }

    /**
     * setupData receives the first month that yielded rows, and updateData receives each later
     * page. showLoadHistoryError is for the first load and showLoadHistoryPageError for later
     * pages.
     */
    interface View {

        fun showLoading()
        fun showContent()
        fun setupData(data: List<Any>)
        fun updateData(data: List<Any>)
        fun showLoadHistoryError()
        fun showLoadHistoryPageError()
        fun showProgressIndicator()
        fun hideProgressIndicator()
        fun showLoadingTakeReward(reward: UserTournamentsInfo.Reward)
        fun hideLoadingTakeReward(reward: UserTournamentsInfo.Reward)
        fun processSuccessful(tournamentId: Int)
    }
}
