package biz.cylevik.winline.presentation.team_world_champ.choice_national_team

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.delegates.NationalTeamDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * National team choice (Euro): tells the server the screen is open, then lists the national
 * teams it sends, marking which can be chosen and the player's current team and changes.
 */
class ChoiceNationalTeamPresenter(
    private val di: Koin,
    private val myNationalTeamRepository: MyNationalTeamRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        view.showLoading()
        disposables += myNationalTeamRepository.sendChoiceTeamScreenOpen()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })

        disposables += profileRepository.getShortProfile()
            .flatMapObservable { profile ->
                myNationalTeamRepository.listeningInfoFavouriteTeams().map { list -> profile.data to list }
            }
            .subscribeOn(WinSchedulers.io)
            .map { (profile, list) ->
                val favoriteId = profile?.favoriteNationalTeamId?.toInt()
                val changes = profile?.numberOfFavoriteNationalTeamChanges ?: 0
                list.teams.map { team ->
                    NationalTeamDelegate.Item(
                        superId = team.superId,
                        sportId = team.sportId,
                        clientsCount = team.clientsCount,
                        teamColor = team.teamColor,
                        teamPicture = team.teamPicture,
                        name = team.name,
                        canSelected = team.canSelect,
                        favoriteNationalTeamId = favoriteId,
                        nationalTeamChangeAvailable = profile?.nationalTeamChangeAvailable == true,
                        numberOfFavoriteNationalTeamChanges = changes
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.updateItems(it)
                view.showContent()
            }, { Timber.e(it) })
    }

    /** After a choice the Euro championship's event list opens. */
    fun openEuroCustom() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                settings.general?.settings?.che2024?.ids?.firstOrNull()?.let { view.openCustom(it, false) }
            }, { Timber.e(it) })
    }

    interface View {
        fun updateItems(listItems: List<Any>)
        fun showLoading()
        fun showContent()
        fun openCustom(id: Int, hasVideo: Boolean)
    }
}
