/*
 * Picks which tournament stage to show for one playoff and passes it to the view. When start runs,
 * cached playoff data for customId and the given state is used directly. Otherwise the view shows
 * loading and the presenter subscribes to the repository's stream, working on the io scheduler and
 * delivering on the main thread, with the subscription kept in disposables. Every emission
 * recomputes the stage and sends it to the view.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.domain.national_team.Playoff
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.CurrentStage
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class TournamentFragmentPresenter(
    private val di: Koin,
    private val customId: Int,
    private val playoffState: PlayOffResponse.State?,
    private val statisticsDataRepository: StatisticsDataRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    override fun start() {
        loadCurrentStage()
        super.start()
    }

    private fun loadCurrentStage() {
        // A null state means nothing is loaded and the view gets no call at all.
        if (playoffState == null) {
            return
        }
        val playOffData = statisticsDataRepository.getPlayOffData(customId, playoffState)
        if (playOffData != null) {
            view.showCurrentStage(findCurrentStage(playOffData.playoff))
        } else {
            view.showLoading()
            disposables += statisticsDataRepository.listeningPlayOffData(playoffState)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { playOffData ->
                        view.showCurrentStage(findCurrentStage(playOffData.playoff))
                    },
                    {
                        // Errors are only logged; the view gets no further call after showLoading.
                        Timber.e("loadCurrentStage error: $it")
                    }
                )
        }
    }

    /**
     * Checks rounds from the last one backward and returns the first whose list has its full size
     * and an eventId on every entry. For example, two semifinals with event ids and an empty
     * finals list give SEMI_FINAL, since all() is true on an empty list but size 0 is outside
     * 1..2.
     */
    private fun findCurrentStage(playoffData: Playoff): CurrentStage {
        if (playoffData.finals.all { it.eventId != null } && playoffData.finals.size in 1..2) {
            return CurrentStage.FINAL
        }
        if (playoffData.semifinals.all { it.eventId != null } && playoffData.semifinals.size == 2) {
            return CurrentStage.SEMI_FINAL
        }
        if (playoffData.quarterfinals.all { it.eventId != null } && playoffData.quarterfinals.size == 4) {
            return CurrentStage.QUARTER_FINAL
        }
        if (playoffData.eightfinals.all { it.eventId != null } && playoffData.eightfinals.size == 8) {
            return CurrentStage.EIGHT_FINAL
        }
        // roundOf32 may be null, in which case this round is skipped and GROUP is returned.
        playoffData.roundOf32?.let { roundOf32 ->
            if (roundOf32.all { it.eventId != null } && roundOf32.size == 16) {
                return CurrentStage.ROUND_OF_32
            }
        }
        return CurrentStage.GROUP
    }

    interface View : DisposablesPresenter.BaseView {
        fun showCurrentStage(currentStage: CurrentStage)
        fun showLoading()
    }
}
