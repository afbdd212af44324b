package biz.cylevik.winline.presentation.favourite_team.popup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * "Voting has started" popup: the player's favourite team (id and sport) and the team's screen
 * settings, which dress the popup.
 */
class StartVotingPopupPresenter(
    private val di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    private var superId = 0
    private var sportId = 0

    override fun start() {
        super.start()
        disposables += profileRepository.getShortProfile()
            .flatMap { profile ->
                profile.data?.let {
                    superId = it.favoriteTeamId
                    sportId = it.favouriteTeamSportId
                }
                profileRepository.getFavoriteTeamsParams(isAuth = profile.data != null)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setupVisibilityParams(it) }, { Timber.e(it) })
    }

    fun getSuperId(): Int = superId

    fun getSportId(): Int = sportId

    interface View {
        fun setupVisibilityParams(favParams: FavoriteTeamParams)
        fun showDefaultError(e: DefaultError)
        fun close()
    }
}
