/*
 * Claims a tournament reward for the user's tournament list. The claim request runs on the io
 * scheduler and reports loading and the result to the Callback on the main thread. For deposit
 * rewards it then refreshes the balance through BalanceUpdateHelper and ProfileRepository. Both
 * subscriptions are added to the disposables inherited from DisposablesPresenter. Repositories are
 * taken from Koin unless passed in.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.my

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class TournamentsMyPresenter(
    di: Koin,
    private val fileVersionRepository: FileVersionRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: Callback
) : DisposablesPresenter(null) {

    /**
     * The fragment implements this. Each call receives the same Reward given to takeReward, so the
     * view can locate its row.
     */
    interface Callback {
        fun showLoadingTakeReward(item: UserTournamentsInfo.Reward)
        fun hideLoadingTakeReward(item: UserTournamentsInfo.Reward)
        fun processSuccessful(item: UserTournamentsInfo.Reward)
    }

    fun takeReward(item: UserTournamentsInfo.Reward) {
        // The loader is shown before subscribing, and both the success and error branches hide it
        // again.
        view.showLoadingTakeReward(item)

        val subscription =
            fileVersionRepository.takeTournamentReward(item.tournamentId).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Hidden before processSuccessful, so the row's loader is stopped before the
                    // row is removed.
                    view.hideLoadingTakeReward(item)
                    view.processSuccessful(item)
                    // Only deposit rewards that carry a balance response trigger a balance
                    // refresh. Other types or a null balance end here.
                    if (it.type == TournamentsTakeRewardResponse.Type.DEPOSIT) {
                        it.balanceResponse?.let { balanceResponse ->
                            updateBalance(balanceResponse)
                        }
                    }
                }, {
                    view.hideLoadingTakeReward(item)
                    // Failures are only logged, and the view shows no error.
                    Timber.e("takeReward error: $it")
                })
        disposables += subscription
    }

    private fun updateBalance(balanceResponse: TournamentsTakeRewardResponse.BalanceResponse) {
        // The result is ignored, and a failure is only logged.
        BalanceUpdateHelper()
            .updateBalance(profileRepository, balanceResponse)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // nothing to do on success
            }, {
                Timber.e("updateBalance error: $it")
            }).let { disposables += it }
    }
}
