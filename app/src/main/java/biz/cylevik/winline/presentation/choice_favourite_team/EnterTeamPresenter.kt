package biz.cylevik.winline.presentation.choice_favourite_team

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * "My team is not in the list": sends the team name the player typed. A player who has no
 * favourite team yet is told to choose one later.
 */
class EnterTeamPresenter(
    private val koin: Koin,
    private val view: View,
    private val myTeamsEventsRepository: MyTeamsEventsRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get()
) : DisposablesPresenter() {

    fun sendCommands(teamName: String) {
        disposables += Single.zip(
            myTeamsEventsRepository.getTeamStatusResult(teamName),
            profileRepository.getShortProfile()
        ) { status, profile -> status.status to (profile.data?.favoriteTeamId ?: 0) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (status, favoriteTeamId) ->
                when {
                    status != 0 -> view.showTeamStatusRequestError()
                    favoriteTeamId == 0 -> view.showSuccessChooseTeamLater()
                    else -> view.showSuccess()
                }
            }, {
                Timber.e(it)
                view.showTeamStatusRequestError()
            })
    }

    interface View {
        fun showSuccess()
        fun showSuccessChooseTeamLater()
        fun showTeamStatusRequestError()
        fun showTeamSelectionRequestError(status: Int)
        fun showingDialog(status: Int, date: Int)
        fun showDefaultError(e: DefaultError)
        fun close()
    }
}
