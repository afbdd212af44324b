package biz.cylevik.winline.presentation.team_world_champ.popup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.favorite_team.SelectTeamException
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.national_team.SelectNationalTeamService
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Confirms the choice of a national team ("favnateteam"); a guest is sent to sign in first.
 */
class ChoiceNationalTeamPopupPresenter(
    private val di: Koin,
    private val selectNationalTeamService: SelectNationalTeamService = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun selectTeam(superId: Int) {
        disposables += authRepository.isAuth()
            .flatMap { isAuth ->
                if (isAuth) selectNationalTeamService.selectTeam(superId).map { it.status }
                else Single.just(NOT_AUTH)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                if (status == NOT_AUTH) view.openAuthScreen() else view.selectTeam(status)
            }, { error ->
                Timber.e(error)
                view.showDefaultError((error as? SelectTeamException)?.status ?: 0)
            })
    }

    interface View {
        fun selectTeam(status: Int)
        fun showDefaultError(status: Int)
        fun showDefaultError(e: DefaultError)
        fun openAuthScreen()
        fun close()
    }

    private companion object {
        const val NOT_AUTH = -1
    }
}
