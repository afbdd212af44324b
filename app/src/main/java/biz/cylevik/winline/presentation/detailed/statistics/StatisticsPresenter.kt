/*
 * Loads statistics data for an event screen on the io scheduler and delivers each result to the
 * View on the main thread, keeping each subscription in the inherited disposables. Failures also
 * become View calls: nulls for the UFC lookup and the favourite-team data, onError for the cyber
 * sport URL.
 */
package biz.cylevik.winline.presentation.detailed.statistics

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.video.StatisticsRepository
import biz.cylevik.winline.domain.favorite_team.Widget
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class StatisticsPresenter(
  di: Koin,
  private val ufcEventsRepository: UfcEventsRepository = di.get(),
  private val profileRepository: ProfileRepository = di.get(),
  private val statisticsRepository: StatisticsRepository = di.get(),
  private val view: View
) : DisposablesPresenter() {
  private var profile: Profile? = null

  fun checkUfcEvent(eventId: Int) {
    // Reads the stored map (fromApi = false), keyed by the event id as text; an absent key or any
    // error reports nulls.
    disposables += ufcEventsRepository.getUfcEventsMap(fromApi = false)
      .subscribeOn(WinSchedulers.io)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { it ->
          val ufcEvent = it[eventId.toString()]

          view.onDataLoaded(ufcEvent?.eventId, ufcEvent?.fightId)
        },
        {
          view.onDataLoaded(null, null)
          Timber.e(it)
        }
      )
  }

  fun showCyberSportStatistics(id: Int, isPandaSource: Boolean) {
    disposables += statisticsRepository.loadUrlStatistic(id, isPandaSource)
      .subscribeOn(WinSchedulers.io)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        view::onDataLoadedCyberSport,
        {
          view.onError(it)
          Timber.e(it)
        }
      )
  }

  fun loadProfileAndShowFavouriteTeamStatistics() {
    // The profile is kept in a field so both subscriber branches can read its favoriteTeamId, and
    // the team request is told whether a profile exists. A null stats ends in the error branch,
    // and on success null widget entries are dropped before reaching the View.
    disposables += profileRepository.getShortProfile()
      .flatMap {
        profile = it.data
        profileRepository.getFavoriteTeamsParams(profile != null)
          .map {
            it.stats!!
          }
      }
      .subscribeOn(WinSchedulers.io)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { statistic ->
          view.favouriteTeamDataLoaded(profile?.favoriteTeamId, statistic.widgets?.filterNotNull())
        },
        {
          // On error the team id is still sent if the profile was loaded before the failure.
          view.favouriteTeamDataLoaded(profile?.favoriteTeamId, null)
        }
      )
  }

  interface View {
    fun favouriteTeamDataLoaded(superId: Int?, listWidgets: List<Widget>?)
    fun onDataLoaded(ufcEventId: Long?, ufcFightId: Long?)
    fun onDataLoadedCyberSport(url: String)
    fun onError(e: Throwable)
  }
}
