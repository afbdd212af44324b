package biz.cylevik.winline.presentation.choice_favourite_team

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.SelectTeamException
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.SelectFavouriteTeamService
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Confirms the choice of a favourite team: sends the selection and answers with its status
 * (0 = chosen; otherwise the reason and the days until a change is allowed).
 */
class ChoiceTeamPresenter(
    private val koin: Koin,
    private val view: View,
    private val selectFavouriteTeamService: SelectFavouriteTeamService = koin.get(),
    private val profileRepository: ProfileRepository = koin.get()
) : DisposablesPresenter() {

    private var profile: Profile? = null

    override fun start() {
        super.start()
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile = it.data }, { Timber.e(it) })
    }

    /** The player's profile as loaded on start; null for a guest or before it arrives. */
    fun getProfile(): Profile? = profile

    fun selectTeam(superId: Int) {
        disposables += selectFavouriteTeamService.selectTeam(superId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.selectTeam(response.status, response.remainingDays)
            }, { error ->
                Timber.e(error)
                view.showDefaultError((error as? SelectTeamException)?.status ?: 0)
            })
    }

    interface View {
        fun selectTeam(status: Int, date: Int)
        fun showDefaultError(status: Int)
        fun showDefaultError(e: DefaultError)
        fun close()
    }
}
