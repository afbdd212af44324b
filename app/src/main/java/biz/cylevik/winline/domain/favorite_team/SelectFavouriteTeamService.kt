/*
 * Picks a favourite team on the server and emits the response. Only for response status 0 does it
 * first bring the local profile and balance in line; other statuses pass through untouched. Errors
 * from any step fail the returned Single.
 */
package biz.cylevik.winline.domain.favorite_team

import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.favourite_team.TeamSelectionResponse
import biz.cylevik.winline.data.profile.ProfileRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SelectFavouriteTeamService(
        private val myTeamsEventsRepository: MyTeamsEventsRepository,
        private val profileRepository: ProfileRepository
) {
    fun selectTeam(id: Int): Single<TeamSelectionResponse> {
        return myTeamsEventsRepository.getTeamSelectionResult(id)
                .flatMap { teamsSelection ->
                    if (teamsSelection.status == 0) {
                        // andThen subscribes to loadBalance only after the profile update
                        // completes, so the balance is fetched after the profile has changed.
                        profileRepository.updateProfileFromTeamResponse(teamsSelection)
                                .andThen(profileRepository.loadBalance())
                                .flatMapCompletable { balanceData ->
                                    val balance = balanceData.data ?: return@flatMapCompletable Completable.complete()
                                    // Clears the favourite team's contribution and bonuses locally
                                    // so old team amounts are not kept after switching.
                                    val updatedBalance = balance.copy(favoriteTeamContribution = 0L, favoriteTeamBonuses = 0L)
                                    myTeamsEventsRepository.removeSavedMyTeamPosition()
                                    profileRepository.saveBalance(updatedBalance)
                                }
                                .toSingleDefault(teamsSelection)
                    } else {
                        Single.just(teamsSelection)
                    }
                }
    }
}
